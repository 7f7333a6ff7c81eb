/*
 * Handles the entry step of sign-in: the user enters a phone number, prefilled from preferences,
 * and the server reports whether it is registered. The result routes to the register page or the
 * login page in a new container activity. The fragment listens on the default EventBus between
 * initView and onDestroyView, so a LoginSuccessEvent closes this activity once login finishes
 * elsewhere.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.event.LoginSuccessEvent;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.CheckPhoneFragmentBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.utils.AppInstallUtils;
import com.jalrotro.manyidai.utils.SpUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.widgets.SimpleTextWatcher;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckPhoneFragment extends BaseFragment<CheckPhoneFragmentBinding> implements View.OnClickListener {
    /**
     * Holds the prefilled number first, then the number read when next is clicked; checkPhone
     * sends and saves this value.
     */
    private String phone;

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView, so events stop arriving once the view is
        // gone.
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        bindPhoneWatcher();
        fillSavedPhone();
    }

    private void bindPhoneWatcher() {
        binding.etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String str) {
                AppInstallUtils.toggleClearIcon(binding.ivClear, str);
                // Only length gates the button here, so any 11 characters enable it; the real
                // format check runs on click through isValidPhone.
                if (!TextUtils.isEmpty(str) && str.length() >= 11)
                    binding.btnNext.setEnabled(true);
                else binding.btnNext.setEnabled(false);
            }
        });
    }


    private void fillSavedPhone() {
        phone = SpUtils.getString("userPhone");
        // A saved value shorter than 11 characters is ignored, and the field stays empty with the
        // button off.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            binding.etPhone.setText(phone);
            AppInstallUtils.toggleClearIcon(binding.ivClear, phone);
            binding.btnNext.setEnabled(true);
        } else {
            binding.btnNext.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                binding.etPhone.setText("");
                break;
            case R.id.btn_next:
                phone = binding.etPhone.getText().toString();
                if (!AppInstallUtils.isValidPhone(phone)) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                checkPhone();
                break;
        }
    }


    private void checkPhone() {//1=>已经注册，0=>未注册
        HttpManager.getApi().checkPhone(phone)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Map<String, String>>(activity) {
                    @Override
                    protected void onSuccess(Map<String, String> m) {
                        // The number is saved before the code is read, so it is prefilled next
                        // time even if the code matches neither branch.
                        SpUtils.putString("userPhone", phone);
                        String code = m.get("code");
                        // A missing code, or any value other than "0" or "1", leaves the user on
                        // this page with no message.
                        if (!TextUtils.isEmpty(code)) {
                            if (TextUtils.equals("0", code)) {
                                jumpToRegister();
                            } else if (TextUtils.equals("1", code)) {
                                jumpToLogin();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        // Adds nothing beyond the base failure handling.
                        super.onFailure(errorMsg);
                    }
                });
    }

    private void jumpToLogin() {
        Bundle bundle = new Bundle();
        bundle.putString("page_title", "登录");
        bundle.putString("page_name", "LoginFragment");
        // This activity stays open underneath and closes only when the login success event
        // arrives.
        openActivity(ContainerActivity.class, bundle);
    }

    private void jumpToRegister() {
        Bundle bundle = new Bundle();
        bundle.putString("page_title", "注册");
        bundle.putString("page_name", "RegisterFragment");
        openActivity(ContainerActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_phone;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginedEvent(LoginSuccessEvent event) {
        // The annotation delivers the event on the main thread, so the activity is finished there
        // whatever thread posted it.
        activity.finish();
    }

}
