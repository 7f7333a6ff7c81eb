/*
 * Hosts a single full-screen page chosen by the "page_name" extra, with no title or toolbar
 * handling. initFragment builds the fragment from the key, gives it the whole extras bundle as
 * arguments and replaces the container's content. The commit goes through even after the activity
 * state is saved. Missing extras leave the container empty. An unknown key does the same, because
 * createFragment then returns null.
 */
package com.jalrotro.manyidai.ui.activity;

import android.os.Bundle;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseActivity;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.ActivityContainerFullBinding;
import com.jalrotro.manyidai.packing.Calculator1Fragment;
import com.jalrotro.manyidai.packing.Calculator2Fragment;
import com.jalrotro.manyidai.packing.Calculator3Fragment;
import com.jalrotro.manyidai.packing.Calculator4Fragment;
import com.jalrotro.manyidai.packing.Calculator5Fragment;
import com.jalrotro.manyidai.packing.TallyFragment;
import com.jalrotro.manyidai.ui.fragment.PayWebFragment;
import com.jalrotro.manyidai.ui.fragment.SuccessFragment;
import com.jalrotro.manyidai.ui.fragment.WebPageFragment;
import com.jalrotro.manyidai.ui.fragment.info.RealNameFragment;
import com.jalrotro.manyidai.ui.fragment.order.DelayContractFragment;
import com.jalrotro.manyidai.ui.fragment.order.OrderCancelFragment;

public class ContainerFullActivity extends BaseActivity<ActivityContainerFullBinding> {

    @Override
    protected void initView() {
        initFragment();
    }

    private void initFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        String pageName = bundle.getString("page_name");
        BaseFragment fragment = createFragment(pageName);
        if (fragment != null) {
            fragment.setArguments(bundle);
            // replace drops whatever fragment the container held. commitAllowingStateLoss skips
            // the saved-state check, so this change may not survive a restore.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    private BaseFragment createFragment(String pageName) {
        BaseFragment fragment = null;
        // A null key makes this string switch throw a NullPointerException. Matching is exact and
        // case-sensitive.
        switch (pageName) {
            case "WebPageFragment":
                fragment = new WebPageFragment();
                break;
            case "RealNameFragment":
                fragment = new RealNameFragment();
                break;
            //取消订单
            case "OrderCancelFragment":
                fragment = new OrderCancelFragment();
                break;
            //延长合同
            case "DelayContractFragment":
                fragment = new DelayContractFragment();
                break;
            //设置密码,运营商直接使用   
            case "SetPwdSuccessFragment": 
            case "OperatorSuccessFragment":
            case "SubmitOrderSuccessFragment": //提交订单成功
                // Three keys share one class. The original key stays readable in the arguments
                // under page_name.
                fragment = new SuccessFragment();
                break;
            //支付(续租、代扣失败)H5
            case "PayWebFragment": 
                fragment = new PayWebFragment();
                break;     
            case "Calculator1Fragment":
                fragment = new Calculator1Fragment();
                break;   
            case "Calculator2Fragment":
                fragment = new Calculator2Fragment();
                break;
            case "Calculator3Fragment":
                fragment = new Calculator3Fragment();
                break;
            case "Calculator4Fragment":
                fragment = new Calculator4Fragment();
                break;
            case "Calculator5Fragment":
                fragment = new Calculator5Fragment();
                break;
            //记账本
            case "tallyFragment":
                fragment = new TallyFragment();
                break;            
            default:
        }
        return fragment;

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_container_full;
    }
}
