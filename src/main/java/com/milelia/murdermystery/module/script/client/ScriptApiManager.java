/*
 * Holds a single Retrofit client, built once from the shared HTTP client factory, and the
 * ScriptApi proxy made from it. The instance is created lazily with double-checked locking on a
 * volatile field.
 */
package com.milelia.murdermystery.module.script.client;

import com.milelia.murdermystery.api.LogHttpClientFactory;

import retrofit2.Retrofit;

/**
 * Lazily created singleton holding the Retrofit instance of the script API (ScriptApi).
 */
public class ScriptApiManager extends LogHttpClientFactory {
    private static volatile ScriptApiManager instance;
    private final Retrofit retrofit;
    private ScriptApi api;

    private ScriptApiManager() {
        retrofit = getOkhttpRetrofit(getHttpClientBuilder().build());
    }

    public static ScriptApiManager getInstance() {
        if (instance == null) {
            synchronized (ScriptApiManager.class) {
                if (instance == null) {
                    instance = new ScriptApiManager();
                }
            }
        }
        return instance;
    }

    public ScriptApi getApi() {
        if (api == null) {
            // The proxy is built on the first call, and every later call returns that same proxy.
            api = retrofit.create(ScriptApi.class);
        }
        return api;
    }
}
