/*
 * Holds the host app's manifest meta-data in a Bundle and returns values by key as strings. load()
 * fills the Bundle, and getConfigValue loads lazily when the Bundle is empty. The named getters
 * read whatever is already loaded, so they return "" until load or getConfigValue has run.
 */
package app.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.calmevia.paysdk.utils.Logger;

/**
 * The SDK settings the host app declares as meta-data in its manifest (YKHW_CHANNEL_ID,
 * YKHW_CHANNEL_NAME, YKHW_GAME_ID, YKHW_GAME_NAME, YKHW_GAME_APPID, and any other key such as
 * useLang). A key that is not declared reads as "".
 */
public class SdkConfig {
    private static final String TAG = "SdkConfig";
    private static SdkConfig instance;
    private Bundle values = new Bundle();

    public static synchronized SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    public void load(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // An app without meta-data gets an empty Bundle, so values is never null;
            // getConfigValue will then reload on each call.
            values = info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "no application info: " + e);
            values = new Bundle();
        }
    }

    private String get(String key) {
        Object value = values.get(key);
        // Non-string values are converted with String.valueOf, e.g. a meta-data value of 1001
        // stored as an Integer reads as "1001"; an absent key reads as "".
        return value == null ? "" : String.valueOf(value);
    }

    public String getConfigValue(Context context, String key) {
        if (values.isEmpty()) {
            load(context);
        }
        return get(key);
    }

    public String getChannelId() {
        return get("YKHW_CHANNEL_ID");
    }

    public String getChannelName() {
        return get("YKHW_CHANNEL_NAME");
    }

    public String getGameId() {
        return get("YKHW_GAME_ID");
    }

    public String getGameName() {
        return get("YKHW_GAME_NAME");
    }

    public String getGameAppId() {
        return get("YKHW_GAME_APPID");
    }
}
