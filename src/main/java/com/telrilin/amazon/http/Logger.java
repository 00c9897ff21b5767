/*
 * Writes messages to the Android log under the tag AmazonSdk; log and debug both write at debug
 * level.
 */
package com.telrilin.amazon.http;

import android.util.Log;

/**
 * Log of the Amazon module, under one tag.
 */
public class Logger {
    private static final String TAG = "AmazonSdk";

    public static void log(String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
