package com.milelia.murdermystery.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Starts the server stand-ins and points the app's settings at them before Robolectric creates the
 * application, so YokaApplication reads this machine's hosts from its first line.
 */
public class StandInServers implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            AppHost.startServers();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers did not start", e);
        }
    }
}
