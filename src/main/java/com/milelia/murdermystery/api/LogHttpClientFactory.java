/*
 * Adds an HTTP logging interceptor on top of the base client builder and exposes createRetrofit
 * under the name getOkhttpRetrofit.
 */
package com.milelia.murdermystery.api;

import com.syritec.common.utils.ApiUrls;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * HttpClientFactory that also logs the exchanges; bodies are logged in debug builds only.
 */
public class LogHttpClientFactory extends HttpClientFactory {

    @Override
    protected OkHttpClient.Builder getHttpClientBuilder() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs only request lines and response codes with sizes; BODY adds headers and
        // bodies.
        logging.setLevel(ApiUrls.IS_DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);
        return super.getHttpClientBuilder().addInterceptor(logging);
    }

    protected Retrofit getOkhttpRetrofit(OkHttpClient client) {
        return createRetrofit(client);
    }
}
