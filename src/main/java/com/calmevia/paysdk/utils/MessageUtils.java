package com.calmevia.paysdk.utils;

/**
 * Logs a message under the caller's tag.
 */
public class MessageUtils {

    public static void log(String tag, String msg) {
        Logger.debug(tag, msg);
    }
}
