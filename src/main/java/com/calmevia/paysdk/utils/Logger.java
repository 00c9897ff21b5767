/*
 * Gates every logcat write on one static switch: each level method checks enabled itself, and the
 * short and legacy names (log, logInfo, d, i, e) forward to those, so the check lives only in
 * debug, info, warn, error and trace.
 */
package com.calmevia.paysdk.utils;

import android.util.Log;

/**
 * SDK log; writes to logcat only while enabled (initSdkCore turns it on).
 */
public class Logger {
    public static boolean enabled = false;

    public static void debug(String tag, String msg) {
        // String.valueOf prints a null message as the text "null" rather than passing null on to
        // Log.
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void trace(String tag, String msg) {
        if (enabled) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
