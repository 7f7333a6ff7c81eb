/*
 * Lets a signed-in user change their password. Two text watchers keep a filled flag for each field
 * and enable the next button only when both fields are non-empty. Clicking next validates both
 * values and sends them with the session user id. On success the saved password is cleared and the
 * login screen replaces this one. A forgot-password link leads to the SMS reset flow instead.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.app.UserSession;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.ChangePwdFragmentBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.utils.AppInstallUtils;
import com.jalrotro.manyidai.utils.SpUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.widgets.SimpleTextWatcher;

public class ChangePwdFragment extends BaseFragment<ChangePwdFragmentBinding> implements View.OnClickListener {
    /**
     * Set by the new-password watcher; updateSubmitButton reads it together with oldPwdFilled.
     */
    private boolean  newPwdFilled;
    private boolean  oldPwdFilled;

    @Override
    protected void initView() {
        binding.setFragment(this);
        bindTextWatchers();
    }

    private void bindTextWatchers() {
        binding.etOldPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String str) {
                AppInstallUtils.toggleClearIcon(binding.ivOldClear, str);
                if (!TextUtils.isEmpty(str))
                    oldPwdFilled = true;
                else oldPwdFilled = false;
                // Recomputed on every text change, so deleting the last character of either field
                // disables the button again.
                updateSubmitButton();
            }
        });
        binding.etNewPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String str) {
                AppInstallUtils.toggleClearIcon(binding.ivNewClear, str);
                if (!TextUtils.isEmpty(str))
                    newPwdFilled = true;
                else newPwdFilled = false;
                updateSubmitButton();
            }
        });
    }

    /**
     * The button is enabled only when both flags are true; for example, old filled and new empty
     * gives a disabled button.
     */
    private void updateSubmitButton() {
        if (newPwdFilled && oldPwdFilled)
            binding.btnNext.setEnabled(true);
        else binding.btnNext.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_old_clear:
                // Clearing the text fires the watcher, which resets oldPwdFilled and updates the
                // button.
                binding.etOldPwd.setText("");
                break;
            case R.id.iv_new_clear:
                binding.etNewPwd.setText("");
                break;
            case R.id.btn_next:
                submitChange();
                break;
            case R.id.v_forget_pwd:
                // Opens the SMS reset page with type 1 and closes this screen, so back navigation
                // does not return to the change form.
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "找回密码");
                bundle.putInt("type",1);
                bundle.putString("page_name", "PwdSmsFragment");
                openActivity(ContainerActivity.class, bundle);
                activity.finish();
                break;
        }
    }

    private void submitChange() {
        String oldPwd = binding.etOldPwd.getText().toString();
        String newPwd = binding.etNewPwd.getText().toString();
        // Non-empty fields can still fail here; the old password gets the shared hint string, the
        // new one a separate 6-20 message, and nothing is sent.
        if (!AppInstallUtils.isValidPassword(oldPwd)) {
            ToastUtils.showToast(activity.getResources().getString(R.string.string_pwd_hint));
            return;
        }
        if (!AppInstallUtils.isValidPassword(newPwd)) {
            ToastUtils.showToast("请输入6-20的新密码");
            return;
        }
        // The user id is sent as its string form, followed by the old and new values in that
        // order.
        HttpManager.getApi().updatePassWord(String.valueOf(UserSession.getUserId()), oldPwd, newPwd)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Blanks the stored "password" entry before sending the user to log in
                        // again with the new password.
                        SpUtils.putString("password", "");
                        ToastUtils.showToast("密码修改成功，请重新登录");
                        Bundle bundle = new Bundle();
                        bundle.putString("page_title", "登录");
                        bundle.putString("page_name", "LoginFragment");
                        openActivity(ContainerActivity.class, bundle);
                        activity.finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_pwd;
    }
}
