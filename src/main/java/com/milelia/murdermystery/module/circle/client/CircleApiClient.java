/*
 * Supplies the proxy for the DiscoveryApi endpoints. Retrofit is built once over the client that
 * the inherited factory's builder produces, so every caller shares that client.
 */
package com.milelia.murdermystery.module.circle.client;

import com.milelia.murdermystery.api.LogHttpClientFactory;

import retrofit2.Retrofit;

/**
 * Lazily created singleton holding one Retrofit instance; getCircleApi hands out a single shared
 * DiscoveryApi proxy built from it.
 */
public class CircleApiClient extends LogHttpClientFactory {
    /**
     * volatile makes the double-checked locking in getInstance work: another thread never sees a
     * reference to a client that is only partly built.
     */
    private static volatile CircleApiClient instance;
    private Retrofit retrofit;
    private DiscoveryApi circleApi;

    private CircleApiClient() {
        retrofit = getOkhttpRetrofit(getHttpClientBuilder().build());
    }

    public static CircleApiClient getInstance() {
        if (instance == null) {
            synchronized (CircleApiClient.class) {
                // Checked again under the lock, because a second thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new CircleApiClient();
                }
            }
        }
        return instance;
    }

    public DiscoveryApi getCircleApi() {
        if (circleApi == null) {
            circleApi = retrofit.create(DiscoveryApi.class);
        }
        return circleApi;
    }
}
