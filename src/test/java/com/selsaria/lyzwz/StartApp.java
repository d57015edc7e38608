/*
 * Runs the app's startup path under Robolectric as one test that prints instead of asserting. It
 * builds the splash screen, clicks tv_sub in the latest dialog, then starts MainActivity from the
 * intent the splash screen launched. Next it clicks, in turn, each child of the first child of
 * ctlMain. After each step, print lists the text of every shown TextView in the window's view
 * tree.
 */
package com.selsaria.lyzwz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: the app in its host. Robolectric launches SplashActivity with the
 * stand-in servers up, agrees to the privacy dialog, and prints what each screen shows, then
 * walks Main's bottom tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        TestSupport.servers();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("SplashActivity", splash.getWindow().getDecorView());
        // Taken as the dialog the splash screen opened during setup; tv_sub is the view clicked to
        // agree.
        Dialog privacy = ShadowDialog.getLatestDialog();
        print("privacy dialog", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.tv_sub).performClick();
        TestSupport.idle(500);
        // MainActivity is built from exactly this intent, so it gets the same extras the splash
        // screen put in it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The tab buttons are taken as the children of ctlMain's first child, and they are clicked
        // in index order from 0.
        ViewGroup tabs = (ViewGroup) main.binding.ctlMain.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            TestSupport.idle(2000);
            print("MainActivity, tab " + i, main.getWindow().getDecorView());
        }
    }

    private static void print(String screen, View root) {
        StringBuilder out = new StringBuilder("== " + screen + " ==\n");
        collect(root, out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree (a
        // tab's other pages, say) is skipped, children included.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Newlines become spaces, so each text stays on one output line, indented by two
                // spaces.
                out.append("  ").append(text.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
