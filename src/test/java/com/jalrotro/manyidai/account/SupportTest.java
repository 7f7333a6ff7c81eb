package com.jalrotro.manyidai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.TestSupport;
import com.jalrotro.library.rvlib.CommonAdapter;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.ui.fragment.MessageFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Feedback, customer service, the official account, messages and the about page.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportTest extends TestSupport {

    @Test
    public void feedbackIsSubmittedAndEmptyContentRefused() throws Exception {
        TestSupport.login(PHONE);
        Activity page = start(page(ContainerActivity.class, "FeedbackFragment", "意见反馈"));
        // Whitespace only counts as empty.
        type(page, R.id.et_content, "   ");
        click(page, R.id.btn_submit);
        awaitToast("内容不能为空");

        type(page, R.id.et_content, "希望增加还款提醒");
        // The counter shows 200 minus the typed length: eight characters give 192/200.
        assertEquals("192/200", text(page, R.id.tv_count));
        click(page, R.id.btn_submit);
        // ProgressDialog extends AlertDialog, so the loading dialog is excluded from the wait.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("提交成功\n您的意见我们已经收到", shadowOf(dialog).getMessage().toString());
        // Each stored row holds phone, then content; the reset leaves this test's row first.
        List<String[]> stored = server.feedback();
        assertEquals(PHONE, stored.get(0)[0]);
        assertEquals("希望增加还款提醒", stored.get(0)[1]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.await(page::isFinishing);
    }

    @Test
    public void servicePageDialsFromItsDialog() throws Exception {
        Activity page = start(page(ContainerActivity.class, "ServiceFragment", "咨询客服"));
        TestSupport.await(() -> "400-666-8686".equals(text(page, R.id.tv_phone1)));
        assertEquals("021-61238686", text(page, R.id.tv_phone2));
        click(page, R.id.layout_phone);
        // The contact dialog shows synchronously, so there is no wait.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView phone1 = dialog.findViewById(R.id.phone1);
        assertEquals("400-666-8686", phone1.getText().toString());
        phone1.performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:400-666-8686", dial.getDataString());

        click(page, R.id.layout_message);
        assertEquals("FeedbackFragment", next(page).getStringExtra("page_name"));
    }

    @Test
    public void qqContactsNeedTheQqApp() throws Exception {
        // Service type "2" makes the contacts QQ numbers; serviceValue1 is the first one.
        server.serviceType = "2";
        server.serviceValue1 = "800012345";
        Activity page = start(page(ContainerActivity.class, "ServiceFragment", "咨询客服"));
        TestSupport.await(() -> "800012345".equals(text(page, R.id.tv_phone1)));
        click(page, R.id.layout_phone);
        ShadowDialog.getLatestDialog().findViewById(R.id.phone1).performClick();
        // Without the QQ app the tap only toasts and starts nothing.
        awaitToast("请确认安装了QQ客户端");
        install("com.tencent.mobileqq");
        ShadowDialog.getLatestDialog().findViewById(R.id.phone1).performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void wechatCopyPutsAccountOnClipboard() throws Exception {
        Activity page = start(page(ContainerActivity.class, "WechatFragment", "关注公众号"));
        click(page, R.id.copy_wechat);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying also shows a dialog with the copy hint.
        assertEquals("示例公众号", clipboard.getText().toString());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(page.getString(R.string.copy_wechat), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void messageOpensItsDetail() throws Exception {
        TestSupport.login(PHONE);
        Activity list = start(page(ContainerActivity.class, "MessageFragment", "消息中心"));
        RecyclerView rv = view(list, R.id.recycler_view);
        // A new user already has at least two messages on the server.
        TestSupport.await(() -> rv.getAdapter().getItemCount() >= 2);
        assertTrue(texts(row(list, R.id.recycler_view, 0)).contains("安全提示\n"));
        row(list, R.id.recycler_view, 0).performClick();
        Intent intent = next(list);
        assertEquals("MessageDetailFragment", intent.getStringExtra("page_name"));

        Activity detail = start(intent);
        TestSupport.await(() -> texts(view(detail, R.id.container)).contains("安全提示\n"));
        assertTrue(texts(view(detail, R.id.container)).contains("请勿向任何人透露短信验证码和交易密码，官方客服不会向您索要。\n"));
    }

    @Test
    public void returningToTheListAfterASecondPageShowsEachMessageOnce() {
        TestSupport.login(PHONE);
        // With PHONE's two other messages that makes twelve: ten on the first page, two after
        // loading more.
        for (int i = 0; i < 10; i++) {
            server.addMessage(PHONE, "通知" + i, "内容" + i);
        }
        // Built through a controller, not start(), so pause and resume can be driven.
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class,
                page(ContainerActivity.class, "MessageFragment", "消息中心")).setup();
        CommonAdapter<?> adapter = (CommonAdapter<?>) ((RecyclerView) view(controller.get(), R.id.recycler_view)).getAdapter();
        TestSupport.await(() -> adapter.getData().size() == 10);
        ((MessageFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container)).onLoadMore();
        TestSupport.await(() -> adapter.getData().size() == 12);
        controller.pause().resume();
        // Resuming reloads the first page and replaces the list, so no message shows twice.
        TestSupport.await(() -> adapter.getData().size() == 10);
    }

    @Test
    public void aboutUsShowsNameAndVersion() throws Exception {
        Activity page = start(page(ContainerActivity.class, "AboutUsFragment", "关于我们"));
        assertEquals("借款助手 V1.0.0", text(page, R.id.version_text));
    }
}
