/*
 * Checks the user's stored phone number with an image captcha and an SMS code before a password is
 * set. The captcha image is fetched for the stored phone, and a non-empty typed captcha unlocks
 * the SMS request. The server then checks a code of at least four characters. On success, the
 * page_name argument chooses between the trade password page and the login password page. The
 * fragment listens on EventBus from initView until onDestroyView and closes the activity when
 * either password-set event arrives.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.databinding.FragmentPwdSmsBinding;
import com.jalrotro.manyidai.event.ForgetPwdOkEvent;
import com.jalrotro.manyidai.event.PayPwdSetEvent;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.utils.ImageLoader;
import com.jalrotro.manyidai.utils.SpUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.utils.AppInstallUtils;
import com.jalrotro.manyidai.utils.WebViewUtils;
import com.jalrotro.manyidai.app.AppConfig;
import com.jalrotro.manyidai.widgets.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PwdSmsFragment extends BaseFragment<FragmentPwdSmsBinding> implements View.OnClickListener {

    // 标识来自修改登录密码或修改交易密码:value = PayPwdSmsFragment
    private String fromPage;
    /**
     * Taken from the captcha field in onClick just before requestSmsCode sends it.
     */
    private String captchaCode;
    /**
     * Stored phone read in initArguments; loadCaptcha, the SMS request and the code check all use
     * this value.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pwd_sms;
    }

    @Override
    protected void initView() {
        // Arguments and phone must load first, because showPhone ends in loadCaptcha, which reads
        // phone.
        initArguments();
        // Registered here and unregistered in onDestroyView, so the events close the activity only
        // while the view exists.
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        bindCaptchaWatcher();
        showPhone();
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromPage = bundle.getString("page_name");
        }
        phone = SpUtils.getString("userPhone");
        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three characters and everything from index 7; for an 11-digit
            // number, the middle four become asterisks.
            binding.maskedPhoneText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        }
    }

    private void bindCaptchaWatcher() {
        binding.codeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                AppInstallUtils.toggleClearIcon(binding.clearIcon, s);
                String code = binding.codeEdit.getText().toString();
                // The button is enabled at four or more characters, the same minimum that
                // submitSmsCode checks.
                if (!TextUtils.isEmpty(code) && code.length() >= 4) {
                    binding.nextButton.setEnabled(true);
                } else {
                    binding.nextButton.setEnabled(false);
                }
            }
        });
    }

    private void showPhone() {
        // Reads the stored number again into a local that shadows the field, and puts the unmasked
        // number into phoneText.
        String phone = SpUtils.getString("userPhone");
        binding.phoneText.setText(phone);
        loadCaptcha();
    }

    private void loadCaptcha() {
        // No number, or one shorter than 11 characters, requests no captcha and shows a toast
        // instead.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtils.showToast("请重新校验手机号");
            return;
        }
        // The captcha is requested by appending the phone to the captcha base URL.
        ImageLoader.loadImage(this, binding.captchaView, R.mipmap.icon_captcha_back,
                AppConfig.captchaBaseUrl + phone, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the captcha image loads it again.
            case R.id.iv_captcha:
                loadCaptcha();
                break;

            case R.id.iv_clear:
                binding.codeEdit.setText("");
                break;

            case R.id.tv_get_sms:
                captchaCode = binding.captchaInput.getText().toString();
                // The SMS request needs only a non-empty captcha; the server judges whether it is
                // correct.
                if (TextUtils.isEmpty(captchaCode)) {
                    ToastUtils.showToast("请输入图形验证码");
                } else {
                    requestSmsCode();
                }
                break;

            case R.id.btn_next:
                submitSmsCode();
                break;
        }
    }

    private void requestSmsCode() {
        HttpManager.getApi().getSmsCode(captchaCode, phone)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Any successful response starts the 60-second resend countdown; no
                        // success flag in the body is checked.
                        WebViewUtils.startCountdown(binding.getSmsView, 60);
                        ToastUtils.showToast("验证码已发送");
                    }
                });
    }

    private void submitSmsCode() {

        String code = binding.codeEdit.getText().toString();
        // Repeats the four-character minimum from the watcher before calling the server.
        if (TextUtils.isEmpty(code) || code.length() < 4) {
            ToastUtils.showToast("请正确填写验证码");
            return;
        }

        HttpManager.getApi().checkSmsCode(phone, code)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Only the exact page_name PayPwdSmsFragment leads to the trade password
                        // page, with type 0. Any other value, including a missing one, leads to
                        // the login password page.
                        if (TextUtils.equals("PayPwdSmsFragment", fromPage)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("page_title", "设置交易密码");
                            bundle.putInt("type", 0);
                            bundle.putString("page_name", "SetPayPwdFragment");
                            openActivity(ContainerActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("page_title", "找回密码");
                            bundle.putString("page_name", "SetPwdFragment");
                            Bundle args = getArguments();
                            // The type argument is forwarded when arguments exist; Bundle.getInt
                            // returns 0 if the key is absent.
                            if (args != null) {
                                bundle.putInt("type", args.getInt("type"));
                            }
                            openActivity(ContainerActivity.class, bundle);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Either completion event finishes the hosting activity and is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPwdOkEvent(ForgetPwdOkEvent event) {
        activity.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPayPwdOkEvent(PayPwdSetEvent event) {
        activity.finish();
    }


}
