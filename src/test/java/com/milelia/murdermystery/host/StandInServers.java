package com.milelia.murdermystery.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Starts the server stand-ins and points the app's settings at them before Robolectric creates the
 * application, so YokaApplication reads this machine's hosts from its first line; and sets the
 * device's clock (Robolectric's, near 1970 at each test's start) to the date and time, as a phone's.
 */
public class StandInServers implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // what the framework reads (SystemClock, its System.currentTimeMillis, DateUtils.isToday)
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        try {
            AppHost.startServers();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers did not start", e);
        }
    }
}
