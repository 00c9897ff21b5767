package analytics.events;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import analytics.events.channel.ChannelUtil;
import analytics.events.core.EventTracker;
import analytics.events.core.LogConfig;

/**
 * Public facade for the Analytics SDK.
 *
 * This class provides static helpers to initialize the SDK, report events,
 * track activity lifecycles, and manage report behavior.
 */
public class AnalyticsSdk {
    /**
     * Stays null until initSdk runs.
     */
    static EventTracker tracker; // Internal engine that records the events.
    private static boolean initialized; // Whether initSdk has run.

    /**
     * Register a receive callback.
     *
     * @param context Android Context.
     * @param rcb     Callback invoked when data is received.
     */
    public static void registerCallback(Context context, ReceiveCallback rcb) {
        // Every entry point below except setDebugMode and setReportEnabled initializes with
        // default ids if needed.
        if (!initialized)
            init(context);
        tracker.registerCallback(context, rcb);
    }

    /**
     * Obtain device information collected by the SDK.
     *
     * @param context Android Context.
     */
    public static DeviceInfo getDeviceInfo(Context context) {
        if (!initialized)
            init(context);
        return tracker.getDeviceInfo(context);
    }

    /**
     * Initialize the SDK with default values.
     *
     * @param context Android Context.
     */
    public static void init(Context context) {
        initWithAppIds(context, null, null, null);
    }

    /**
     * Initialize SDK with a custom channel (sets embedded mode if channel is present).
     *
     * @param context Android Context.
     * @param channel custom channel string.
     */
    public static void initWithChannel(Context context, String channel) {
        initSdk(context, null, null, null, channel, null);
    }

    /**
     * Initialize SDK with a custom channel and an extra id.
     *
     * @param context Android Context.
     * @param channel custom channel string.
     * @param appDid  extra id (optional).
     */
    public static void initWithChannelAndExtra(Context context, String channel, String appDid) {
        initSdk(context, null, null, null, channel, appDid);
    }

    /**
     * Initialize SDK with explicit application container and server container IDs.
     *
     * @param context              Android Context.
     * @param applicationContainer app container ID.
     * @param pageId               application page ID.
     * @param serverContainer      server container ID.
     */
    public static void initWithAppIds(Context context, String applicationContainer, String pageId, String serverContainer) {
        initSdk(context, applicationContainer, pageId, serverContainer, null, null);
    }

    /**
     * Initialize SDK with explicit application container and server container IDs.
     *
     * @param context              Android Context.
     * @param applicationContainer app container ID.
     * @param pageId               application page ID.
     * @param serverContainer      server container ID.
     * @param channel              channel
     */
    public static void initWithAppIdsAndChannel(
        Context context,
        String applicationContainer,
        String pageId,
        String serverContainer,
        String channel
    ) {
        initSdk(context, applicationContainer, pageId, serverContainer, channel, null);
    }

    /**
     * Initialize the SDK.
     *
     * - If channel is non-null/non-empty -> embedded mode (isEnabled=true).
     * - Does nothing if the SDK is already initialized.
     *
     * @param context              Android Context.
     * @param applicationContainer app container ID.
     * @param pageId               application page ID.
     * @param serverContainer      server container ID.
     * @param channel              channel string (embedded mode when present).
     * @param appDid               optional extra id.
     */
    public static void initSdk(
        Context context,
        String applicationContainer,
        String pageId,
        String serverContainer,
        String channel,
        String appDid
    ) {
        // Only the first initialization counts. Later calls, even with other ids or a channel,
        // change nothing.
        if (initialized)
            return;

        // An empty channel is treated like null and leaves embedded mode off.
        if (channel != null && !channel.equals("")) {
            // Embedded mode
            SdkSettings.getInstance().setEnabled(true);
            SdkSettings.getInstance().setChannel(channel);
        }

        ChannelUtil.setAppDid(appDid);

        tracker = new EventTracker();

        // Runs before the launch report, so LaunchEvent copies this launch's first-time flags.
        AnalyticsEvents.NewFlags.loadFirstFlags(context);

        // Start the tracker with the given ids.
        tracker.init(context, applicationContainer, pageId, serverContainer);

        // Must be set before reportLaunch. Otherwise recordEventWithData would call init again,
        // creating a new tracker and recursing without end.
        initialized = true;

        // Report the launch event
        AnalyticsEvents.LaunchEvent event = new AnalyticsEvents.LaunchEvent();
        AnalyticsEvents.reportLaunch(context, event);
    }

    /**
     * Record an event with only an event id.
     *
     * @param context  Android Context.
     * @param actionId event id.
     */
    public static void recordEvent(Context context, String actionId) {
        // No subtype and no attributes are sent.
        recordEventWithData(context, actionId, null, null);
    }

    /**
     * Record an event with event id and action type (subGroup).
     *
     * @param context    Android Context.
     * @param actionId   event id.
     * @param actionType event type (subGroup).
     */
    public static void recordEventWithSubtype(Context context, String actionId, String actionType) {
        recordEventWithData(context, actionId, actionType, null);
    }

    /**
     * Record an event with event id, action type (subGroup), and custom attributes.
     *
     * @param context    Android Context.
     * @param actionId   event id.
     * @param actionType event type/subGroup.
     * @param data       custom attributes.
     */
    public static void recordEventWithData(Context context, String actionId, String actionType, Map<String, Object> data) {
        if (!initialized)
            init(context);
        tracker.recordEvent(context, actionId, actionType, data);
    }

    /**
     * Notify the engine that the Activity has been resumed for screen tracking.
     *
     * @param activity current Activity.
     */
    public static void onActivityResume(Activity activity) {
        // An Activity is a Context, so it can drive the lazy initialization.
        if (!initialized)
            init(activity);

        tracker.onResume(activity);
    }

    /**
     * Notify the engine that the Activity has been paused for screen tracking.
     *
     * @param activity current Activity.
     */
    public static void onActivityPause(Activity activity) {
        if (!initialized)
            init(activity);

        tracker.onPause(activity);
    }

    /**
     * Set debug logging on/off.
     *
     * @param enabled true to enable verbose logs.
     */
    public static void setDebugMode(boolean enabled) {
        LogConfig.setDebug(enabled);
    }

    /**
     * Set the bound user ID, overriding any previous one.
     *
     * @param context Android Context.
     * @param userId  user id to bind (replaces previous).
     */
    public static void setUserId(Context context, String userId) {
        if (!initialized)
            init(context);
        tracker.setUserId(context, userId);
    }

    /**
     * Set whether to report events.
     *
     * @param enable true to enable reporting, false to disable.
     */
    public static void setReportEnabled(boolean enable) {
        // Call this only after initialization. Unlike the other methods it does not initialize
        // first, and tracker is null until then.
        tracker.setReportEnabled(enable);
    }
}
