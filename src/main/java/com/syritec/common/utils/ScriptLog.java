/*
 * Writes debug-only log lines to Logcat through one lazily created shared instance. Each public
 * method returns at once unless ApiUrls.IS_DEBUG is set, optionally builds its message with
 * String.format, then hands the calling class, level and text to printLog. printLog prefixes a
 * timestamp and routes the line to the matching Log method under one fixed tag.
 */
package com.syritec.common.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScriptLog {
    private static final String TAG = "script_log";
    /**
     * Created on the first getInstance call; all fields are static, so every caller shares the
     * same behaviour.
     */
    private static ScriptLog instance;
    /**
     * SimpleDateFormat is not thread-safe, so printLog locks on it while formatting; the pattern
     * has no year and uses the default locale and time zone.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

    public static ScriptLog getInstance() {
        if (null == instance) {
            // The lock is taken only while instance is still null, and the second check stops two
            // racing threads from each creating an instance.
            synchronized (ScriptLog.class) {
                if (null == instance) {
                    instance = new ScriptLog();
                }
            }
        }
        return instance;
    }

    private void printLog(Class cls, LogLevel2 level, String value) {
        String time;
        synchronized (DATE_FORMAT) {
            time = DATE_FORMAT.format(new Date());
        }
        // e.g. class Foo at INFO with text ok gives "<time> INFO/Foo:ok"; every level uses the
        // same TAG.
        String log = String.format("%s %s/%s:%s", time, level.name(), cls.getSimpleName(), value);
        switch (level) {
            case DEBUG:
                Log.d(TAG, log);
                break;
            case INFO:
                Log.i(TAG, log);
                break;
            case WARN:
                Log.w(TAG, log);
                break;
            case ERROR:
                Log.e(TAG, log);
                break;
        }
    }

    public void debug(Class cla, String value) {
        // Every public method returns before formatting when ApiUrls.IS_DEBUG is false, so nothing
        // is logged in that case.
        if (!ApiUrls.IS_DEBUG) {
            return;
        }
        printLog(cla, LogLevel2.DEBUG, value);
    }

    public void debugFormat(Class cla, String format, Object... value) {
        if (!ApiUrls.IS_DEBUG) {
            return;
        }
        // String.format runs only after the debug check; a pattern that does not match its
        // arguments throws IllegalFormatException back to the caller.
        String msg = String.format(format, value);
        printLog(cla, LogLevel2.DEBUG, msg);
    }

    public void error(Class cla, String value) {
        if (!ApiUrls.IS_DEBUG) {
            return;
        }
        printLog(cla, LogLevel2.ERROR, value);
    }

    public void errorFormat(Class cla, String format, Object... value) {
        if (!ApiUrls.IS_DEBUG) {
            return;
        }
        String msg = String.format(format, value);
        printLog(cla, LogLevel2.ERROR, msg);
    }

    public void info(Class cla, String value) {
        if (!ApiUrls.IS_DEBUG) {
            return;
        }
        printLog(cla, LogLevel2.INFO, value);
    }

    public void infoFormat(Class cla, String format, Object... value) {
        if (!ApiUrls.IS_DEBUG) {
            return;
        }
        String msg = String.format(format, value);
        printLog(cla, LogLevel2.INFO, msg);
    }

    public void warn(Class cla, String value) {
        if (!ApiUrls.IS_DEBUG) {
            return;
        }
        printLog(cla, LogLevel2.WARN, value);
    }

    public void warnFormat(Class cla, String format, Object... value) {
        if (!ApiUrls.IS_DEBUG) {
            return;
        }
        String msg = String.format(format, value);
        printLog(cla, LogLevel2.WARN, msg);
    }

    /**
     * Each constant's name() is printed in the line, and printLog switches on all four.
     */
    public enum LogLevel2 {
        DEBUG,
        INFO,
        WARN,
        ERROR
    }
}
