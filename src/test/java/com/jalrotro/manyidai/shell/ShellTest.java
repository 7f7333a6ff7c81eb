package com.jalrotro.manyidai.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.TestSupport;
import com.jalrotro.manyidai.app.AppConfig;
import com.jalrotro.manyidai.packing.PackActivity;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.ui.activity.ContainerFullActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ShellTest extends TestSupport {

    private static PackActivity openPackTab(int tab) {
        PackActivity pack = Robolectric.buildActivity(PackActivity.class).setup().get();
        pack.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return pack;
    }

    private static void assertOpened(Activity from, Class<?> host, String page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(host.getName(), intent.getComponent().getClassName());
        assertEquals(page, intent.getStringExtra("page_name"));
    }

    /** Fills the fields (id, text; a null text taps the view), taps the button, waits for the result. */
    private static String compute(String page, int button, int result, Object... fields) {
        Activity calculator = start(page(ContainerFullActivity.class, page, null));
        for (int i = 0; i < fields.length; i += 2) {
            View view = calculator.findViewById((Integer) fields[i]);
            if (fields[i + 1] == null) {
                view.performClick();
            } else {
                ((EditText) view).setText((String) fields[i + 1]);
            }
        }
        calculator.findViewById(button).performClick();
        TestSupport.await(() -> text(calculator, result).length() > 0);
        return text(calculator, result);
    }

    @Test
    public void calculatorsComputeAndCheckInput() {
        assertEquals("预计税后薪资： 8810.00元", compute("Calculator1Fragment", R.id.confirm, R.id.result,
                R.id.edit1, "10000", R.id.edit2, "1000"));
        assertEquals("预计税后年终奖： 34920.00", compute("Calculator2Fragment", R.id.btn_next, R.id.result, R.id.edit, "36000"));
        assertEquals("预计税后劳务报酬收入： 4200.00", compute("Calculator3Fragment", R.id.btn_next, R.id.result, R.id.edit, "5000"));
        assertEquals("预期收益：600.00", compute("Calculator4Fragment", R.id.confirm, R.id.result,
                R.id.edit1, "10000", R.id.edit2, "6", R.id.radio4, null));
        Activity salary = start(page(ContainerFullActivity.class, "Calculator1Fragment", null));
        salary.findViewById(R.id.confirm).performClick();
        assertEquals("请输入薪资", ShadowToast.getTextOfLatestToast());

        Activity refund = start(page(ContainerFullActivity.class, "Calculator5Fragment", null));
        refund.findViewById(R.id.tv_choose_country).performClick();
        AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(countries).clickOnItem(1);
        countries.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("日本", text(refund, R.id.tv_choose_country));
        ((EditText) refund.findViewById(R.id.et_price)).setText("1000");
        refund.findViewById(R.id.btn_next).performClick();
        assertEquals("退税金额（元）：60.0", text(refund, R.id.tv_price));
        ((EditText) refund.findViewById(R.id.et_price)).setText("1000.5");
        refund.findViewById(R.id.btn_next).performClick();
        assertEquals("退税金额（元）：60.03", text(refund, R.id.tv_price));
    }

    @Test
    public void shellHomeShowsServerDataAndOpensEntries() {
        PackActivity pack = openPackTab(R.id.rb_home);
        TestSupport.await(() -> text(pack, R.id.titles).length() > 0);
        assertEquals("个税起征点调整为每月5000元", text(pack, R.id.titles));
        assertEquals(2, ((ViewPager) ((ViewGroup) pack.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        pack.findViewById(R.id.tv_salary).performClick();
        assertOpened(pack, ContainerFullActivity.class, "Calculator1Fragment");
        pack.findViewById(R.id.iv_tally).performClick();
        assertOpened(pack, ContainerFullActivity.class, "tallyFragment");
        pack.findViewById(R.id.ll_news).performClick();
        assertEquals("1", shadowOf(pack).peekNextStartedActivity().getStringExtra("id"));
        assertOpened(pack, ContainerActivity.class, "NewsDetailsFragment");
    }

    private static void record(Activity book, String amount) {
        View form = book.findViewById(R.id.form);
        RecyclerView tabs = form.findViewById(R.id.rv);
        TestSupport.await(() -> tabs.getChildCount() > 0);
        tabs.getChildAt(0).performClick();
        ((EditText) form.findViewById(R.id.edit)).setText(amount);
        form.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void accountBookRecordsExpenseAndIncome() {
        Activity book = start(page(ContainerFullActivity.class, "tallyFragment", null));
        TestSupport.await(() -> text(book, R.id.tv_pay_total).equals("本月支出\n0.00"));
        book.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());
        record(book, "25.5");
        TestSupport.await(() -> text(book, R.id.tv_pay_total).equals("本月支出\n25.50"));
        book.findViewById(R.id.rb_revenue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        record(book, "1000");
        TestSupport.await(() -> text(book, R.id.tv_income_total).equals("本月收入\n1000.00"));
        assertEquals("本月支出\n25.50", text(book, R.id.tv_pay_total));
    }

    @Test
    public void newsDetailShowsArticle() {
        Activity news = start(page(ContainerActivity.class, "NewsDetailsFragment", "资讯详情").putExtra("id", "2"));
        TestSupport.await(() -> text(news, R.id.news_title).length() > 0);
        assertEquals("年终奖如何计税更划算", text(news, R.id.news_title));
        assertEquals("2019-02-15 10:30:00", text(news, R.id.news_time));
        assertEquals(true, text(news, R.id.news_content).startsWith("全年一次性奖金"));
    }

    @Test
    public void discoverLinksOpenCalculators() throws Exception {
        PackActivity pack = openPackTab(R.id.rb_discover);
        WebView web = pack.findViewById(R.id.web_view);
        assertEquals(AppConfig.BASE_URL + "page/discover.html", shadowOf(web).getLastLoadedUrl());
        Object js = shadowOf(web).getJavascriptInterface("android");
        String[][] links = {{"toPhasedCalculation", "Calculator1Fragment"}, {"toTaxRefundCalculation", "Calculator2Fragment"}};
        for (String[] link : links) {
            Method method = js.getClass().getMethod(link[0]);
            method.setAccessible(true);
            method.invoke(js);
            assertOpened(pack, ContainerFullActivity.class, link[1]);
        }
    }

    @Test
    public void minePackOpensItsPages() {
        TestSupport.login("13812345678");
        PackActivity pack = openPackTab(R.id.rb_my);
        assertEquals("138****5678", text(pack, R.id.tv_phone));
        pack.findViewById(R.id.tv_about_us).performClick();
        assertOpened(pack, ContainerActivity.class, "AboutUsFragment");
        pack.findViewById(R.id.tv_settings).performClick();
        assertOpened(pack, ContainerActivity.class, "SettingsFragment");
        pack.findViewById(R.id.tv_my_bank).performClick();
        TestSupport.await(() -> "您尚未进行实名认证".equals(ShadowToast.getTextOfLatestToast()));
    }
}
