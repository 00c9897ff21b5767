// Stand-in for the Adjust attribution SDK: nothing is sent; events tracked after onCreate are kept in memory.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;
    private static final List<String> tracked = new ArrayList<>();

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        if (adjustConfig != null && adjustConfig.isValid()) {
            config = adjustConfig;
        }
    }

    /** Dropped before a valid onCreate, as the real SDK does. */
    public static synchronized void trackEvent(AdjustEvent event) {
        if (config != null && event != null && event.getEventToken() != null) {
            tracked.add(event.getEventToken());
        }
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static synchronized List<String> trackedEvents() {
        return new ArrayList<>(tracked);
    }
}
