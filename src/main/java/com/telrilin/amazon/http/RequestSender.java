/*
 * Maps RemoteApi calls onto the shared HttpSender instance, passing the stored Context and
 * relaying results to a StringCallback. The header variants convert every parameter and header
 * value with String.valueOf before calling doGet or doPost. get and post instead log the
 * parameters and pass the Object map on unchanged. Errors reach the caller as HttpException; in
 * every method except get, the exception's message is rewrapped with code 100404.
 */
package com.telrilin.amazon.http;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RequestSender implements RemoteApi {

    /**
     * Tag for the Log.d output in post; the other logging methods use Logger.
     */
    private static final String TAG = "com.telrilin.amazon.h.b";

    /**
     * Passed to every HttpSender call this object makes.
     */
    private Context context;

    public RequestSender(Context context) {
        this.context = context;
    }



    @Override
    public void getWithHeaders(String url, Map<String, Object> params, Map<String, Object> headers, final StringCallback callback) {
        // Null params are logged and replaced with an empty map so the loop below can iterate;
        // headers get no such check and must be non-null.
        if (params != null) {
            Iterator iter = params.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                Logger.log("Params: " + key + " = " + params.get(key) + "\n");
            }
        } else {
            params = new HashMap<>();
            Logger.log("Params = null");
        }

        Map<String, String> stringHeaders = new HashMap<>();
        for(String k : headers.keySet()){
            // String.valueOf turns a null value into the text "null" rather than dropping the
            // entry.
            stringHeaders.put(k, String.valueOf(headers.get(k)));
        }

        Map<String, String> stringParams = new HashMap<>();
        for(String k : params.keySet()){
            stringParams.put(k, String.valueOf(params.get(k)));
        }

        HttpSender.getInstance().doGet(context, url, stringParams, stringHeaders, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(Exception e) {
                // Only the message of the underlying exception is kept; its type and cause are not
                // passed on.
                callback.onError(new HttpException(100404, e.getMessage()));

            }
        });
    }

    @Override
    public void postWithHeaders(String url, Map<String, Object> params, Map<String, Object> headers, final StringCallback callback) {
        // Neither map is null-checked here, so both params and headers must be non-null.
        Map<String, String> stringHeaders = new HashMap<>();
        for(String k : headers.keySet()){
            stringHeaders.put(k, String.valueOf(headers.get(k)));
        }

        Map<String, String> stringParams = new HashMap<>();
        for(String k : params.keySet()){
            stringParams.put(k, String.valueOf(params.get(k)));
        }
        HttpSender.getInstance().doPost(context, url, stringParams, stringHeaders, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new HttpException(100404, e.getMessage()));

            }
        });
    }

    @Override
    public void get(String url, Map<String, Object> params, final StringCallback callback) {
        Logger.log("==============================================================================================");
        Logger.log("url:" + url + "\n");
        if (params != null) {
            Iterator iter = params.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                Logger.log("Params: " + key + " = " + params.get(key) + "\n");
            }
        } else {
            Logger.log("Params = null");
        }
        Logger.log("==============================================================================================");
        // params go to HttpSender unconverted and may be null.
        HttpSender.getInstance().get(context, url, params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(Exception e) {
                // The cast requires HttpSender.get to report failures as HttpException; any other
                // type raises ClassCastException here.
                callback.onError((HttpException) e);
            }
        });
    }

    @Override
    public void post(String url, Map<String, Object> params, final StringCallback callback) {
        // Logs the same request details as get, but through Log.d with TAG.
        Log.d(TAG, "==============================================================================================");
        Log.d(TAG, "url:" + url + "\n");
        if (params != null) {
            Iterator iter = params.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                Log.d(TAG, "Params: " + key + " = " + params.get(key) + "\n");
            }
        } else {
            Log.d(TAG, "Params = null");
        }
        Log.d(TAG, "==============================================================================================");
        HttpSender.getInstance().post(context, url, params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new HttpException(100404, e.getMessage()));

            }
        });
    }
}
