// Stand-in for Baidu TTS's LoggerProxy: switches the synthesizer's log on or off.
package com.baidu.tts.chainofresponsibility.logger;

import android.util.Log;

public class LoggerProxy {

    private static volatile boolean printable;

    public static void printable(boolean printable) {
        LoggerProxy.printable = printable;
    }

    public static void d(String tag, String message) {
        if (printable) {
            Log.d(tag, message);
        }
    }
}
