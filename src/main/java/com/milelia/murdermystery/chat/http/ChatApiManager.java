/*
 * Holds one process-wide Retrofit instance built from the inherited logging HTTP client setup, and
 * hands out a single ChatApi proxy created from it on first request.
 */
package com.milelia.murdermystery.chat.http;

import com.milelia.murdermystery.api.LogHttpClientFactory;
import com.milelia.murdermystery.api.UserApiHolder;

import retrofit2.Retrofit;

public class ChatApiManager extends LogHttpClientFactory {
    private static volatile ChatApiManager instance = null;
    private Retrofit retrofit;
    private ChatApi chatApi;

    private ChatApiManager() {
        retrofit = getOkhttpRetrofit(getHttpClientBuilder().build());
    }

    /**
     * Lazy double-checked creation: the volatile field lets the unlocked first check see a fully
     * built instance, and the locked second check allows only one constructor call.
     */
    public static ChatApiManager getInstance() {
        if (instance == null) {
            synchronized (UserApiHolder.class) {
                if (instance == null) {
                    instance = new ChatApiManager();
                }
            }
        }
        return instance;
    }


    public ChatApi getChatApi() {
        if (chatApi == null) {
            chatApi = retrofit.create(ChatApi.class);
        }
        return chatApi;
    }
}
