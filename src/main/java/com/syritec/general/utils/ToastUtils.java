/*
 * Shows short toasts with the application context from AppContext, from any thread. Every public
 * method ends in toast with LENGTH_SHORT, and resource ids are resolved to strings first. A call
 * off the main thread is posted to the main looper through the shared MAIN handler, while a call
 * on the main thread shows the toast at once. Null or empty text, or a missing application
 * context, shows nothing.
 */
package com.syritec.general.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Toasts on the main thread with the application context; empty texts are not shown. */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    private static void toast(CharSequence text, int duration) {
        // text(resId) returns null when there is no context, so this check also covers the
        // resource-id overloads.
        if (TextUtils.isEmpty(text) || AppContext.getContext() == null) {
            return;
        }
        // The context is read again when the runnable runs, which for posted calls happens later
        // on the main thread.
        Runnable r = () -> Toast.makeText(AppContext.getContext(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static String text(int resId) {
        return AppContext.getContext() == null ? null : AppContext.getContext().getString(resId);
    }

    public static void show(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(text(resId));
    }

    public static void showRes(int resId) {
        show(text(resId));
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showMessageRes(int resId) {
        show(text(resId));
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showShortRes(int resId) {
        show(text(resId));
    }

    public static void showToastShort(CharSequence text) {
        show(text);
    }

    public static void showToastText(CharSequence text) {
        show(text);
    }

    /**
     * showError, showWarning and showSuccessToast produce the same plain short toast as every
     * other method.
     */
    public static void showError(CharSequence text) {
        show(text);
    }

    public static void showWarning(CharSequence text) {
        show(text);
    }

    public static void showSuccessToast(CharSequence text) {
        show(text);
    }
}
