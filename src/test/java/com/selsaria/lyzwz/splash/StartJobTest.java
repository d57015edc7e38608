/*
 * Covers app start under Robolectric: the splash screen's privacy dialog on first run, its timed
 * jump to the main screen once privacy was accepted, closing when privacy is declined, and leaving
 * the main screen by pressing back twice. The tests read the dialog with ShadowDialog and the
 * started intents with shadowOf. They drive the main looper by hand, so delayed work runs only
 * when the looper is idled. The privacy flag lives in the app's Cons.USER_INFO shared preferences,
 * which prefs() opens. The main screen's tabs are switched with SpeechMedia.clickTab and checked
 * by which single fragment is visible.
 */
package com.selsaria.lyzwz.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.files.FilesFragment;
import com.selsaria.lyzwz.home.HomeFragment;
import com.selsaria.lyzwz.my.MyFragment;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void firstRunAsksPrivacyThenMainShowsTabs() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // tv_sub is the agree button; idling the looper afterwards runs any work the click posted
        // before the started intent is read.
        dialog.findViewById(R.id.tv_sub).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // The main screen is built from the same intent the splash started, so it starts the way
        // the real app would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(HomeFragment.class, shownFragment(main));
        SpeechMedia.clickTab(main, 1);
        assertEquals(FilesFragment.class, shownFragment(main));
        assertEquals("文件库", main.binding.tvTitle.getText().toString());
        // The files tab shows the tvDeal action in the title bar, and the My tab hides it.
        assertTrue(main.binding.tvDeal.isShown());
        SpeechMedia.clickTab(main, 2);
        assertEquals(MyFragment.class, shownFragment(main));
        assertFalse(main.binding.tvDeal.isShown());
        SpeechMedia.clickTab(main, 0);
        assertEquals(HomeFragment.class, shownFragment(main));
    }

    @Test
    public void laterRunOpensMainAfterThreeSeconds() {
        // commit, unlike apply, writes the flag synchronously, so the splash already sees privacy
        // as accepted when it starts.
        prefs().edit().putBoolean(Cons.FLAG_USER_PRIVACY, true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Moving the clock 2500 ms starts nothing; another 600 ms makes 3100 ms in all, which
        // passes the three-second mark and starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // tv_exit is the decline button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("removal")
    public void backTwiceOnMainLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows a warning toast; the second one reaches System.exit.
        main.onBackPressed();
        assertEquals("再次操作退出程序", ShadowToast.getTextOfLatestToast());
        // A SecurityManager whose checkExit records the status and throws stops System.exit from
        // ending the test JVM. Its empty checkPermission allows everything else, so installing it
        // and restoring the old manager both succeed.
        SecurityManager before = System.getSecurityManager();
        int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            main.onBackPressed();
        } catch (SecurityException expected) {
        } finally {
            // The previous manager is restored in finally, even if the second back press throws
            // something other than the expected exception.
            System.setSecurityManager(before);
        }
        // Status 0 means exit was called with a normal status; -1 would mean exit was never
        // reached.
        assertEquals(0, exitStatus[0]);
    }

    /**
     * Returns the class of the one visible fragment, or null if none is visible; the assertNull
     * fails the test if a second visible fragment turns up.
     */
    private static Class<?> shownFragment(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull(shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private static android.content.SharedPreferences prefs() {
        return org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences(Cons.USER_INFO, Context.MODE_PRIVATE);
    }
}
