/*
 * Profile tab: shows the masked phone number saved locally and turns menu taps into pages hosted
 * by ContainerActivity. Each menu entry passes a page title and a page name in a Bundle. The bank
 * card entry first asks the server for the user's verification status and chooses its page from
 * the reply.
 */
package com.jalrotro.manyidai.packing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.databinding.MinePackFragmentBinding;
import com.jalrotro.manyidai.databinding.ToolbarBinding;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.utils.SpUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.vo.PerfectInfoStatusVo;

public class MinePackFragment extends BaseFragment<MinePackFragmentBinding> implements View.OnClickListener {
    @Override
    protected ToolbarBinding getStatusBarConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        initTitleBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a number saved while another page was open appears on
        // return. The mask keeps the first 3 characters and everything from index 7, so
        // 12345678901 becomes 123****8901. A stored value shorter than 7 characters makes
        // substring throw.
        String userPhone = SpUtils.getString("userPhone");
        if (!TextUtils.isEmpty(userPhone)) {
            binding.phoneView.setText(userPhone.substring(0, 3) + "****" + userPhone.substring(7));
        }
    }

    private void initTitleBar() {
        statusBarHelper.setTitle("我的", false, true);
    }

    @Override
    public void onClick(View v) {
        // Each case builds a new Bundle holding the title to show and the page name. tv_my_info
        // opens the feedback page.
        switch (v.getId()) {
            case R.id.tv_about_us:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "关于我们");
                bundle.putString("page_name", "AboutUsFragment");
                openActivity(ContainerActivity.class, bundle);

                break;
            case R.id.tv_message:
                bundle = new Bundle();
                bundle.putString("page_title", "消息中心");
                bundle.putString("page_name", "MessageFragment");
                openActivity(ContainerActivity.class, bundle);
                break;
            case R.id.tv_my_bank:
                openBankCardPage();
                break;
            case R.id.tv_my_info:
                bundle = new Bundle();
                bundle.putString("page_title", "意见反馈");
                bundle.putString("page_name", "FeedbackFragment");
                openActivity(ContainerActivity.class, bundle);
                break;
            case R.id.tv_settings:
                bundle = new Bundle();
                bundle.putString("page_title", "安全设置");
                bundle.putString("page_name", "SettingsFragment");
                openActivity(ContainerActivity.class, bundle);

                break;
        }
    }

    private void openBankCardPage() {
        // Bound to this fragment's lifecycle rather than the activity's, so the subscription ends
        // if the fragment is destroyed first. handleObservable throws unless this fragment is one
        // of the Rx lifecycle types it accepts.
        HttpManager.getApi().queryPerfectInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<PerfectInfoStatusVo>(activity) {
                    @Override
                    protected void onSuccess(PerfectInfoStatusVo perfectInfoStatusVo) {
                        // An isVerified of 0 stops with a toast. Otherwise, an isCard of 0 opens
                        // the card-binding page and any other value opens the bank card page, both
                        // under the same title.
                        if (perfectInfoStatusVo.getIsVerified() == 0) {
                            ToastUtils.showToast("您尚未进行实名认证");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("page_title", "绑定银行卡");
                            if (perfectInfoStatusVo.getIsCard() == 0) {
                                bundle.putString("page_name", "BindBankCardFragment");
                            } else {
                                bundle.putString("page_name", "BankCardFragment");
                            }
                            openActivity(ContainerActivity.class, bundle);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_packing_mine;
    }
}
