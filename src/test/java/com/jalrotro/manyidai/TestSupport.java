package com.jalrotro.manyidai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.manyidai.utils.DialogUtils;
import com.jalrotro.manyidai.utils.SpUtils;
import com.jalrotro.stub.server.StubServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared by the tests: the server stand-in on the port AppConfig points at, the bounded wait for
 * asynchronous results, a logged-in user, and the steps on a page: opened as its opener opens it,
 * typing, taps and waits on what the user sees.
 */
public abstract class TestSupport {
    /**
     * Letters and digits, eight long: the sign-up and login pages accept this, while AccountTest
     * shows "abcdefgh" and "12345" refused.
     */
    public static final String PASSWORD = "abc12345";
    /**
     * Pages show this masked as "138****1111": the first three and last four digits.
     */
    public static final String PHONE = "13800001111";
    /** The stand-in's demo account: every verification done, card bound, one repaid loan. */
    public static final String DEMO = "13900000000";
    protected StubServer server;

    @Before
    public void startServer() {
        // Each test takes the server from server(), so it starts from reset state.
        server = server();
    }

    /** The dialog helper keeps its dialog in a static field: close it while its window lives. */
    @After
    public void closeDialog() {
        DialogUtils.dismiss();
    }

    /** Starts the stand-in once and gives each test fresh state. */
    public static StubServer server() {
        // 8686 must stay the port the app's config points at, or every request misses this server.
        StubServer server = StubServer.start(8686);
        // Without the reset, a phone registered by an earlier test would send the check page to
        // login instead of sign-up.
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        // Checked before idling, so a condition that already holds returns without running queued
        // work.
        boolean met = condition.getAsBoolean();
        while (!met && System.currentTimeMillis() < deadline) {
            // Callbacks reach the page through the main looper; the sleep gives the request
            // threads time between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag; the loop ends and the assertion below fails unless the
                // condition already held.
                Thread.currentThread().interrupt();
                break;
            }
            met = condition.getAsBoolean();
        }
        assertTrue("condition not met in time", met);
    }

    /** Registers the phone on the server and stores the session as the login page does. */
    public static void login(String phone) {
        // The token comes from the server, so the app's requests with it are accepted.
        String token = StubServer.get().registerUser(phone, PASSWORD);
        // The same keys the app reads; the login page also takes its phone from "userPhone".
        SpUtils.putString("userPhone", phone);
        SpUtils.putString("token", token);
    }

    /** Installs an app the page looks for (Alipay, QQ). */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Before this, the package manager reports the app as absent and the page reacts to that.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The intent an opener builds for a page hosted by the container activity. */
    public static Intent page(Class<? extends Activity> host, String name, String title) {
        // The host picks the fragment by "page_name" and sets its title from "page_title".
        return new Intent(RuntimeEnvironment.getApplication(), host).putExtra("page_name", name).putExtra("page_title", title);
    }

    /** Starts the intent's activity and lets its first work run. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A start(Intent intent) {
        try {
            // The intent must name an explicit component; intents taken from next() carry one.
            Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
            A activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs the work the page posted while starting, such as its first request callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the screen starts, waited for. */
    public static Intent next(Activity from) {
        // Peeking leaves the intent queued; the get below removes it, so the next call sees the
        // following start.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** A view of the hosted page (its ids can repeat the toolbar's), else of the whole screen. */
    public static <V extends View> V view(Activity a, int id) {
        // Looked up in the container first: the screen-wide lookup would return the first match,
        // which can be the toolbar's.
        View container = a.findViewById(R.id.container);
        V view = container == null ? null : container.findViewById(id);
        return view != null ? view : a.findViewById(id);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    public static void click(Activity a, int id) {
        // performClick returns false when the view has no click listener, so an unwired view fails
        // here.
        assertTrue(view(a, id).performClick());
    }

    public static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    public static void awaitText(Activity a, int id, String text) {
        await(() -> text.equals(text(a, id)));
    }

    public static void awaitToast(String text) {
        // Null before any toast; equals on the expected text keeps the wait from throwing.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the message dialog with this text (the loading dialog is an AlertDialog too). */
    public static AlertDialog awaitDialog(String message) {
        // The loading dialog can be the latest one for a while, so the message decides.
        // String.valueOf turns a missing message into "null", which never matches.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Lays the screen out, as a frame would, and returns the row at the position. */
    public static View row(Activity a, int listId, int position) {
        View decor = a.getWindow().getDecorView();
        // A RecyclerView creates rows only on layout. At 480 by 800 px the row must fall inside
        // that height, or its holder is null and this throws.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return ((RecyclerView) view(a, listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every text shown under the view, one per line. */
    public static String texts(View v) {
        // A TextView counts even when hidden; only hidden groups are skipped.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
