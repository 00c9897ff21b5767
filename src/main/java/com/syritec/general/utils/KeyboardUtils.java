/*
 * Hides or shows the soft keyboard through the system InputMethodManager, which is fetched again
 * from the given context on each call. Hiding needs a window token, taken from the focused view or
 * the decor view. Showing needs the view to hold focus first. The hideSoftInput and showSoftInput
 * methods forward unchanged to the keyboard methods, and null arguments make every public method
 * do nothing.
 */
package com.syritec.general.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard. */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Hides the keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the activity's window token, so the
        // keyboard can be hidden anyway.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        imm(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        // The view gives up focus as well as the keyboard, so it no longer holds input focus
        // afterwards.
        view.clearFocus();
        imm(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        // showSoftInput acts only on a view that can take focus and has it, hence the three calls
        // before it; SHOW_IMPLICIT makes this an implicit request rather than a forced one.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(View view, Context context) {
        hideKeyboard(view, context);
    }

    public static void showSoftInput(View view, Context context) {
        showKeyboard(view, context);
    }
}
