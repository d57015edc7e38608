package com.selsaria.lyzwz.exception_handle;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Keeps the app alive through uncaught exceptions and hands each one to an ExceptionHandler.
 * <p>
 * Other threads: through the default uncaught-exception handler. Main thread: a message posted
 * to the main looper runs the looper itself in a loop, so an exception thrown by any later main
 * thread message ends that inner Looper.loop() and is caught here instead of ending the process;
 * then the loop is entered again. This is done only when the main thread is itself being run by
 * Looper.loop() (as on a device, from ActivityThread.main): where something else dispatches the
 * main queue message by message (a test host driving the main looper step by step), an inner
 * loop would block that driver for good, so main-thread exceptions are left to it.
 */
public final class Cockroach {

    /**
     * Called for every caught exception. Main-thread exceptions arrive on the main thread; others
     * arrive on the failing thread as it ends.
     */
    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private static final String TAG = "Cockroach";

    private static ExceptionHandler sExceptionHandler;
    private static boolean sInstalled;

    private Cockroach() {
    }

    public static synchronized void install(ExceptionHandler exceptionHandler) {
        // A later install only replaces the handler. The post and the default handler are set up
        // once.
        sExceptionHandler = exceptionHandler;
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        // Posted rather than called directly, so trapMainThread runs on the main thread from
        // inside the running Looper.loop().
        new Handler(Looper.getMainLooper()).post(Cockroach::trapMainThread);
        // Replaces any earlier default handler, which is then no longer called.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handle(thread, throwable));
    }

    private static void trapMainThread() {
        if (!runByLooperLoop()) {
            return;
        }
        // Never returns. After each caught exception, Looper.loop() is entered again and continues
        // with the next queued message.
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                handle(Looper.getMainLooper().getThread(), e);
            }
        }
    }

    private static void handle(Thread thread, Throwable throwable) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
        // Read once into a local, so a concurrent install cannot change it between the null check
        // and the call.
        ExceptionHandler handler = sExceptionHandler;
        if (handler != null) {
            handler.handlerException(thread, throwable);
        }
    }

    /** Whether the current thread got here from inside Looper.loop(). */
    private static boolean runByLooperLoop() {
        // Scans the whole stack; one Looper.loop frame anywhere is enough.
        for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
            if (Looper.class.getName().equals(frame.getClassName()) && "loop".equals(frame.getMethodName())) {
                return true;
            }
        }
        return false;
    }
}
