/*
 * Holds one Retrofit instance, built from the inherited HTTP client factory, and hands out one
 * MineApi proxy that is created from it on the first call to getMineApi.
 */
package com.milelia.murdermystery.module.user.client;

import com.milelia.murdermystery.api.LogHttpClientFactory;

import retrofit2.Retrofit;

/**
 * Lazily created singleton holding one Retrofit instance; getMineApi hands out a single shared
 * MineApi proxy built from it.
 */
public class UserApiClient extends LogHttpClientFactory {
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built client.
     */
    private static volatile UserApiClient instance;
    private Retrofit retrofit;
    private MineApi mineApi;

    private UserApiClient() {
        retrofit = getOkhttpRetrofit(getHttpClientBuilder().build());
    }

    public static UserApiClient getInstance() {
        if (instance == null) {
            synchronized (UserApiClient.class) {
                // Checked again under the lock, because another thread may have created the client
                // while this one waited.
                if (instance == null) {
                    instance = new UserApiClient();
                }
            }
        }
        return instance;
    }

    public MineApi getMineApi() {
        if (mineApi == null) {
            mineApi = retrofit.create(MineApi.class);
        }
        return mineApi;
    }
}
