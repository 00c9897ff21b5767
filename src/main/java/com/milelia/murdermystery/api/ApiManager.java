/*
 * Builds one logging OkHttp client and its Retrofit once, behind a double-checked lazy singleton,
 * and hands out a CommonApi proxy that is created on first request and reused afterwards.
 */
package com.milelia.murdermystery.api;

import com.milelia.murdermystery.client.apis.CommonApi;

import retrofit2.Retrofit;

/**
 * Process-wide holder of the Retrofit instance behind client.apis.CommonApi.
 */
public class ApiManager extends LogHttpClientFactory {
    private static volatile ApiManager instance;
    /**
     * Built in the private constructor from the logging client builder inherited from
     * LogHttpClientFactory.
     */
    private final Retrofit retrofit;
    private CommonApi commonApi;

    private ApiManager() {
        retrofit = getOkhttpRetrofit(getHttpClientBuilder().build());
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public CommonApi getCommonApi() {
        if (commonApi == null) {
            commonApi = retrofit.create(CommonApi.class);
        }
        return commonApi;
    }
}
