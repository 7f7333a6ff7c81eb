package com.jalrotro.manyidai.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.jalrotro.manyidai.AppLauncher;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.TestSupport;
import com.jalrotro.manyidai.packing.HomeMainFragment;
import com.jalrotro.manyidai.packing.PackActivity;
import com.jalrotro.manyidai.ui.activity.CompatActivity;
import com.jalrotro.manyidai.ui.activity.MainActivity;
import com.jalrotro.manyidai.ui.activity.SplashActivity;
import com.jalrotro.manyidai.ui.fragment.HomeFragment;
import com.jalrotro.manyidai.utils.SpUtils;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    private Activity launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        return AppLauncher.next(splash);
    }

    @Test
    public void marketOpenFirstLaunchShowsGuideThenMain() throws Exception {
        Activity guide = launch();
        assertTrue(guide instanceof CompatActivity);
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.guide_vp)).getAdapter().getCount());
        assertTrue(SpUtils.getBoolean("isFirst"));
        AppLauncher.tapLastGuidePage(guide);
        MainActivity main = (MainActivity) AppLauncher.next(guide);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertTrue(launch() instanceof MainActivity);
    }

    @Test
    public void marketClosedOrServerDownOpensShell() throws Exception {
        server.marketOpen = false;
        assertShellHome(launch());
        server.stop();
        assertShellHome(launch());
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    private void assertShellHome(Activity activity) {
        PackActivity pack = (PackActivity) activity;
        assertTrue(((RadioButton) pack.findViewById(R.id.rb_home)).isChecked());
        assertTrue(pack.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeMainFragment);
    }

    @Test
    public void versionUpdateShowsDialog() {
        server.versionUpdate = 1;
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && "发现新版本，请更新后继续使用".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
    }

    /** Starts the splash with the permissions refused at the system prompt; returns its dialog. */
    private AlertDialog refusePermissions(SplashActivity splash) {
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash).getNextStartedActivity(); // the system prompt
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void refusedPermissionsAreAskedForAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        for (String permission : PERMISSIONS) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(permission, true);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = refusePermissions(splash);
        assertEquals("为了能正常使用\"借款助手\"，请授予所需权限", shadowOf(dialog).getMessage().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppLauncher.next(splash) instanceof CompatActivity);
    }

    @Test
    public void interruptedPromptIsAskedForAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("为了能正常使用\"借款助手\"，请授予所需权限", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void permissionsRefusedForGoodLetTheUserLeave() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = refusePermissions(splash);
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("\"借款助手\"缺少必要权限"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
