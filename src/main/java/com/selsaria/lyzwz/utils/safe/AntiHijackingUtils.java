package com.selsaria.lyzwz.utils.safe;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selsaria.lyzwz.utils.ToastUtil;

/**
 * Warns the user when the app leaves the screen: if no screen of the app is resumed shortly after
 * one pauses, something else (possibly a look-alike window) now covers it. Screens that open
 * another app on purpose (camera, pickers) pass whiteList to skip the warning.
 */
public class AntiHijackingUtils {

    /** Time for the next screen of the app to resume after one pauses. */
    private static final long CHECK_DELAY = 1000;

    /**
     * One instance serves every screen, so one screen's pause can be cancelled by the next
     * screen's resume.
     */
    private static AntiHijackingUtils instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingCheck;

    /**
     * The synchronized lazy creation yields a single instance even if first called from two
     * threads.
     */
    public static synchronized AntiHijackingUtils getinstance() {
        if (instance == null) {
            instance = new AntiHijackingUtils();
        }
        return instance;
    }

    /** A screen of the app is in front again: nothing to warn about. */
    public void onResume() {
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }
    }

    public void onPause(Activity activity, boolean whiteList) {
        // Any earlier check is dropped first, so at most one is ever pending.
        onResume();
        // A whitelisted pause schedules nothing.
        if (whiteList) {
            return;
        }
        // The application context keeps the delayed toast from holding the paused activity.
        Context context = activity.getApplicationContext();
        pendingCheck = () -> {
            // Cleared first, so a later onResume has nothing left to remove.
            pendingCheck = null;
            CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
            ToastUtil.showLong(context, appName + "已切换至后台运行，请注意核实当前界面");
        };
        // If any screen of the app resumes within 1000 ms, onResume cancels this warning.
        handler.postDelayed(pendingCheck, CHECK_DELAY);
    }
}
