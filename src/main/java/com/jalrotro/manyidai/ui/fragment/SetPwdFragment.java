/*
 * Lets the user enter a new login password and submits it together with the phone number saved in
 * shared preferences. While typing, the next button is enabled only when the field has text, and
 * the clear icon follows the text. Pressing next checks the password locally before any request is
 * made. On success, the old session is cleared and a success page opens in a full container
 * activity, with the incoming "type" argument passed on. A ForgetPwdOkEvent is then posted so that
 * listening screens can close, and this activity finishes.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.app.App;
import com.jalrotro.manyidai.event.ForgetPwdOkEvent;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentSetPwdBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerFullActivity;
import com.jalrotro.manyidai.utils.AppInstallUtils;
import com.jalrotro.manyidai.utils.SpUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.widgets.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;

public class SetPwdFragment extends BaseFragment<FragmentSetPwdBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_pwd;
    }

    @Override
    protected void initView() {
        binding.setClickListener(this);
        addPasswordWatcher();
    }

    private void addPasswordWatcher() {
        binding.etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String str) {
                // Runs on every edit, so the clear icon and the button state always match the
                // current text.
                AppInstallUtils.toggleClearIcon(binding.ivClear, str);
                // Only emptiness is checked here; the password rules are applied later in
                // resetPassword, so even a too-short password enables the button.
                if(!TextUtils.isEmpty(str)){
                    binding.btnNext.setEnabled(true);
                }else{
                    binding.btnNext.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_clear:
                binding.etPassword.setText("");
                break;
            case R.id.btn_next:
                resetPassword();
                break;
        }
    }

    private void resetPassword(){
        // The phone number is not entered on this page; an earlier step must already have stored
        // it under "userPhone".
        String mobile = SpUtils.getString("userPhone");
        String pwd = binding.etPassword.getText().toString();
        // Invalid input stops here with a hint toast and no network call.
        if(!AppInstallUtils.isValidPassword(pwd)){
            ToastUtils.showToast(activity.getResources().getString(R.string.string_pwd_set_hint));
            return;
        }
        HttpManager.getApi()
                .getPassword(mobile, pwd)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity){

                    @Override
                    protected void onSuccess(Object data) {
                        App.session.clearSession();//清除旧的用户信息
                        Bundle bundle = new Bundle();
                        bundle.putString("page_title", "找回登录密码成功");
                        bundle.putString("page_name", "SetPwdSuccessFragment");
                        // The "type" value comes from whoever opened this page, and the success
                        // page reads it: type 1 opens the login page there, and any other value
                        // only closes it.
                        Bundle args = getArguments();
                        if(null!=args){
                            bundle.putInt("type", args.getInt("type"));
                        }
                        openActivity(ContainerFullActivity.class, bundle);
                        // Posted before finishing, so subscribers such as the settings screen can
                        // close their own activities too.
                        EventBus.getDefault().post(new ForgetPwdOkEvent());
                        activity.finish();
                    }
                });
    }
}
