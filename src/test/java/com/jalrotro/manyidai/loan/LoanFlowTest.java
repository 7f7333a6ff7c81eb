package com.jalrotro.manyidai.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.TestSupport;
import com.jalrotro.manyidai.databinding.DeviceItemBinding;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.ui.activity.ContainerFullActivity;
import com.jalrotro.manyidai.ui.activity.MainActivity;
import com.jalrotro.manyidai.utils.SpUtils;
import com.jalrotro.manyidai.vo.DeviceVo;
import com.jalrotro.manyidai.widgets.RollView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Home, Mine, the combo list and the order, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class LoanFlowTest extends TestSupport {

    private static MainActivity main() {
        // Built without an intent; the user is logged in only if the test stored a session.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void homeShowsServerDataAndLoggedOutSellOpensCheckPhone() {
        MainActivity a = main();
        // Waits for the home data; radio3 is disabled once it has arrived.
        TestSupport.await(() -> !view(a, R.id.radio3).isEnabled());
        assertEquals("2000", text(a, R.id.radio2));
        Banner banner = view(a, R.id.banner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        TextView ticker = (TextView) ((RollView) view(a, R.id.roll_view)).getCurrentView();
        assertTrue(ticker.getText().toString().contains("成功借款"));
        click(a, R.id.btn_sell);
        assertEquals("CheckPhoneFragment", next(a).getStringExtra("page_name"));
    }

    @Test
    public void borrowWithoutVerificationOpensPerfectInfo() {
        TestSupport.login(PHONE);
        MainActivity a = main();
        click(a, R.id.btn_sell);
        awaitDialog("您的信用评分不足").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = next(a);
        assertEquals("PerfectInfoFragment", next.getStringExtra("page_name"));
        assertEquals("请先完善资料", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifiedBorrowSubmitsTheOrderThenAnOpenOrderIsRefused() {
        TestSupport.login(DEMO);
        MainActivity a = main();
        // Waits for the term, so the combo the tap sends has loaded.
        awaitText(a, R.id.tv_term, "7天");
        click(a, R.id.btn_sell);
        Intent order = next(a);
        assertEquals("SubmitOrderFragment", order.getStringExtra("page_name"));
        assertEquals("3", order.getStringExtra("deviceId"));

        // Built through a controller so the page can be paused and resumed after the pick.
        ActivityController<ContainerActivity> c = Robolectric.buildActivity(ContainerActivity.class, order).setup();
        ContainerActivity submit = c.get();
        awaitText(submit, R.id.tv_amount, "2500元");
        click(submit, R.id.rl_choose_device);
        assertEquals("DeviceListFragment", next(submit).getStringExtra("page_name"));
        // The device list stores the pick as JSON under this key, as the device list test shows;
        // the page reads it again on resume.
        SpUtils.putString("select_device", "{\"id\":\"1\",\"moneyAmount\":1500,\"moneyDay\":7,\"status\":1,\"belong\":true}");
        c.pause().resume();
        assertEquals("1500元", text(submit, R.id.tv_amount));
        click(submit, R.id.btn_next);
        Intent done = next(submit);
        // The success page is hosted by the full-screen container.
        assertEquals(ContainerFullActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("SubmitOrderSuccessFragment", done.getStringExtra("page_name"));
        String orderId = done.getStringExtra("orderId");
        assertNotNull(orderId);
        assertTrue(submit.isFinishing());

        ContainerFullActivity success = start(done);
        click(success, R.id.btn_next);
        assertEquals(orderId, next(success).getStringExtra("orderId"));

        // Back on home, DEMO now has an open order, so borrowing is refused.
        click(a, R.id.btn_sell);
        awaitDialog("您有未结清的订单，请先还款");
    }

    @Test
    public void deviceListKeepsThePickAndExplainsAClosedCombo() {
        TestSupport.login(PHONE);
        ContainerActivity a = start(page(ContainerActivity.class, "DeviceListFragment", "选择借款金额"));
        TestSupport.await(() -> ((RecyclerView) view(a, R.id.recycler_view)).getAdapter().getItemCount() >= 3);
        DeviceItemBinding item = DataBindingUtil.getBinding(row(a, R.id.recycler_view, 2));
        assertEquals("2500元", item.amountText.getText().toString());
        // Row 2 is a closed combo: a dialog explains it and the list stays open.
        row(a, R.id.recycler_view, 2).performClick();
        awaitDialog("您的信用当前无法回购该设备，按时履约将提高下次回购价格");
        assertFalse(a.isFinishing());
        // Picking row 0 stores it and closes the list.
        row(a, R.id.recycler_view, 0).performClick();
        assertTrue(a.isFinishing());
        assertEquals("1", new Gson().fromJson(SpUtils.getString("select_device"), DeviceVo.class).getId());
    }

    @Test
    public void mineShowsTheMaskedPhoneAndOpensItsPages() {
        TestSupport.login(PHONE);
        MainActivity a = main();
        a.findViewById(R.id.rb_my).performClick();
        // Lets the Mine tab's posted work run before waiting on its views.
        shadowOf(Looper.getMainLooper()).idle();
        awaitText(a, R.id.action_button, "认证");
        assertEquals("138****1111", text(a, R.id.phone_text));
        click(a, R.id.tv_my_info);
        assertEquals("PerfectInfoFragment", next(a).getStringExtra("page_name"));
        click(a, R.id.tv_settings);
        assertEquals("SettingsFragment", next(a).getStringExtra("page_name"));
        click(a, R.id.tv_my_bank);
        // PHONE has no real-name verification, so the bank card page is refused with a toast.
        awaitToast("您尚未进行实名认证");
        click(a, R.id.action_button);
        assertEquals("PerfectInfoFragment", next(a).getStringExtra("page_name"));
    }
}
