package com.jalrotro.manyidai.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.TestSupport;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.utils.DialogUtils;
import com.jalrotro.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared steps of the account and support tests: pages opened as their openers open them, taps,
 * typing and waits on what the user sees.
 */
abstract class PageTest {
    static final String PHONE = "13800001111";
    StubServer server;

    @Before
    public void startServer() {
        server = TestSupport.server();
    }

    static Intent page(String name, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("page_name", name).putExtra("page_title", title);
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The dialog helper keeps its dialog in a static field: close it while its window lives. */
    @After
    public void closeDialog() {
        DialogUtils.dismiss();
    }

    /** The next activity the screen starts, waited for. */
    static Intent next(Activity from) {
        TestSupport.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** A view of the hosted page (the page's own ids can repeat the toolbar's). */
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

    static void awaitToast(String text) {
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lays the screen out, as a frame would, and returns the row at the position. */
    static View row(Activity a, int listId, int position) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return ((RecyclerView) view(a, listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether some text view under the root shows exactly this text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
