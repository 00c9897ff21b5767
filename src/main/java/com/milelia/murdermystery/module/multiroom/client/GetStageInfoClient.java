/*
 * Lazily builds one process-wide Retrofit client with the logging HTTP setup from
 * LogHttpClientFactory and hands out the GetStageInfoApi proxy made from it. getInstance uses
 * double-checked locking on a volatile field, so concurrent first calls still create a single
 * instance.
 */
package com.milelia.murdermystery.module.multiroom.client;

import com.milelia.murdermystery.api.LogHttpClientFactory;

import retrofit2.Retrofit;

public class GetStageInfoClient extends LogHttpClientFactory {

    private static volatile GetStageInfoClient client;
    private Retrofit retrofit;
    private GetStageInfoApi mInterface;

    private GetStageInfoClient() {
        retrofit = getOkhttpRetrofit(getHttpClientBuilder().build());
    }

    public static GetStageInfoClient getInstance() {
        if (client == null) {
            synchronized (GetStageInfoClient.class) {
                if (client == null) {
                    client = new GetStageInfoClient();
                }
            }
        }
        return client;
    }

    public GetStageInfoApi getApi() {
        // The proxy is created on first use and reused after that.
        if (mInterface == null) {
            mInterface = retrofit.create(GetStageInfoApi.class);
        }

        return mInterface;
    }
}
