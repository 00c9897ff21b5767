/*
 * Base class for one network call: a subclass supplies the Flowable built from the shared
 * Retrofit, and getNetFlowable adds backpressure dropping, IO-thread subscription with main-thread
 * delivery, and optional lifecycle binding. The Retrofit and its OkHttpClient are built by the
 * first constructor call and reused by all later instances. Each request passes AuthInterceptor,
 * which stamps the token and device headers, and then LoggingInterceptor. Call bind before
 * getNetFlowable, because the lifecycle transformer reads the activity or fragment at that moment.
 */
package com.syritec.common.http;

import android.os.Build;
import android.text.TextUtils;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.syritec.api.ProviderRouter;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.general.utils.AppContext;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import androidx.annotation.NonNull;

public abstract class NetRequest<T> {

    private RxFragment mFragment;
    private RxAppCompatActivity mActivity;

    /**
     * Static, so every NetRequest subclass shares one Retrofit, one OkHttpClient and one base URL;
     * it is assigned only inside the synchronized block below.
     */
    protected static Retrofit mRetrofit;

    /**
     * 重试次数
     */
    int retryCount;

    public NetRequest() {
        if (mRetrofit == null) {
            synchronized (NetRequest.class) {
                if (mRetrofit == null) {
                    // Scalars is registered before Gson, so String and primitive types are
                    // converted as plain text; every other type, such as HttpResult, falls through
                    // to Gson.
                    mRetrofit = new Retrofit.Builder()
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(getOkHttpClient())
                            .baseUrl(ApiUrls.API_URL)
                            .build();
                }
            }
        }
    }


    /**
     * 获取 OkHttpClient
     */
    private static OkHttpClient getOkHttpClient() {
        // Reads, connects and writes each time out after 10 seconds, and only HTTP/1.1 is used;
        // interceptors run in the order they are added, so logging sees the headers that
        // AuthInterceptor adds.
        return new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();
    }

    /**
     * Token拦截器
     */
    public static class AuthInterceptor implements Interceptor {
        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
            String token = "";
            String clientId = "";
            String channelKey = "";
            // Without a registered AppProviderIml, the token, client id and channel key all stay
            // empty strings.
            if (appProvider != null) {
                token = appProvider.getToken();
                clientId = appProvider.getClientId();
                channelKey = appProvider.getChannelKey();
            }
            String model = Build.MANUFACTURER + " " + Build.MODEL;
            // TextUtils.isEmpty also catches null; OkHttp's addHeader rejects a null value, so a
            // missing id is sent as an empty header instead.
            if (TextUtils.isEmpty(clientId)) {
                clientId = "";
            }
            if (TextUtils.isEmpty(channelKey)) {
                channelKey = "";
            }

            // The device id comes from DeviceInfo's cached field and is looked up again only while
            // that field is empty; method() rebuilds the request with its original verb and body.
            builder.addHeader("Content-Type", "application/json;charset=UTF-8")
                    .addHeader("DEVICE-ID", TextUtils.isEmpty(DeviceInfo.deviceId) ? DeviceInfo.getDeviceId(AppContext.getContext()) : DeviceInfo.deviceId)
                    .addHeader("APP-VERSION", DeviceInfo.getAppVersion(AppContext.getContext()))
                    .addHeader("APP-SYSTEM", "Android")
                    .addHeader("Authorization", token)
                    .addHeader("PHONE-MODEL", model)
                    .addHeader("CLIENT-ID", clientId)
                    .addHeader("CHANNEL-KEY", channelKey)
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .method(request.method(), request.body());
            request = builder.build();
            return chain.proceed(request);
        }
    }


    public NetRequest<T> bind(RxAppCompatActivity activity) {
        this.mActivity = activity;
        return this;
    }

    public NetRequest<T> bind(RxFragment fragment) {
        this.mFragment = fragment;
        return this;
    }


    /**
     * 生命周期绑定
     *
     * @return FlowableTransformer
     */
    protected FlowableTransformer<T, T> bindToLifecycle() {

        // Only one binding applies: a bound activity wins over a bound fragment, and with neither
        // bound the Flowable is returned unchanged.
        return flowable -> {
            if (mActivity != null) {
                return flowable.compose(mActivity.bindToLifecycle());
            } else if (mFragment != null) {
                return flowable.compose(mFragment.bindToLifecycle());
            }
            return flowable;
        };
    }

    /**
     * Handling threads
     *
     * @return FlowableTransformer
     */
    protected FlowableTransformer<T, T> defaultSchedulers() {
        // Subscription and the HTTP call run on the IO scheduler, while results reach the
        // subscriber on the Android main thread.
        return flowable -> flowable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public abstract Flowable<T> getApiFlowable(Retrofit retrofit);

    public Flowable<T> getNetFlowable() {
        retryCount = 0;
        // Items the subscriber has not requested are dropped instead of buffered; lifecycle
        // binding is composed last, so disposal on the bound event also cancels the request.
        return getApiFlowable(mRetrofit)
                .onBackpressureDrop()
                .compose(defaultSchedulers()).compose(bindToLifecycle());
    }
}
