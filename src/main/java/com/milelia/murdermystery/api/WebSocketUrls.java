/*
 * Holds fixed socket endpoints and picks three effective URLs once at class load: from the
 * configured game server when it is set, otherwise from the test hosts in debug builds, and
 * otherwise from the production endpoints.
 */
package com.milelia.murdermystery.api;

import com.syritec.common.utils.ApiUrls;

public class WebSocketUrls {
    public static final String wsHostUrl = "ws://203.0.113.10/ws"; //ws 测试地址
    public static final String wsBackupUrl = "ws://203.0.113.20/ws";
    public static final String jwsHostUrl = "ws://203.0.113.10/jws"; //japi 测试地址
    public static final String jwsBackupUrl = "ws://203.0.113.20/jws";
    public static final String wssSubUrl = "wss://app.game-server.example/sub"; //ws 正式地址
    public static final String wssJapiSubUrl = "wss://app.game-server.example/japi/sub"; //japi 正式地址
    public static final String wsJapiSubUrl = "wss://app.game-server.example/japi/sub"; //japi 正式地址

    /**
     * Replacing the leading "http" keeps any trailing "s", so an https server gives wss and an
     * http server gives ws, and then the path is added. The getters return compile-time constants,
     * so those values are already set when these initialisers run.
     */
    public static final String wssUrl = ApiUrls.GAME_SERVER != null ? ApiUrls.GAME_SERVER.replaceFirst("^http", "ws") + "/sub" : ApiUrls.IS_DEBUG ? getWsHostUrl() : wssSubUrl;
    public static final String  wssJapiUrl = ApiUrls.GAME_SERVER != null ? ApiUrls.GAME_SERVER.replaceFirst("^http", "ws") + "/japi/sub" : ApiUrls.IS_DEBUG ? getJwsHostUrl() : wssJapiSubUrl;
    public static final String jwsUrl = ApiUrls.GAME_SERVER != null ? ApiUrls.GAME_SERVER.replaceFirst("^http", "ws") + "/japi/sub" : ApiUrls.IS_DEBUG ? getJwsHostUrl() : wsJapiSubUrl;



    public static String getWsHostUrl() {
        return wsHostUrl;
    }

    public static String getJwsHostUrl() {
        return jwsHostUrl;
    }


}
