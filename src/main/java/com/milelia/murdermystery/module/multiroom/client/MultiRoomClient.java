/*
 * Holds one lazily created Retrofit client, built with the logging HTTP client from
 * LogHttpClientFactory, and the MultiRoomApi proxy made from it. getInstance uses double-checked
 * locking on the volatile field, so concurrent first calls still yield one instance;
 * GameFeedBackDialog sends its feedback through it.
 */
package com.milelia.murdermystery.module.multiroom.client;

import com.milelia.murdermystery.api.LogHttpClientFactory;

import retrofit2.Retrofit;

public class MultiRoomClient extends LogHttpClientFactory {
    private static volatile MultiRoomClient multiRoomClient;
    private Retrofit mGameRetrofit;
    private MultiRoomApi mMultiApiInterface;

    private MultiRoomClient() {
        mGameRetrofit = getOkhttpRetrofit(getHttpClientBuilder().build());
    }

    public static MultiRoomClient getInstance() {
        if (multiRoomClient == null) {
            synchronized (MultiRoomClient.class) {
                if (multiRoomClient == null) {
                    multiRoomClient = new MultiRoomClient();
                }
            }
        }
        return multiRoomClient;
    }

    public MultiRoomApi getMultiRoomApi() {
        // The proxy is built on the first request and cached for later calls.
        if (mMultiApiInterface == null) {
            mMultiApiInterface = mGameRetrofit.create(MultiRoomApi.class);
        }

        return mMultiApiInterface;
    }
}
