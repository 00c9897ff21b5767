/*
 * Implements Logger by passing each call to the android.util.Log method of the matching level,
 * with the same tag and message; LogManager starts with one as its default.
 */
package com.opensource.svgaplayer.log

import android.util.Log

internal class AndroidLogger : Logger {
    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun verbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    /**
     * An empty message is passed, so the entry shows only the tag and the throwable's stack trace.
     */
    override fun error(tag: String, error: Throwable) {
        Log.e(tag, "", error)
    }

    override fun error(tag: String, msg: String, error: Throwable) {
        Log.e(tag, msg, error)
    }

}
