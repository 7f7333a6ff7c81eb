package com.jalrotro.manyidai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.manyidai.packing.PackActivity;
import com.jalrotro.manyidai.ui.activity.CompatActivity;
import com.jalrotro.manyidai.ui.activity.MainActivity;
import com.jalrotro.manyidai.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Starts the app as the launcher does, under Robolectric: the server stand-in, SplashActivity with
 * ACTION_MAIN + CATEGORY_LAUNCHER, the permissions it asks for granted, then each screen the app
 * opens (the guide's last page tapped) up to MainActivity or PackActivity. Prints each screen's
 * activity, fragments and texts and saves target/screens/N-Activity.png.
 * {@code mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dmarket=closed]}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /** OkHttp's request log, kept quiet here (held so that the setting stays). */
    private static final Logger HTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");

    @Test
    public void launch() throws Exception {
        // Silenced before the first request of the run.
        HTTP_LOG.setLevel(Level.OFF);
        // Removes screenshots from earlier runs; listFiles returns null while the folder does not
        // exist.
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        String market = System.getProperty("market", "open");
        // Any market value other than "closed" counts as open.
        TestSupport.server().marketOpen = !"closed".equals(market);
        System.out.println("服务替身 http://127.0.0.1:8686/ market=" + market);
        Activity activity = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The splash must have asked for permissions during setup; otherwise request is null.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("权限请求: " + String.join(", ", request.requestedPermissions) + " -> 允许");
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // The result array is all zeros, and PERMISSION_GRANTED is 0, so every permission reads as
        // granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // Ends at MainActivity or PackActivity, or when next finds no started activity within its
        // timeout.
        for (int step = 1; activity != null; step++) {
            show(activity, step);
            if (activity instanceof MainActivity || activity instanceof PackActivity) {
                break;
            }
            // CompatActivity is the guide here, and only tapping its last page moves the app on.
            if (activity instanceof CompatActivity) {
                tapLastGuidePage(activity);
            }
            activity = next(activity);
        }
    }

    /** Builds the next activity the app started, waiting up to ten seconds; null if none. */
    public static Activity next(Activity from) throws Exception {
        // Ten seconds of real time. Each turn advances the main looper by 50 ms and sleeps 10 ms
        // so background threads can post back.
        long deadline = System.currentTimeMillis() + 10000;
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // The class named in the intent's component is built and set up with that same intent.
        return intent == null ? null : Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Moves the guide to its last page and taps it. */
    public static void tapLastGuidePage(Activity guide) {
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        // Jumping without smooth scroll puts the page in place at once; the idle lets the pager
        // attach its children.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Pager children are not indexed by page, so every attached child with a click listener is
        // clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
    }

    private static void show(Activity activity, int step) throws Exception {
        // 100 rounds of 20 ms looper time and a 15 ms sleep give about 2 s of main-looper time for
        // delayed posts and network replies before the capture.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(15);
        }
        View decor = activity.getWindow().getDecorView();
        // Same 480x800 as the bitmap, so the capture covers the whole laid-out screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // For example, step 3 on MainActivity gives target/screens/3-MainActivity.png.
        File file = new File("target/screens", step + "-" + activity.getClass().getSimpleName() + ".png");
        // The folder may not exist yet on a first run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> fragments = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            addFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), fragments);
        }
        List<String> texts = new ArrayList<>();
        addTexts(decor, texts);
        System.out.println("== " + step + " " + activity.getClass().getSimpleName() + " " + fragments + " -> " + file);
        System.out.println("   " + String.join(" | ", texts));
    }

    private static void addFragments(List<Fragment> list, List<String> names) {
        for (Fragment fragment : list) {
            // Only visible fragments are listed, each followed by its visible children.
            if (fragment.isVisible()) {
                names.add(fragment.getClass().getSimpleName());
                addFragments(fragment.getChildFragmentManager().getFragments(), names);
            }
        }
    }

    private static void addTexts(View view, List<String> texts) {
        // Hidden subtrees are skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces, so each screen's texts print on one line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
