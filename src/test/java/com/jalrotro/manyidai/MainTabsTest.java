package com.jalrotro.manyidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.jalrotro.manyidai.app.App;
import com.jalrotro.manyidai.ui.activity.MainActivity;
import com.jalrotro.manyidai.ui.fragment.HomeFragment;
import com.jalrotro.manyidai.ui.fragment.MineFragment;
import com.jalrotro.manyidai.ui.fragment.order.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The three bottom tabs of MainActivity, its logout and its back press. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends TestSupport {
    private MainActivity main;

    private void tap(int tab) {
        main.findViewById(tab).performClick();
        // Runs what the click posted to the main looper, such as fragment transactions and started
        // activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one fragment of the container that is not hidden. */
    private Fragment shown() {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in the container count as tabs.
            if (f.getId() == R.id.container && !f.isHidden()) {
                // Fails as soon as a second visible tab is found.
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    private void assertHome() {
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void loggedOutTabsOpenOnePhoneCheckOverHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While logged out, each tab must open the phone check once, and Home must stay checked
        // and shown.
        for (int tab : new int[]{R.id.rb_order, R.id.rb_my}) {
            tap(tab);
            Intent check = shadowOf(main).getNextStartedActivity();
            assertEquals("CheckPhoneFragment", check.getStringExtra("page_name"));
            // Exactly one activity is started per tap.
            assertNull(shadowOf(main).getNextStartedActivity());
            assertHome();
        }
    }

    @Test
    public void loggedInTabsSwitchAndLogoutReturnsHome() {
        TestSupport.login(PHONE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        tap(R.id.rb_order);
        assertTrue(shown() instanceof OrderFragment);
        tap(R.id.rb_my);
        assertTrue(shown() instanceof MineFragment);
        // After recreate, the Mine tab must be shown again, and the container must still hold
        // three fragments, not new copies.
        main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof MineFragment);
        assertEquals(3, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.container).count());
        // Logging out must bring back Home without any tap.
        App.session.logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertHome();
    }

    @Test
    public void secondBackPressWithinTwoSecondsLeaves() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows the toast; a second press right after finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
