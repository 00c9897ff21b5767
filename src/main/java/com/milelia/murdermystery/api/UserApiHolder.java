/*
 * Keeps one process-wide holder whose Retrofit is built when the holder is created, and hands out
 * a single UserApi proxy made from it.
 */
package com.milelia.murdermystery.api;

import com.milelia.murdermystery.client.apis.UserApi;

import retrofit2.Retrofit;

public class UserApiHolder extends HttpClientFactory {

    private static volatile UserApiHolder instance = null;

    private UserApi userApi;
    private Retrofit retrofit = createRetrofit(getHttpClientBuilder().build());

    private UserApiHolder() {
    }

    public static UserApiHolder getInstance(){
        // Double-checked locking: the volatile field makes the inner check see a fully built
        // instance, and the lock is taken only while none exists.
        if(instance == null) {
            synchronized (UserApiHolder.class) {
                if (instance == null) {
                    instance = new UserApiHolder();
                }
            }
        }
        return instance;
    }

    public UserApi getUserApi() {
        if(userApi == null) {
            userApi = retrofit.create(UserApi.class);
        }
        return userApi;
    }
}
