/*
 * Each call wraps the listener in a new one with its own last-click time, so the window applies
 * per view and per registration. The Runnable variants route through the same path.
 */
package com.syritec.general.click;

import android.os.SystemClock;
import android.view.View;

/** Click listeners that drop repeat clicks on the same view within a short window. */
public final class ClickThrottler {
    public static final long DEFAULT_INTERVAL_MS = 500;

    private ClickThrottler() {
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setClickListener(view, listener, DEFAULT_INTERVAL_MS);
    }

    public static void setClickListener(View view, View.OnClickListener listener, long intervalMs) {
        if (view == null) {
            return;
        }
        // The one-element array lets the lambda update the time. 0 means no click yet, so the
        // first click always passes.
        final long[] last = {0};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            // With 500 ms, clicks at 1000 and 1300 ms drop the second, and a dropped click does
            // not restart the window.
            if (last[0] != 0 && now - last[0] < intervalMs) {
                return;
            }
            last[0] = now;
            listener.onClick(v);
        });
    }

    public static void setClickAction(View view, Runnable action) {
        setClickListener(view, v -> action.run());
    }

    public static void setClickAction(View view, Runnable action, long intervalMs) {
        setClickListener(view, v -> action.run(), intervalMs);
    }
}
