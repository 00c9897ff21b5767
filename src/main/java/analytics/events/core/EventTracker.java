/*
 * Collects analytics events into JSON records and pushes them through a queue stored in one
 * SharedPreferences file. init stores three container ids and builds the device info up front.
 * onResume, onPause and setUserId keep the page and user that each later record copies.
 * recordEvent builds a record, reads the stored queue, appends the record and writes it back, then
 * calls send when reporting is on. send logs every queued record and overwrites the queue with an
 * empty array, while the device id is generated once, persisted, and cached with the rest of the
 * device info for the tracker's lifetime.
 */
package analytics.events.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

import analytics.events.DeviceInfo;
import analytics.events.ReceiveCallback;
import analytics.events.SdkSettings;
import analytics.events.Tags;
import analytics.events.channel.ChannelUtil;

/**
 * The engine behind {@code AnalyticsSdk}: builds a record for each event, keeps the records in a
 * queue stored in the app's preferences, and sends the queue while reporting is enabled. The code
 * names no analytics host, so sending writes each record to the log under {@link Tags#TAG}.
 */
public class EventTracker {
    /**
     * One preference file holds both the event queue, as a JSON array string, and the generated
     * device id.
     */
    static final String PREFS = "analytics_events";
    static final String KEY_QUEUE = "queue";
    static final String KEY_DEVICE_ID = "device_id";

    /**
     * Set by init and copied into every record; records built before init runs carry nothing for
     * these keys.
     */
    private String applicationContainer;
    private String pageId;
    private String serverContainer;
    private String userId;
    /**
     * Class name of the last resumed activity; onPause clears it only for that same class, so
     * after A resumes and then B resumes, A's late pause leaves B in place.
     */
    private String currentPage;
    private boolean reportEnabled = true;
    private DeviceInfo deviceInfo;
    private SharedPreferences prefs;

    /**
     * Builds the device info now, so the device id is created and stored before the first event
     * needs it.
     */
    public void init(Context context, String applicationContainer, String pageId, String serverContainer) {
        this.applicationContainer = applicationContainer;
        this.pageId = pageId;
        this.serverContainer = serverContainer;
        prefs(context);
        getDeviceInfo(context);
    }

    /**
     * Caches the preferences on first use from the application context, so later calls ignore the
     * context passed in and the cache does not hold the Activity.
     */
    private SharedPreferences prefs(Context context) {
        if (prefs == null)
            prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs;
    }

    /** Hands the device id to the callback. */
    public void registerCallback(Context context, ReceiveCallback callback) {
        if (callback != null)
            callback.onReceived(getDeviceInfo(context).getDeviceId());
    }

    public DeviceInfo getDeviceInfo(Context context) {
        if (deviceInfo != null)
            return deviceInfo;
        DeviceInfo info = new DeviceInfo();
        SharedPreferences sp = prefs(context);
        String id = sp.getString(KEY_DEVICE_ID, null);
        // First run only: a random UUID is stored with apply, and later runs read it back, so the
        // id stays the same until the app data is cleared.
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        info.putValue("deviceId", id);
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.putValue("appVersionCode", String.valueOf(pi.versionCode));
            info.putValue("appVersionName", pi.versionName);
        } catch (Exception e) {
            Log.w(Tags.TAG, "no package info", e);
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width*height in pixels at the first call, e.g. 1080*2340; the cached info keeps that
        // value even after a rotation.
        info.putValue("devicePixel", dm.widthPixels + "*" + dm.heightPixels);
        info.putValue("deviceOS", "android");
        info.putValue("deviceOsVer", Build.VERSION.RELEASE);
        info.putValue("deviceType", Build.MODEL);
        info.putValue("deviceVersionCode", String.valueOf(Build.VERSION.SDK_INT));
        deviceInfo = info;
        return info;
    }

    /** Builds the record, queues it, and sends the queue while reporting is enabled. */
    public void recordEvent(Context context, String actionId, String actionType, Map<String, Object> data) {
        JSONObject record = new JSONObject();
        try {
            record.put("eventId", actionId);
            record.put("subGroup", actionType);
            record.put("time", System.currentTimeMillis());
            // userId and page may be null, and JSONObject.put with a null value drops the key, so
            // such records omit them.
            record.put("userId", userId);
            record.put("page", currentPage);
            record.put("appContainer", applicationContainer);
            record.put("pageId", pageId);
            record.put("serverContainer", serverContainer);
            record.put("channel", SdkSettings.getInstance().getChannel());
            record.put("gameId", SdkSettings.getInstance().getGameId());
            record.put("appDid", ChannelUtil.getAppDid());
            record.put("deviceId", getDeviceInfo(context).getDeviceId());
            JSONObject attrs = new JSONObject();
            if (data != null) {
                for (Map.Entry<String, Object> e : data.entrySet())
                    attrs.put(e.getKey(), e.getValue() == null ? JSONObject.NULL : e.getValue());
            }
            record.put("attributes", attrs);
        } catch (JSONException e) {
            Log.e(Tags.TAG, "bad event " + actionId, e);
            return;
        }
        // The queue is re-read from preferences each time, appended and written back; nothing here
        // orders concurrent callers.
        JSONArray queue = readQueue(context);
        queue.put(record);
        writeQueue(context, queue);
        if (LogConfig.isDebug())
            Log.d(Tags.TAG, "queued " + record);
        // With reporting off the record only stays queued, and turning reporting back on sends
        // nothing until the next recordEvent.
        if (reportEnabled)
            send(context);
    }

    private JSONArray readQueue(Context context) {
        try {
            // An unparsable stored string yields an empty array, so the next write replaces the
            // old contents.
            return new JSONArray(prefs(context).getString(KEY_QUEUE, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private void writeQueue(Context context, JSONArray queue) {
        // commit writes synchronously, so a readQueue right after this sees the new queue.
        prefs(context).edit().putString(KEY_QUEUE, queue.toString()).commit();
    }

    private void send(Context context) {
        JSONArray queue = readQueue(context);
        for (int i = 0; i < queue.length(); i++)
            Log.i(Tags.TAG, "report " + queue.optJSONObject(i));
        // The queue is emptied once every record has been logged; nothing here confirms delivery.
        writeQueue(context, new JSONArray());
    }

    public void onResume(Activity activity) {
        currentPage = activity.getClass().getName();
    }

    public void onPause(Activity activity) {
        if (activity.getClass().getName().equals(currentPage))
            currentPage = null;
    }

    public void setUserId(Context context, String userId) {
        // The context is unused, and the id only reaches records built after this call.
        this.userId = userId;
    }

    /** Off keeps new events queued; on sends what is queued at the next event. */
    public void setReportEnabled(boolean enable) {
        reportEnabled = enable;
    }
}
