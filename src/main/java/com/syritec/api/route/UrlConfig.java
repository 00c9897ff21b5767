/*
 * Holds process-wide scheme and host strings that Navigator.withPath uses to build local URIs;
 * setSchemeAndHost changes them for all later calls.
 */
package com.syritec.api.route;

public class UrlConfig {
    private static String scheme = "yoka";
    private static String host = "shouji.com";
    public static String getHost() {
        return host;
    }

    public static String getScheme() {
        return scheme;
    }

    public static void setSchemeAndHost(String scheme,String host){
        UrlConfig.scheme = scheme;
        UrlConfig.host = host;
    }
}
