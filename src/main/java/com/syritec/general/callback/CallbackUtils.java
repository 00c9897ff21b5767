/*
 * Each public method describes one unhandled ItemListener event and passes it to unhandled. That
 * method logs it with the listener's class name at debug level under the tag ItemListener. The
 * view, position and data are otherwise unused.
 */
package com.syritec.general.callback;

import android.util.Log;

import android.view.View;

/**
 * Where the ItemListener callbacks that a listener leaves unhandled end up: they are only logged.
 */
public final class CallbackUtils {
    private static final String TAG = "ItemListener";

    private CallbackUtils() {
    }

    private static void unhandled(ItemListener<?> listener, String what) {
        // Nothing is written unless debug logging is enabled for the ItemListener tag.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, listener.getClass().getName() + " ignores " + what);
        }
    }

    public static void dispatchClick(ItemListener<?> listener, View view, int position, Object data) {
        unhandled(listener, "click at " + position);
    }

    public static void onItemClick(ItemListener<?> listener, View view, int position, Object data) {
        unhandled(listener, "item click at " + position);
    }

    public static void dispatchData(ItemListener<?> listener, Object data) {
        // The data is appended by string concatenation, so null shows as "null".
        unhandled(listener, "selection " + data);
    }

    public static void onData(ItemListener<?> listener, Object data) {
        unhandled(listener, "data " + data);
    }

    public static void dispatchEvent(ItemListener<?> listener, String event, int position) {
        unhandled(listener, "event " + event + " at " + position);
    }

    public static void onTextEvent(ItemListener<?> listener, String text, int position) {
        unhandled(listener, "text event " + text + " at " + position);
    }
}
