/*
 * Handles the password step of login for a phone number stored earlier. It reads the saved phone,
 * shows it masked, prefills any stored password, and enables the next button only while the
 * password field is non-empty. A successful login stores the token, clears the stored password,
 * posts LoginSuccessEvent for listening screens such as the home page, and closes the host
 * activity.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.event.LoginSuccessEvent;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentLoginBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.utils.AppInstallUtils;
import com.jalrotro.manyidai.utils.SpUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.widgets.SimpleTextWatcher;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unchecked")
public class LoginFragment extends BaseFragment<FragmentLoginBinding> implements View.OnClickListener {
    /**
     * Read once from preferences in initView. It is both masked for display and sent with the
     * login request.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        loadSavedPhone();
        initListeners();
    }

    private void loadSavedPhone() {
        phone = SpUtils.getString("userPhone");
    }

    private void initListeners() {
        binding.passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                // Toggles the clear icon with the text, and enables the next button only while the
                // text is non-empty.
                AppInstallUtils.toggleClearIcon(binding.clearButton, text);
                if (!TextUtils.isEmpty(text)) {
                    binding.nextButton.setEnabled(true);
                } else {
                    binding.nextButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so returning from the password reset page reflects the
        // currently stored values.
        refreshSavedAccount();
    }

    private void refreshSavedAccount() {
        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three characters and everything from index 7 on. For example,
            // 13800001111 becomes 138****1111.
            binding.phoneText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        }

        String passWord = SpUtils.getString("password");
        if (!TextUtils.isEmpty(passWord)) {
            binding.passwordInput.setText(passWord);
        } else {
            // Setting empty text fires the watcher, which disables the next button.
            binding.passwordInput.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                login();
                break;
            case R.id.v_forget_pwd:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "找回密码");
                bundle.putString("page_name", "PwdSmsFragment");
                openActivity(ContainerActivity.class, bundle);
                break;
            case R.id.iv_clear:
                binding.passwordInput.setText("");
                break;
        }
    }

    private void login() {
        final String password = binding.passwordInput.getText().toString();
        // An invalid password shows the hint and no request is sent.
        if (!AppInstallUtils.isValidPassword(password)) {
            ToastUtils.showToast(activity.getResources().getString(R.string.string_pwd_hint));
            return;
        }
        HttpManager.getApi()
                .login(phone, password)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Map<String, String>>(activity) {
                    @Override
                    protected void onSuccess(Map<String, String> tokenMap) {
                        String token = tokenMap.get("token");
                        // A response without a token leaves the screen as it is.
                        if (!TextUtils.isEmpty(token)) {
                            SpUtils.putString("token", token);
                            // Clearing the saved password means the next visit starts with an
                            // empty field.
                            SpUtils.putString("password", "");
                            ToastUtils.showToast("登录成功");
                            // Posted before finishing, so subscribers refresh while this page
                            // closes.
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            activity.finish();
                        }
                    }
                });
    }
}
