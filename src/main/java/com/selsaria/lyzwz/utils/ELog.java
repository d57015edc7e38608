package com.selsaria.lyzwz.utils;

import android.util.Log;

import com.selsaria.lyzwz.BuildConfig;

/**
 * Error log of the app, written only in builds that switch BuildConfig.LOG_DEBUG on.
 */
public class ELog {

    private static final String TAG = "ELog";

    public static void e(String msg) {
        // When LOG_DEBUG is false nothing is logged, though the caller has still built msg.
        if (BuildConfig.LOG_DEBUG) {
            Log.e(TAG, msg);
        }
    }
}
