/*
 * Picks the server base URLs once, when the class loads. The game.server system property wins;
 * otherwise a debug build (AppBuildConfig.ENABLED false) uses the alternate hosts and a release
 * build the production hosts.
 */
package com.syritec.common.utils;

import com.syritec.common.AppBuildConfig;

public class ApiUrls {
    public static final boolean IS_DEBUG = !AppBuildConfig.ENABLED;
    // 正式地址
    public static final String PROD_API_URL = "https://app.example/japi/";
    public static final String PROD_HOST = "https://app.example";
    public static final String IP_API_URL = "http://203.0.113.10/japi/";
    public static final String IP_HOST = "http://203.0.113.10";
    public static final String ALT_API_URL = "http://203.0.113.6/japi/";
    public static final String ALT_HOST = "http://203.0.113.6";


    /**
     * Ends with the query key, so the script id is appended directly.
     */
    public static final String SCRIPT_TRUTH_PATH = "/api/getScriptTruth?script_id=";
    public static final String H5_URL = "https://h5.example/jqh5/h5";
    public static final String ALT_JUBENSHA_URL = "http://203.0.113.6/home/jubensha";


    /** The setting game.server (e.g. http://127.0.0.1:PORT) points the hosts here and in WebSocketUrls at that server. */
    public static final String GAME_SERVER = System.getProperty("game.server");
    /**
     * With game.server set to S, API_URL is S + /japi/ and H5_HOME_URL is S + /jqh5/h5; setting
     * the property after the class has loaded changes nothing.
     */
    public static final String API_URL = GAME_SERVER != null ? GAME_SERVER + "/japi/" : IS_DEBUG ? getAltApiUrl() : PROD_API_URL;
    public static final String HOST_URL = GAME_SERVER != null ? GAME_SERVER : IS_DEBUG ? getAltHost() : PROD_HOST;
    public static final String H5_HOME_URL = GAME_SERVER != null ? GAME_SERVER + "/jqh5/h5" : IS_DEBUG ? ALT_JUBENSHA_URL : H5_URL;


    public static String getAltApiUrl() {
        return ALT_API_URL;
    }

    public static String getAltHost() {
        return ALT_HOST;
    }
}
