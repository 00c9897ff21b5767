/*
 * Sends a friend request on behalf of the hosting activity or fragment. Each constructor casts its
 * host to SuccessListener and ErrorListener and passes it to SubscriptionBinder. addFriend builds
 * a small JSON body and hands the chat API's request to the inherited bindSubScribe.
 */
package com.milelia.murdermystery.friend.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.milelia.murdermystery.chat.http.ChatApiManager;
import com.milelia.murdermystery.mvp.base.SubscriptionBinder;
import com.milelia.murdermystery.view.ErrorListener;
import com.milelia.murdermystery.view.SuccessListener;

public class FriendApplyPresenter extends SubscriptionBinder {
    private SuccessListener listener;
    private ErrorListener callback;
    private Context context;

    /**
     * The host must implement both listener interfaces, or the casts throw ClassCastException
     * before any field is set.
     */
    public FriendApplyPresenter(RxAppCompatActivity activity) {
        super(activity, (SuccessListener) activity, (ErrorListener) activity);
        this.listener = (SuccessListener) activity;
        this.callback = (ErrorListener) activity;
        context = activity;
    }

    public FriendApplyPresenter(RxFragment fragment) {
        super(fragment, (SuccessListener) fragment, (ErrorListener) fragment);
        this.listener = (SuccessListener) fragment;
        this.callback = (ErrorListener) fragment;
        // getContext() returns null while the fragment is not attached.
        context = fragment.getContext();
    }

    public void addFriend(String fid){
        // The body is a one-field JSON object; e.g. fid "42" gives {"fid":"42"}, and Gson writes a
        // null fid as JSON null.
        JsonObject params = new JsonObject();
        params.addProperty("fid", fid);
        bindSubScribe(ChatApiManager.getInstance().getChatApi().applyAddFriend(params));
    }
}
