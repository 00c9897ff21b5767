package com.syritec.general.utils;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Android 7.x shows a toast through its TN handler, which throws BadTokenException when the
 * window token is gone before the toast appears; this wraps that handler so the toast is dropped
 * instead of the app crashing.
 */
public final class ToastHook {

    private ToastHook() {
    }

    public static void hook(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            if (!(handler instanceof SafeHandler)) {
                handlerField.set(tn, new SafeHandler(handler));
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Another platform layout: the toast keeps its own handler.
        }
    }

    private static final class SafeHandler extends Handler {
        private final Handler impl;

        SafeHandler(Handler impl) {
            super(impl.getLooper());
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                impl.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException ignored) {
                // The window went away before the toast could show.
            }
        }
    }
}
