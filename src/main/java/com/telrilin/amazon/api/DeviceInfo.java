/*
 * Holds the device identifiers, the user agent and the bind and query endpoints for the singleton
 * SdkManager. SdkRequester reads these fields into request parameters or uses them as a request
 * URL. Only getServerUrl computes a value, and it reads a global URL configuration instead of
 * these fields.
 */
package com.telrilin.amazon.api;

public class DeviceInfo {
    private String mac;
    private String idfa;
    private String androidId;
    private String deviceUuid;
    private String osVersion;
    private String userAgent;
    private String deviceModel;

    /**
     * SdkRequester sends both bind and login requests to this URL, and it stays null until
     * setBindUrl is called.
     */
    private String bindUrl;
    private String queryUrl;

    public String getAndroidId() {
        return androidId;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getIdfa() {
        return idfa;
    }


    public String getDeviceModel() {
        return deviceModel;
    }

    public String getMac() {
        return mac;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getBindUrl() {
        return bindUrl;
    }

    public String getQueryUrl() {
        return queryUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setBindUrl(String bindUrl) {
        this.bindUrl = bindUrl;
    }

    public void setQueryUrl(String queryUrl) {
        this.queryUrl = queryUrl;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /** The SDK server's base, without the trailing slash (the Amazon paths are appended to it). */
    public String getServerUrl() {
        // The base is read again on every call, so a change to the configured base takes effect at
        // once.
        String base = app.url.UrlConfig.getInstance().getBaseUrl();
        // At most one trailing slash is removed, so a base ending in "//" keeps one of them, and a
        // null base is returned as null.
        return base != null && base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }
}
