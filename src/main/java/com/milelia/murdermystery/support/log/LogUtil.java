/*
 * Funnels every logging call through print, which checks one shared on/off flag, puts "null" in
 * place of a null message and the default tag in place of a null tag, and adds any stack trace.
 * The named methods are aliases at debug, info, warning or error level. Only error and its
 * no-argument forms attach a throwable.
 */
package com.milelia.murdermystery.support.log;

import android.util.Log;

/** The app's log: every call goes to android.util.Log unless logging is switched off. */
public final class LogUtil {
    private static final String DEFAULT_TAG = "MurderMystery";
    /**
     * Volatile, so a change made on one thread is seen by calls on any other thread.
     */
    private static volatile boolean logEnabled = true;

    private LogUtil() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    private static void print(int priority, String tag, String msg, Throwable tr) {
        if (!logEnabled) {
            return;
        }
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            // The trace goes on its own lines after the message, as one log entry.
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        // Log.println takes the priority as given, so each level's method only chooses the
        // priority.
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }

    public static void log(String msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void d(String msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String msg) {
        print(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    /** Warning level. */
    public static void j(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    /** Logs the place it is called from as an error. */
    public static void error() {
        // A new Throwable records the stack where it is created. Its top frame is this method,
        // followed by the caller.
        print(Log.ERROR, DEFAULT_TAG, "error", new Throwable());
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    /** Logs the place it is called from as an error. */
    public static void reportError() {
        // The trace starts in error, then this method, then the real caller.
        error();
    }
}
