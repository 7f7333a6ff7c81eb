package com.jalrotro.manyidai.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.webkit.WebView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.TestSupport;
import com.jalrotro.manyidai.app.AppConfig;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.ui.activity.ContainerFullActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile verification pages, opened as PerfectInfo opens them. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPagesTest extends TestSupport {

    @Test
    public void realNameIsCheckedThenPerfectInfoShowsIt() {
        TestSupport.login(PHONE);
        ContainerFullActivity a = start(page(ContainerFullActivity.class, "RealNameFragment", "实名认证"));
        assertEquals("实名认证", text(a, R.id.tv_title));
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_id_card, "110101199001011234");
        click(a, R.id.btn_next);
        TestSupport.await(a::isFinishing);
        awaitToast("实名认证成功");

        ContainerActivity info = start(page(ContainerActivity.class, "PerfectInfoFragment", "我的资料"));
        awaitText(info, R.id.percent_text, "20%");
        assertEquals("已完成", text(info, R.id.real_name_view));
        assertTrue(view(info, R.id.real_name_view).isSelected());
        assertEquals("未完成", text(info, R.id.phone_view));
        click(info, R.id.btn_address_book);
        Intent next = next(info);
        assertEquals("AddressBookFragment", next.getStringExtra("page_name"));
        assertEquals(0, next.getIntExtra("verifyStatus", -1));
    }

    @Test
    public void stepsWaitForRealName() {
        TestSupport.login(PHONE);
        ContainerActivity info = start(page(ContainerActivity.class, "PerfectInfoFragment", "我的资料"));
        awaitText(info, R.id.real_name_view, "未完成");
        assertEquals("0%", text(info, R.id.percent_text));
        click(info, R.id.btn_operator);
        awaitToast("请先进行实名认证");
        assertNull(shadowOf(info).getNextStartedActivity());
        click(info, R.id.btn_real_name);
        assertEquals("RealNameFragment", next(info).getStringExtra("page_name"));
    }

    @Test
    public void addressBookUploadsTheContacts() {
        TestSupport.login(PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Intent intent = page(ContainerActivity.class, "AddressBookFragment", "上传通讯录");
        ContainerActivity a = start(intent.putExtra("verifyStatus", 0));
        assertEquals("通讯录未上传", text(a, R.id.tv_status));
        click(a, R.id.btn_next);
        TestSupport.await(a::isFinishing);
        awaitToast("通讯录上传成功");
        a = start(intent.putExtra("verifyStatus", 1));
        assertEquals("通讯录已上传", text(a, R.id.tv_status));
    }

    @Test
    public void operatorOpensItsSuccessPage() {
        TestSupport.login(PHONE);
        ContainerActivity a = start(page(ContainerActivity.class, "OperatorFragment", "运营商"));
        assertEquals("手机号码：" + PHONE, text(a, R.id.tv_phone));
        type(a, R.id.et_service_pwd, "123456");
        click(a, R.id.btn_next);
        Intent next = next(a);
        assertEquals(ContainerFullActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("OperatorSuccessFragment", next.getStringExtra("page_name"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void boundCardIsShown() {
        TestSupport.login(PHONE);
        ContainerActivity a = start(page(ContainerActivity.class, "BindBankCardFragment", "绑定银行卡"));
        type(a, R.id.et_card_no, "6222020200112233445");
        type(a, R.id.et_bank_name, "工商银行");
        type(a, R.id.et_phone, PHONE);
        click(a, R.id.btn_next);
        TestSupport.await(a::isFinishing);
        awaitToast("银行卡绑定成功");
        a = start(page(ContainerActivity.class, "BankCardFragment", "绑定银行卡"));
        awaitText(a, R.id.tv_bank_name, "工商银行");
        String card = text(a, R.id.tv_card_no);
        assertTrue(card, card.startsWith("*") && card.endsWith("3445"));
    }

    @Test
    public void sesameIsAuthorizedInAlipayThenOpensTheCreditPage() throws Exception {
        TestSupport.login(PHONE);
        ContainerActivity a = start(page(ContainerActivity.class, "SesameFragment", "芝麻信用认证"));
        click(a, R.id.btn_next);
        awaitToast("请先安装支付宝APP");
        install("com.eg.android.AlipayGphone");
        click(a, R.id.btn_next);
        Intent auth = next(a);
        assertEquals(Intent.ACTION_VIEW, auth.getAction());
        assertTrue(a.isFinishing());
        // Alipay opens the authorization address.
        assertEquals(200, ((HttpURLConnection) new URL(auth.getDataString()).openConnection()).getResponseCode());

        a = start(page(ContainerActivity.class, "SesameFragment", "芝麻信用认证"));
        click(a, R.id.btn_next);
        Intent next = next(a);
        assertEquals("WebPageFragment", next.getStringExtra("page_name"));
        assertEquals(AppConfig.sesameUrl, next.getStringExtra("url"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void webPageLoadsTheProtocol() {
        Intent intent = page(ContainerFullActivity.class, "WebPageFragment", "注册协议").putExtra("url", AppConfig.XY_ZC);
        ContainerFullActivity a = start(intent);
        assertEquals(AppConfig.XY_ZC, shadowOf((WebView) view(a, R.id.web_view)).getLastLoadedUrl());
        assertEquals("注册协议", text(a, R.id.tv_title));
        click(a, R.id.tv_left);
        assertTrue(a.isFinishing());
    }

    /** The phone's contacts: one entry. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"李四", "13700001111"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
