package com.jalrotro.manyidai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.TestSupport;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.app.App;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The trade password keypad (set, then change) and the security settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPwdSettingsTest extends TestSupport {

    /** Taps six digits on the keypad (rows 1-9, then 0 at position 10) and lets the entry settle. */
    private static void keys(Activity a, String digits) {
        // Digits map to rows '1'..'9' to 0..8 and '0' to 10, so position 9 is never tapped.
        // "654320" taps 5, 4, 3, 2, 1, 10.
        for (char c : digits.toCharArray()) {
            row(a, R.id.rv_keyboard, c == '0' ? 10 : c - '1').performClick();
        }
        // Work posted with a delay after the last digit runs only once the clock moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static Intent payPwdPage(int type, String title) {
        // Type 0 sets a trade password and type 1 changes it; the settings page opens type 0.
        return page(ContainerActivity.class, "SetPayPwdFragment", title).putExtra("type", type);
    }

    @Test
    public void payPasswordIsSetThenChanged() throws Exception {
        TestSupport.login(PHONE);
        Activity set = start(payPwdPage(0, "设置交易密码"));
        assertEquals("请设置6位交易密码", text(set, R.id.tv_title));
        keys(set, "123456");
        // The step from entry to confirmation is local, so the title changes at once.
        assertEquals("请再次输入6位交易密码", text(set, R.id.tv_title));
        keys(set, "123456");
        awaitToast("交易密码设置成功");
        assertTrue(set.isFinishing());

        Activity change = start(payPwdPage(1, "修改交易密码"));
        assertEquals("请输入当前交易密码", text(change, R.id.tv_title));
        keys(change, "123456");
        // Checking the current password goes to the server, so this title change is awaited.
        TestSupport.await(() -> "请设置新的6位交易密码".equals(text(change, R.id.tv_title)));
        keys(change, "654320");
        keys(change, "654320");
        awaitToast("交易密码修改成功");
        assertTrue(change.isFinishing());
    }

    @Test
    public void mismatchedConfirmationStartsOver() throws Exception {
        TestSupport.login(PHONE);
        Activity set = start(payPwdPage(0, "设置交易密码"));
        keys(set, "123456");
        // A different confirmation sends the page back to the first entry instead of finishing it.
        keys(set, "123450");
        awaitToast("两次输入密码不一致，请重新设置");
        assertEquals("请设置6位交易密码", text(set, R.id.tv_title));
        assertFalse(set.isFinishing());
    }

    @Test
    public void refusedSetCanBeTriedAgain() throws Exception {
        // The server refuses to set a trade password for DEMO, which exercises the refusal path.
        TestSupport.login(DEMO);
        Activity set = start(payPwdPage(0, "设置交易密码"));
        keys(set, "111111");
        keys(set, "111111");
        awaitToast("请先验证短信验证码");
        assertEquals("请设置6位交易密码", text(set, R.id.tv_title));
        // After a refusal the keypad takes a fresh first entry.
        keys(set, "222222");
        assertEquals("请再次输入6位交易密码", text(set, R.id.tv_title));
    }

    @Test
    public void settingsShowsPayPasswordStatusAndLogsOut() throws Exception {
        TestSupport.login(PHONE);
        Activity settings = start(page(ContainerActivity.class, "SettingsFragment", "安全设置"));
        TestSupport.await(() -> "设置".equals(text(settings, R.id.tv_pay_pwd_status)));
        click(settings, R.id.ll_pay_pwd);
        Intent intent = next(settings);
        assertEquals("SetPayPwdFragment", intent.getStringExtra("page_name"));
        assertEquals("设置交易密码", intent.getStringExtra("page_title"));
        assertEquals(0, intent.getIntExtra("type", -1));

        click(settings, R.id.btn_logout);
        // Logging out ends the session at once, without waiting on the server.
        assertFalse(App.instance.isLogin());
        assertTrue(settings.isFinishing());
    }
}
