package app.model;

import android.app.Activity;

import analytics.events.AnalyticsSdk;

/**
 * Starts the SDK's event tracking for the game's channel once, then records that the game
 * was opened.
 */
public class TrackingManager {
    private static TrackingManager instance;
    private boolean started;

    public static TrackingManager getInstance() {
        if (instance == null) {
            instance = new TrackingManager();
        }
        return instance;
    }

    public void track(Activity activity) {
        if (!started) {
            started = true;
            AnalyticsSdk.initWithChannel(activity.getApplicationContext(), ChannelGameInfo.getInstance().getChannelId());
        }
        AnalyticsSdk.recordEvent(activity.getApplicationContext(), "sdk_start");
    }
}
