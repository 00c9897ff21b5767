/*
 * Supplies the shared OkHttp builder and Retrofit setup for subclasses: getHttpClientBuilder
 * returns a fresh builder on each call, and createRetrofit binds a built client to ApiUrls.API_URL
 * with Gson parsing and RxJava2 call adapting, so API interfaces can return Flowable.
 */
package com.milelia.murdermystery.api;

import com.syritec.common.http.NetRequest;
import com.syritec.common.utils.ApiUrls;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the app's Retrofit holders: every API of the game server lives under ApiUrls.API_URL
 * and carries the same auth headers as NetRequest.
 */
public class HttpClientFactory {

    protected OkHttpClient.Builder getHttpClientBuilder() {
        // Connecting may take 10 s, reading and writing 15 s each; interceptors a subclass adds to
        // this builder run after the auth interceptor.
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new NetRequest.AuthInterceptor());
    }

    protected Retrofit createRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(ApiUrls.API_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
