package com.jalrotro.manyidai.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.TestSupport;
import com.jalrotro.manyidai.event.PaySuccessEvent;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.ui.activity.ContainerFullActivity;
import com.jalrotro.manyidai.ui.activity.MainActivity;
import com.jalrotro.manyidai.ui.fragment.order.OrderFragment;
import com.jalrotro.manyidai.vo.OrderVo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * Orders and repayment, each page opened as its opener opens it, against the server stand-in.
 * The user is the stand-in's demo account (all verifications done, card bound, one repaid loan),
 * who takes a 2000 元 / 7 天 loan through the loan API before each test.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest extends TestSupport {
    private String orderId;

    @Before
    public void setUp() {
        TestSupport.login(DEMO);
        orderId = HttpManager.getApi().submitOrder("2").blockingFirst().getData().get("orderId");
    }

    private static OrderVo order(String id) {
        return HttpManager.getApi().orderDetail(id).blockingFirst().getData();
    }

    private Activity repayPage() throws Exception {
        Activity a = start(page(ContainerFullActivity.class, "OrderCancelFragment", null).putExtra("orderId", orderId).putExtra("orderType", "1"));
        TestSupport.await(() -> text(a, R.id.tv_total_money).equals("2007.00"));
        return a;
    }

    /** Chooses the pay type in the chooser, confirms, and enters the trade password if asked. */
    private static void choosePay(Activity a, int type) {
        a.findViewById(R.id.btn_next).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        if (type != 0) {
            chooser.findViewById(type).performClick();
        }
        chooser.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog password = ShadowDialog.getLatestDialog();
        if (password != chooser) {
            for (int i = 0; i < 6; i++) {
                password.findViewById(R.id.key_1).performClick();
            }
        }
    }

    @Test
    public void orderTabListsOpenAndClosedOrdersAndOpensDetail() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrderFragment orders = null;
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                orders = (OrderFragment) f;
            }
        }
        TabLayout tabs = orders.getView().findViewById(R.id.tab_layout);
        assertEquals("我的订单", tabs.getTabAt(0).getText());
        assertEquals("已关闭订单", tabs.getTabAt(1).getText());
        View[] pages = new View[2];
        for (Fragment page : orders.getChildFragmentManager().getFragments()) {
            pages[page.getArguments().getInt("type")] = page.getView();
        }
        TestSupport.await(() -> texts(pages[0]).contains("待还款") && texts(pages[1]).contains("已还款"));
        assertTrue(texts(pages[0]).contains("2000.00元"));
        assertFalse(texts(pages[0]).contains("已还款"));
        assertFalse(texts(pages[1]).contains("待还款"));

        RecyclerView open = pages[0].findViewById(R.id.recycler_view);
        open.getChildAt(0).performClick();
        Intent detail = next(main);
        assertEquals(ContainerActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("OrderDetailFragment", detail.getStringExtra("page_name"));
        assertEquals(orderId, detail.getStringExtra("orderId"));
    }

    @Test
    public void detailShowsAmountsAndHistoryAndOpensRepayAndRenewal() throws Exception {
        Activity a = start(page(ContainerActivity.class, "OrderDetailFragment", "订单详情").putExtra("orderId", orderId));
        TestSupport.await(() -> texts(a.findViewById(R.id.ll_device)).contains("待还款"));
        String shown = texts(a.findViewById(R.id.ll_device));
        assertTrue(shown, shown.contains("借款金额\n2000.00元\n") && shown.contains("本期应还\n2007.00元\n") && shown.contains("违约金\n0.00元\n"));
        assertTrue(shown.contains("到账银行：招商银行（5678）"));
        assertTrue(text(a, R.id.ProgressMsg).startsWith("已放款至招商银行（尾号5678）"));

        RecyclerView history = a.findViewById(R.id.rv);
        a.findViewById(R.id.orderList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(3, history.getAdapter().getItemCount());
        assertTrue(texts(history).startsWith("借款申请已提交\n"));

        a.findViewById(R.id.btn_next).performClick();
        Intent repay = next(a);
        assertEquals(ContainerFullActivity.class.getName(), repay.getComponent().getClassName());
        assertEquals("OrderCancelFragment", repay.getStringExtra("page_name"));
        assertEquals(orderId, repay.getStringExtra("orderId"));
        assertEquals("1", repay.getStringExtra("orderType"));
        a.findViewById(R.id.btn_delay).performClick();
        Intent renew = next(a);
        assertEquals("DelayContractFragment", renew.getStringExtra("page_name"));
        assertEquals("2", renew.getStringExtra("orderType"));
    }

    @Test
    public void repaidOrderOffersNeitherRepayNorRenewal() throws Exception {
        String repaid = HttpManager.getApi().orderList(1, 1, 10).blockingFirst().getData().getList().get(0).getId();
        Activity a = start(page(ContainerActivity.class, "OrderDetailFragment", null).putExtra("orderId", repaid));
        TestSupport.await(() -> texts(a.findViewById(R.id.ll_device)).contains("已还款"));
        assertEquals(View.GONE, a.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_delay).getVisibility());
    }

    @Test
    public void cardRepaymentIsRefusedUnpaidThenRepaysWhenPaid() throws Exception {
        Activity cancel = repayPage();
        choosePay(cancel, R.id.rb_balance_pay);
        Intent payIntent = next(cancel);
        assertTrue(cancel.isFinishing());
        assertEquals("PayFragment", payIntent.getStringExtra("page_name"));
        assertEquals(1, payIntent.getIntExtra("type", 0));

        Activity pay = start(payIntent);
        TestSupport.await(() -> text(pay, R.id.tv_title).equals("支付") && texts(pay.findViewById(R.id.container)).contains("本期应还：2007.00元"));
        assertTrue(texts(pay.findViewById(R.id.container)).contains("招商银行（尾号5678）\n"));
        pay.findViewById(R.id.tv_get_sms).performClick();
        awaitToast("验证码已发送");
        ((TextView) pay.findViewById(R.id.et_sms_code)).setText(server.lastSmsCode(DEMO));
        pay.findViewById(R.id.btn_next).performClick();
        awaitToast("支付失败：支付通道暂不可用");
        assertFalse(pay.isFinishing());
        assertEquals(3, order(orderId).getStatus());

        server.paid = true;
        pay.findViewById(R.id.btn_next).performClick();
        awaitToast("支付成功");
        assertTrue(pay.isFinishing());
        assertEquals(5, order(orderId).getStatus());
    }

    @Test
    public void payChooserNeedsAChoiceAndTheAlipayApp() throws Exception {
        Activity a = repayPage();
        choosePay(a, 0);
        awaitToast("请选择支付方式");
        choosePay(a, R.id.rb_ali_pay);
        awaitToast("您尚未安装支付宝App，请前往应用市场下载");
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    /** Receives the events the pay web page posts. */
    public static class PayEvents {
        int received;

        @Subscribe
        public void onPaid(PaySuccessEvent event) {
            received++;
        }
    }

    private String alipayUrl() throws Exception {
        Activity a = repayPage();
        choosePay(a, R.id.rb_ali_pay);
        Intent view = next(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(a.isFinishing());
        return view.getDataString();
    }

    /** Opens the pay page at the URL and lets it reach the URL's end; true if the page closed. */
    private static boolean payWebCloses(String url) throws Exception {
        Activity web = start(page(ContainerFullActivity.class, "PayWebFragment", "支付").putExtra("url", url));
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url) && web.isFinishing();
    }

    @Test
    public void alipayPageIsOpenedAndItsEndIsIntercepted() throws Exception {
        install("com.eg.android.AlipayGphone");
        PayEvents events = new PayEvents();
        EventBus.getDefault().register(events);
        try {
            String unpaid = alipayUrl();
            assertTrue(unpaid, unpaid.endsWith("/pay/" + orderId + "/fuiou/fail"));
            assertTrue(payWebCloses(unpaid));
            assertEquals(0, events.received);
            assertEquals(3, order(orderId).getStatus());

            server.paid = true;
            String paid = alipayUrl();
            assertTrue(paid, paid.endsWith("/pay/" + orderId + "/fuiou/suc"));
            assertTrue(payWebCloses(paid));
            assertEquals(1, events.received);
            assertEquals(5, order(orderId).getStatus());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void renewalPageShowsTheOffer() throws Exception {
        Activity a = start(page(ContainerFullActivity.class, "DelayContractFragment", null).putExtra("orderId", orderId).putExtra("orderType", "2"));
        TestSupport.await(() -> texts(a.getWindow().getDecorView()).contains("42.00元"));
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("延长履约期\n") && shown.contains("7天\n")
                && shown.contains(LocalDate.now().plusDays(14) + "\n"));
        assertTrue(a.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void returnShipmentIsStored() throws Exception {
        Activity a = start(page(ContainerActivity.class, "ExpressInfoFragment", "物流信息").putExtra("orderId", orderId));
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(R.id.tv_express).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("顺丰速运", text(a, R.id.company_text));
        ((TextView) a.findViewById(R.id.number_input)).setText("SF1234567890");
        assertTrue(a.findViewById(R.id.btn_next).isEnabled());
        a.findViewById(R.id.btn_next).performClick();
        TestSupport.await(() -> "物流信息已提交".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.await(a::isFinishing);
        java.util.List<com.jalrotro.manyidai.vo.LogisticsVo> history = order(orderId).getHistoryList();
        assertTrue(history.get(history.size() - 1).getStatusStr().startsWith("退货物流已提交：顺丰速运 SF1234567890"));
    }
}
