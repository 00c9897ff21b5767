package com.telrilin.amazon.http;

import java.util.Map;

/**
 * Request API whose responses are delivered to a StringCallback. Parameter and header values are
 * typed Object.
 */
public interface RemoteApi {

    /**
     * Http GET method.
     * @param url The url will be requested with GET method.
     * @param handler The callback handler for the response.
     */
    void get(String url, Map<String, Object> urlParams, StringCallback handler);

    /**
     * Http GET method with customized headers.
     * @param headers You can customize some request headers in this map.
     */
    void getWithHeaders(String url,Map<String, Object> urlParams,Map<String, Object> headers,StringCallback handler);

    /**
     * Http POST method with url encoded post parts.
     */
    void post(String url, Map<String, Object> urlEncodedParams, StringCallback handler);

    /**
     * Http POST method with customized headers.
     * @param headers You can customize some request headers in this map.
     */
    void postWithHeaders(String url, Map<String, Object> urlEncodedParams,Map<String, Object> headers, StringCallback handler);

}
