package com.selsaria.lyzwz.utils.safe;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;

import com.selsaria.lyzwz.BuildConfig;

/**
 * Anti-tamper: a release build that finds itself debuggable (repackaged with
 * android:debuggable="true" to be attached to) ends its own process.
 */
public class DebuggerUtils {

    public static void checkDebuggableInNotDebugModel(Context context) {
        // The flag reflects the debuggable attribute of the installed package.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Debug builds are debuggable by design, so only a release build ends itself. It ends at
        // once, with no lifecycle callbacks.
        if (debuggable && !BuildConfig.DEBUG) {
            Process.killProcess(Process.myPid());
        }
    }
}
