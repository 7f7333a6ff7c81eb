package com.jalrotro.manyidai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.TestSupport;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.app.App;
import com.jalrotro.manyidai.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-up, login, forgotten and changed login password, started from the phone check page as the
 * app starts them, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends TestSupport {

    /**
     * Typing any eleven digits enables the button; the number's format is only checked on the tap.
     */
    private Activity checkPhone(String phone) throws Exception {
        Activity check = start(page(ContainerActivity.class, "CheckPhoneFragment", null));
        type(check, R.id.et_phone, phone);
        assertTrue(view(check, R.id.btn_next).isEnabled());
        click(check, R.id.btn_next);
        return check;
    }

    /** Captcha, then SMS code: the steps shared by sign-up and the forgotten password. */
    private String sendSms(Activity a, int captchaInput) {
        // The captcha appears once the page requests it. This always reads PHONE's codes, so
        // callers must enter PHONE.
        TestSupport.await(() -> server.lastCaptcha(PHONE) != null);
        type(a, captchaInput, server.lastCaptcha(PHONE));
        click(a, R.id.tv_get_sms);
        // The code is read only after the toast confirms the send; earlier it may not exist yet.
        awaitToast("验证码已发送");
        return server.lastSmsCode(PHONE);
    }

    @Test
    public void newPhoneRegistersAndLogsIn() throws Exception {
        Activity check = checkPhone(PHONE);
        Intent intent = next(check);
        assertEquals("RegisterFragment", intent.getStringExtra("page_name"));
        Activity register = start(intent);
        type(register, R.id.et_code, sendSms(register, R.id.et_captcha));
        // Letters only, refused with the password-format hint.
        type(register, R.id.et_pwd, "abcdefgh");
        // The register button stays disabled until the protocol box is checked.
        assertFalse(view(register, R.id.btn_register).isEnabled());
        view(register, R.id.cb_protocol).performClick();
        assertTrue(view(register, R.id.btn_register).isEnabled());
        click(register, R.id.btn_register);
        awaitToast(register.getString(R.string.string_pwd_set_hint));

        type(register, R.id.et_pwd, TestSupport.PASSWORD);
        click(register, R.id.btn_register);
        awaitToast("注册成功");
        assertFalse(SpUtils.getString("token").isEmpty());
        // Success finishes both the sign-up page and the check page behind it.
        assertTrue(register.isFinishing());
        assertTrue(check.isFinishing());
    }

    @Test
    public void registeredPhoneLogsInAndWrongPasswordIsRefused() throws Exception {
        // Registered first, so the check page routes to login rather than sign-up.
        server.registerUser(PHONE, TestSupport.PASSWORD);
        Activity check = checkPhone(PHONE);
        Intent intent = next(check);
        assertEquals("LoginFragment", intent.getStringExtra("page_name"));
        Activity login = start(intent);
        assertEquals("138****1111", text(login, R.id.phone_text));

        // Well formed but wrong, so it reaches the server and is refused there.
        type(login, R.id.password_input, "abc99999");
        click(login, R.id.btn_next);
        awaitToast("密码错误");
        assertFalse(App.instance.isLogin());

        type(login, R.id.password_input, TestSupport.PASSWORD);
        click(login, R.id.btn_next);
        awaitToast("登录成功");
        assertTrue(App.instance.isLogin());
        // The password is never kept on the device.
        assertEquals("", SpUtils.getString("password"));
        assertTrue(login.isFinishing());
        assertTrue(check.isFinishing());
    }

    @Test
    public void requestLogKeepsTheSessionTokenOut() throws Exception {
        List<String> log = new ArrayList<>();
        // OkHttp on the JVM logs through java.util.logging under the client's class name; this
        // collects those lines.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(handler);
        try {
            TestSupport.login(PHONE);
            start(page(ContainerActivity.class, "MessageFragment", "消息中心"));
            // Waits until the message request was logged, so the check below covers a real
            // request.
            TestSupport.await(() -> String.join("\n", log).contains("message/list"));
            // The token stored by login must appear in no logged line.
            assertFalse(String.join("\n", log).contains(SpUtils.getString("token")));
        } finally {
            // Loggers are static, so a handler left behind would keep collecting in later tests.
            Logger.getLogger(OkHttpClient.class.getName()).removeHandler(handler);
        }
    }

    @Test
    public void badPhoneAndBadPasswordFormatSendNothing() throws Exception {
        // Starts with 2: the button is still enabled, but the tap only toasts and opens no page.
        Activity check = checkPhone("23800001111");
        awaitToast("请输入正确的手机号");
        assertNull(shadowOf(check).getNextStartedActivity());

        server.registerUser(PHONE, TestSupport.PASSWORD);
        // The login page shows and submits the stored phone.
        SpUtils.putString("userPhone", PHONE);
        Activity login = start(page(ContainerActivity.class, "LoginFragment", "登录"));
        // Five digits fails the format check locally: no login follows.
        type(login, R.id.password_input, "12345");
        click(login, R.id.btn_next);
        awaitToast(login.getString(R.string.string_pwd_hint));
        assertFalse(App.instance.isLogin());
    }

    @Test
    public void forgottenPasswordIsResetAfterSms() throws Exception {
        server.registerUser(PHONE, TestSupport.PASSWORD);
        SpUtils.putString("userPhone", PHONE);
        Activity sms = start(page(ContainerActivity.class, "PwdSmsFragment", "找回密码"));
        assertEquals("138****1111", text(sms, R.id.masked_phone_text));
        String code = sendSms(sms, R.id.captcha_input);
        type(sms, R.id.code_edit, code);
        click(sms, R.id.btn_next);
        Intent intent = next(sms);
        assertEquals("SetPwdFragment", intent.getStringExtra("page_name"));

        Activity setPwd = start(intent);
        type(setPwd, R.id.et_password, "newpwd123");
        click(setPwd, R.id.btn_next);
        intent = next(setPwd);
        assertEquals("SetPwdSuccessFragment", intent.getStringExtra("page_name"));
        // The SMS page is finished once the new password is set, so back skips it.
        assertTrue(sms.isFinishing());
        Activity success = start(intent);
        assertEquals("重新登录", text(success, R.id.btn_next));
        // texts ends each label with a newline, which anchors the end of the match.
        assertTrue(texts(success.getWindow().getDecorView()).contains("找回登录密码成功\n"));
    }

    @Test
    public void loginPasswordIsChanged() throws Exception {
        TestSupport.login(PHONE);
        Activity change = start(page(ContainerActivity.class, "ChangePwdFragment", "修改登录密码"));
        type(change, R.id.et_old_pwd, TestSupport.PASSWORD);
        type(change, R.id.et_new_pwd, "xyz12345");
        click(change, R.id.btn_next);
        awaitToast("密码修改成功，请重新登录");
        // After the change the app sends the user to the login page.
        assertEquals("LoginFragment", next(change).getStringExtra("page_name"));
        assertEquals("", SpUtils.getString("password"));
        assertTrue(change.isFinishing());
        // The app keeps its session, and the server still serves it.
        Activity settings = start(page(ContainerActivity.class, "SettingsFragment", "安全设置"));
        TestSupport.await(() -> "设置".equals(text(settings, R.id.tv_pay_pwd_status)));
    }
}
