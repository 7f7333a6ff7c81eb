/*
 * Shared result page whose text and button action depend on the "page_name" argument, which has
 * three known values: operator verification, password reset and order submission. initView reads
 * the arguments first because applyPageTexts and onClick both branch on the stored page name. The
 * toolbar back action, the system back key and the reset case of the button all go through
 * goBackToLogin. That method opens the login page only when the "type" argument is 1, and then
 * finishes the activity.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.event.OperatorSuccessEvent;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentSuccessBinding;
import com.jalrotro.manyidai.databinding.ToolbarBinding;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;

import org.greenrobot.eventbus.EventBus;

public class SuccessFragment extends BaseFragment<FragmentSuccessBinding> implements View.OnClickListener {
    private String pageName;
    /**
     * Used only in the order-submitted case, where it is passed on to the order detail page.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_success;
    }

    @Override
    protected ToolbarBinding getStatusBarConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        binding.setClickListener(this);
        readArguments();
        applyPageTexts();
    }

    private void readArguments(){
        Bundle args = getArguments();
        // Without arguments, no title is set and pageName stays null, so no texts change and the
        // button does nothing.
        if(null!=args){
            pageName = args.getString("page_name");
            String title = args.getString("page_title");
            orderId = args.getString("orderId");
            statusBarHelper.setTitle(title, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBackToLogin();
                }
            });
        }
    }

    private void applyPageTexts(){
        // A missing or unknown page name keeps the texts the layout already has.
        if(TextUtils.isEmpty(pageName)){
            return;
        }
        if(TextUtils.equals(pageName, "OperatorSuccessFragment")){
            binding.tvTitle.setText("恭喜你！运营商认证已完成");
            binding.btnNext.setText("完成");
        }else if(TextUtils.equals(pageName, "SetPwdSuccessFragment")){
            binding.tvTitle.setText("找回登录密码成功");
            binding.btnNext.setText("重新登录");
        }else if(TextUtils.equals(pageName, "SubmitOrderSuccessFragment")){
            binding.btnNext.setText("查看进度");
            binding.tvTitle.setText("订单提交成功");
            // Only the order case makes the extra hint visible.
            binding.tvHint.setVisibility(View.VISIBLE);
            binding.tvHint.setText(getString(R.string.submit_order_success));
        }
    }

    @Override
    public void onClick(View view){
        if(view.getId() == R.id.btn_next){
            if(TextUtils.equals(pageName, "OperatorSuccessFragment")){
                // Tells subscribers that verification has finished, then closes this page.
                EventBus.getDefault().post(new OperatorSuccessEvent());
                activity.finish();
            }else if(TextUtils.equals(pageName, "SetPwdSuccessFragment")){
                goBackToLogin();
            }else if(TextUtils.equals(pageName, "SubmitOrderSuccessFragment")){
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("page_title", "订单详情");
                bundle.putString("page_name", "OrderDetailFragment");
                openActivity(ContainerActivity.class, bundle);
                // The detail page is opened first and this activity finished afterwards, so the
                // user lands on the order detail and not back here.
                activity.finish();
            }
        }
    }

    private void goBackToLogin(){
        Bundle args = getArguments();
        if(null!=args){
            // Bundle.getInt returns 0 when the key is absent, so a missing type acts like any
            // value other than 1 and only closes the page.
            int type = args.getInt("type");
            if(type==1){
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "登录");
                bundle.putString("page_name", "LoginFragment");
                openActivity(ContainerActivity.class, bundle);
            }
        }
        activity.finish();
    }

    @Override
    public boolean onBackPressed() {
        // The back key follows the same route as the toolbar back action, and true is returned
        // after the activity has already been told to finish.
        goBackToLogin();
        return true;
    }
}
