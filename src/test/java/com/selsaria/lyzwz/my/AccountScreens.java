package com.selsaria.lyzwz.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The account screens' tests: the app from its launcher to the My tab, and what a screen opens. */
public final class AccountScreens {
    private AccountScreens() {
    }

    /** First run: Splash, its privacy dialog agreed, Main on the My tab (stand-ins up). */
    public static MainActivity myTab() {
        // The test servers must be up before Splash makes its first calls.
        TestSupport.servers();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // tv_sub agrees to the privacy dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sub).performClick();
        return myTab(splash);
    }

    /** Main as the Splash whose privacy dialog was just agreed starts it, on the My tab. */
    public static MainActivity myTab(SplashActivity splash) {
        // Runs the work Splash posted, which starts Main.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = opened(splash, MainActivity.class);
        // Tab 2 is My.
        SpeechMedia.clickTab(main, 2);
        return main;
    }

    public static MyFragment my(MainActivity main) {
        return SpeechMedia.fragment(main, MyFragment.class);
    }

    /** Clicks row `index` of the My tab's list (0 feedback, 1 service, 2 about, 3 settings). */
    public static void row(MainActivity main, int index) {
        // getChildAt counts only laid-out rows, so the index matches the row only while all four
        // are on screen.
        my(main).binding.rvItem.getChildAt(index).performClick();
    }

    /** The activity `from` started last, which must be `type`, created with the intent it got. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails if another screen opened; null, meaning no screen opened at all, throws.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Built with the same intent, so its extras arrive.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The first view under `root` showing `text`. */
    public static View withText(View root, String text) {
        // Depth-first, the root before its children; the text must match exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
