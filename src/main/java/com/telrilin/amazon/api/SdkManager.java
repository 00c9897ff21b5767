/*
 * Holds the process-wide game and channel identity, app secret, device info, SDK parameters and
 * current activity, all reached through getInstance. Request and authorization code reads these
 * fields when it runs, so the setters have to be called before any request. Nothing here checks
 * that order.
 */
package com.telrilin.amazon.api;

import android.app.Activity;

public class SdkManager {



    /**
     * These are the result codes placed in Result objects: -1 means failure and 0 means success.
     * OK_CODE 1 is accepted as a good server status alongside 200, and AuthHelper uses it to mark
     * a user cancellation.
     */
    public static final int FAILURE_CODE = -1;
    public static final int SUCCESS_CODE = 0;
    public static final int DEFAULT_CODE = 84;
    public static final int OK_CODE = 1;
    public static final String PLATFORM_TAG = "aw";

    private String gameId;
    private String channelId;
    private String appSecret;
    private DeviceInfo deviceInfo;
    private Activity activity;
    private SdkParams sdkParams;

    private static volatile SdkManager instance=null;

    /**
     * Uses double-checked locking, and the volatile field stops a second thread from seeing a
     * partly built instance.
     */
    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (null == instance) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public String getGameId() {
        return gameId;
    }

    public Activity getActivity() {
        return activity;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getChannelId() {
        return channelId;
    }

    public SdkParams getSdkParams() {
        return sdkParams;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSdkParams(SdkParams sdkParams) {
        this.sdkParams = sdkParams;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
