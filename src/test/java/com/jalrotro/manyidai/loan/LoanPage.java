package com.jalrotro.manyidai.loan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.TestSupport;
import com.jalrotro.stub.server.StubServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the loan tests: pages opened as their openers open them, taps and waits. */
abstract class LoanPage {
    static final String PHONE = "13812345678";
    static final String DEMO = "13900000000";
    StubServer server;

    @Before
    public void startServer() {
        server = TestSupport.server();
    }

    static Intent page(Class<? extends Activity> host, String name, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), host).putExtra("page_name", name).putExtra("page_title", title);
    }

    static <A extends Activity> A start(Class<A> host, Intent intent) {
        A activity = Robolectric.buildActivity(host, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Intent next(Activity from) {
        Intent[] started = new Intent[1];
        TestSupport.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    static <V extends View> V view(Activity a, int id) {
        return a.findViewById(R.id.container).findViewById(id);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    static void click(Activity a, int id) {
        assertTrue(view(a, id).performClick());
    }

    static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    static void awaitText(Activity a, int id, String text) {
        TestSupport.await(() -> text.equals(text(a, id)));
    }

    static void awaitToast(String text) {
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static View row(Activity a, int position) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return ((RecyclerView) view(a, R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }
}
