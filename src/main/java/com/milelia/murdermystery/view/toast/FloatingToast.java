/*
 * Shows a short text in a rounded, mostly opaque black bubble inside a non-focusable PopupWindow,
 * centred in the anchor's window, and hides it after durationMillis. show starts the popup and
 * restarts a main-looper timer that runs hide. hide cancels that timer and dismisses the popup if
 * it is showing.
 */
package com.milelia.murdermystery.view.toast;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short message floating over a view for a given time, like a toast tied to that view.
 */
public class FloatingToast {

    private final View anchor;
    private final PopupWindow popup;
    private final long durationMillis;
    /**
     * Uses the main looper, so hide runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the pending hide.
     */
    private final Runnable hideTask = this::hide;

    private FloatingToast(View anchor, CharSequence text, long durationMillis) {
        this.anchor = anchor;
        this.durationMillis = durationMillis;
        TextView view = new TextView(anchor.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // 8dp in pixels, for example 16 at density 2; the sides get twice that, and the corner
        // radius equals it.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, anchor.getResources().getDisplayMetrics());
        view.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(padding);
        view.setBackground(background);
        // false makes the popup not focusable, so focus stays with the anchor's window.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    public static FloatingToast make(View anchor, int textRes, long durationMillis) {
        return new FloatingToast(anchor, anchor.getContext().getText(textRes), durationMillis);
    }

    public static FloatingToast make(View anchor, CharSequence text, long durationMillis) {
        return new FloatingToast(anchor, text, durationMillis);
    }

    public void show() {
        // A popup needs the anchor attached to a window; before that, show does nothing.
        if (anchor.getWindowToken() == null) {
            return;
        }
        // CENTER places the bubble in the middle of the anchor's window, not over the anchor
        // itself.
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // Cancels any earlier pending hide, so a repeated show gets the full duration again.
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, durationMillis);
    }

    public void hide() {
        handler.removeCallbacks(hideTask);
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
