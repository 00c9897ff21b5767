/*
 * Forwards the system's screen-off, screen-on and user-present broadcasts to one listener through
 * a receiver registered on the given context. startListen registers the receiver and stopListen
 * unregisters it, and the listening flag makes a repeated call of either one return without doing
 * anything. The listener can be set or replaced at any time, and while it is null, broadcasts are
 * dropped.
 */
package com.milelia.murdermystery.module.room.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a room screen when the display turns off or on and when the user unlocks the device, by
 * listening to the system's screen broadcasts between startListen and stopListen.
 */
public class ScreenStatusController {

    public interface ScreenStatusListener {
        void onScreenOff();

        void onScreenOn();

        void userPresent();
    }

    private final Context context;
    private ScreenStatusListener screenStatusListener;
    /**
     * True only between a successful startListen and the next stopListen. If registerReceiver
     * throws, it stays false.
     */
    private boolean listening;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before a listener is set, or after it is cleared, are ignored
            // rather than queued.
            if (screenStatusListener == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenStatusListener.onScreenOff();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                screenStatusListener.onScreenOn();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                screenStatusListener.userPresent();
            }
        }
    };

    public ScreenStatusController(Context context) {
        this.context = context;
    }

    public void setScreenStatusListener(ScreenStatusListener screenStatusListener) {
        this.screenStatusListener = screenStatusListener;
    }

    public void startListen() {
        if (listening) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Only the three actions added to the filter reach onReceive, so the receiver needs no
        // other cases.
        context.registerReceiver(receiver, filter);
        listening = true;
    }

    public void stopListen() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException on
        // Android, so this guard keeps a second stopListen, or one without startListen, harmless.
        if (!listening) {
            return;
        }
        context.unregisterReceiver(receiver);
        listening = false;
    }
}
