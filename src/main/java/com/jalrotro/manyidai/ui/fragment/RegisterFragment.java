/*
 * Drives the sign-up screen for a phone number saved earlier under "userPhone". It shows an image
 * captcha for that number, requests an SMS code once the user has typed the captcha text, then
 * registers with the phone, password, SMS code and the session channel. Three listeners keep flags
 * that enable or disable the register button, and onClick repeats its own checks before calling
 * register. On success the returned token is saved, a LoginSuccessEvent is posted and the host
 * activity closes.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.app.AppConfig;
import com.jalrotro.manyidai.app.UserSession;
import com.jalrotro.manyidai.event.LoginSuccessEvent;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentRegisterBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerFullActivity;
import com.jalrotro.manyidai.utils.AppInstallUtils;
import com.jalrotro.manyidai.utils.ImageLoader;
import com.jalrotro.manyidai.utils.SpUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.utils.WebViewUtils;
import com.jalrotro.manyidai.widgets.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class RegisterFragment extends BaseFragment<FragmentRegisterBinding> implements View.OnClickListener {
    /**
     * 手机号,图形校验码
     */
    private String phone, captchaCode;
    /**
     * 是否输入了验证码，密码，勾选了协议
     */
    private boolean codeValid, passwordEntered, agreed;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView() {
        // Routes the layout's click handlers to onClick below.
        binding.setClick(this);
        // The phone must be loaded before loadCaptcha, because showCaptcha refuses an empty or
        // short number.
        loadPhone();
        bindListeners();
        loadCaptcha();
    }


    private void loadPhone() {
        phone = SpUtils.getString("userPhone");
    }

    private void bindListeners() {
        //密码
        binding.etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                AppInstallUtils.toggleClearIcon(binding.ivClearPwd, text);
                // Reads the field instead of the callback text; any non-empty password, even a
                // single space, sets the flag, and the format rule is checked later in onClick.
                if (TextUtils.isEmpty(binding.etPwd.getText().toString()))
                    passwordEntered = false;
                else
                    passwordEntered = true;
                updateSubmitButton();
            }
        });
        //验证码
        binding.etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                AppInstallUtils.toggleClearIcon(binding.ivClearCode, text);
                String code = binding.etCode.getText().toString();
                // A code counts as valid at four or more characters: "123" keeps the button off,
                // while "1234" turns it on if the other two flags also hold.
                if (TextUtils.isEmpty(code) || code.length() < 4)
                    codeValid = false;
                else
                    codeValid = true;
                updateSubmitButton();
            }
        });
        //选择用户服务协议
        binding.cbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    agreed = true;
                } else {
                    agreed = false;
                }
                updateSubmitButton();
            }
        });
    }

    /**
     * The button is enabled only when all three flags are true; every listener calls this, so the
     * state is re-evaluated after each change.
     */
    private void updateSubmitButton() {
        if (codeValid && passwordEntered && agreed) {
            binding.btnRegister.setEnabled(true);
        } else {
            binding.btnRegister.setEnabled(false);
        }
    }

    /**
     * 显示图形验证码
     */
    private void loadCaptcha() {
        showCaptcha();
    }

    private void showCaptcha() {
        // Any number shorter than 11 characters, for example a 10-digit entry, shows a toast and
        // leaves the current image in place.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtils.showToast("请重新校验手机号");
            return;
        }

        // The captcha image URL is the captcha base URL with the raw phone appended. Tapping the image
        // calls this again to fetch a new one.
        ImageLoader.loadImage(this, binding.ivCaptcha, R.mipmap.icon_captcha_back, AppConfig.captchaBaseUrl + phone,
                true);
    }

    /**
     * 获取短信验证码
     */
    private void sendSmsCode() {
        // Sends the typed captcha text together with the phone; only success is handled here, and
        // errors fall to HttpSubscriber's default handling.
        HttpManager.getApi().getSmsCode(captchaCode, phone)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtils.showToast("验证码已发送");
                        // After a successful send, starts a countdown of 60 on the send-SMS text
                        // view.
                        WebViewUtils.startCountdown(binding.tvGetSms, 60);

                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_captcha:
                showCaptcha();
                break;
            case R.id.iv_clear_pwd:
                binding.etPwd.setText("");
                break;
            case R.id.iv_clear_code:
                binding.etCode.setText("");
                break;
            case R.id.tv_get_sms:
                // The captcha text is read at tap time, so sendSmsCode sends whatever the field
                // holds now.
                captchaCode = binding.etCaptcha.getText().toString();
                if (TextUtils.isEmpty(captchaCode)) {
                    ToastUtils.showToast("请输入图形验证码");
                    return;
                }
                sendSmsCode();
                break;

            case R.id.btn_register:
                // These checks still run even though the button is gated. The password flag only
                // tracks non-empty text, so the format rule is enforced here by
                // AppInstallUtils.isValidPassword.
                String code = binding.etCode.getText().toString();
                String pwd = binding.etPwd.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("验证码不能为空");
                    return;
                }
                if (!AppInstallUtils.isValidPassword(pwd)) {
                    ToastUtils.showToast(activity.getResources().getString(R.string.string_pwd_set_hint));
                    return;
                }

                register(code, pwd);
                break; 
            // Both protocol rows open the same full-screen container with a WebPageFragment; they
            // differ only in title and URL.
            case R.id.v_register_protocol:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "注册协议");
                bundle.putString("page_name", "WebPageFragment");
                bundle.putString("url", AppConfig.XY_ZC);
                openActivity(ContainerFullActivity.class, bundle);
                break;
            case R.id.v_credit_protocol:
                bundle = new Bundle();
                bundle.putString("page_title", "用户服务协议");
                bundle.putString("page_name", "WebPageFragment");
                bundle.putString("url", AppConfig.XY_YH);
                openActivity(ContainerFullActivity.class, bundle);
                break;
        }
    }


    /**
     * 注册
     *
     * @param code
     */
    private void register(String code, String pwd) {
        // Passes phone, password, SMS code and UserSession's channel, in that order, to the
        // register endpoint.
        HttpManager.getApi()
                .register(phone, pwd, code, UserSession.getChannel())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Map<String, String>>(activity) {
                    @Override
                    protected void onSuccess(Map<String, String> data) {
                        String token = data.get("token");
                        // A missing or empty token leaves the screen open with no message. Only a
                        // non-empty token is stored, under "token", before the login event is
                        // posted and the activity finished.
                        if (!TextUtils.isEmpty(token)) {
                            SpUtils.putString("token", token);
                            ToastUtils.showToast("注册成功");
                            EventBus.getDefault()
                                    .post(new LoginSuccessEvent());
                            activity.finish();
                        }
                    }
                });
    }


}
