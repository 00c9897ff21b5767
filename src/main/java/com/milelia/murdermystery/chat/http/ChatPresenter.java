/*
 * Turns screen actions into ChatApi requests and passes each resulting Observable to bindSubScribe
 * from SubscriptionBinder. Each constructor takes an RxLifecycle host that must also implement
 * SuccessListener and ErrorListener. The same host is handed to the superclass as both listeners,
 * so results and errors go back to the screen that created the presenter. The request methods keep
 * no state between calls, so they can run in any order once the presenter is built.
 */
package com.milelia.murdermystery.chat.http;

import android.content.Context;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle3.components.RxActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.milelia.murdermystery.mvp.base.SubscriptionBinder;
import com.milelia.murdermystery.view.ErrorListener;
import com.milelia.murdermystery.view.SuccessListener;

public class ChatPresenter extends SubscriptionBinder {
    private ChatApi chatApi;
    private SuccessListener chatView;
    private ErrorListener loadView;
    private Context context;


    /**
     * The casts throw ClassCastException at construction if the fragment lacks either listener
     * interface. getContext returns null if the fragment is not attached yet.
     */
    public ChatPresenter(RxFragment fragment) {
        super(fragment, (SuccessListener) fragment, (ErrorListener) fragment);
        chatView = (SuccessListener) fragment;
        loadView = (ErrorListener) fragment;
        context = fragment.getContext();
        chatApi = ChatApiManager.getInstance().getChatApi();
    }

    public ChatPresenter(RxActivity activity) {
        super(activity, (SuccessListener) activity, (ErrorListener) activity);
        chatView = (SuccessListener) activity;
        loadView = (ErrorListener) activity;
        context = activity;
        chatApi = ChatApiManager.getInstance().getChatApi();
    }

    public ChatPresenter(RxFragmentActivity activity) {
        super(activity, (SuccessListener) activity, (ErrorListener) activity);
        chatView = (SuccessListener) activity;
        loadView = (ErrorListener) activity;
        context = activity;
        chatApi = ChatApiManager.getInstance().getChatApi();
    }

    public ChatPresenter(RxAppCompatActivity activity) {
        super(activity, (SuccessListener) activity, (ErrorListener) activity);
        chatView = (SuccessListener) activity;
        loadView = (ErrorListener) activity;
        context = activity;
        chatApi = ChatApiManager.getInstance().getChatApi();
    }

    /**
     * 添加好友接口
     */
    public void addFriend(long fid) {
        // For fid 42 the request body is {"fid":42}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fid", fid);
        bindSubScribe(chatApi.applyAddFriend(jsonObject));
    }

    /**
     * 处理好友申请接口，同意为1，拒绝为2
     */
    public void handleFriendInvite(long fid, boolean agree) {
        // The fid argument is sent under the key id, not fid. agree true gives status 1 and false
        // gives 2, so fid 7 with agree false sends {"id":7,"status":2}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", fid);
        jsonObject.addProperty("status", agree ? 1 : 2);
        bindSubScribe(chatApi.handleFriendInvite(jsonObject));
    }


    /**
     * 加载好友列表信息接口
     */
    public void loadMyFriends(int pageNum) {
        // The page size is fixed at 500 per page; refreshMyFriends sends exactly the same request,
        // so the two differ only in which caller uses them.
        bindSubScribe(chatApi.getMyFriendList(pageNum, 500));
    }

    /**
     * 刷新好友列表信息接口
     */
    public void refreshMyFriends(int pageNum) {
        bindSubScribe(chatApi.getMyFriendList(pageNum, 500));
    }

    /**
     * 获取消息中心的消息
     */
    public void getHomeMessage() {
        bindSubScribe(chatApi.getHomeMessage());
    }

    public void getInteractList(int pageNum) {
        bindSubScribe(chatApi.getInteractList(pageNum));
    }

    /**
     * 获取我的关注作者列表
     */
    public void getMyFocusList(int pageNum) {
        bindSubScribe(chatApi.getMyFocusList(pageNum));
    }


    /**
     * 搜索用户
     */
    public void findUser(String keyword) {
        bindSubScribe(chatApi.findUser(keyword));
    }

    /**
     * 获取推荐作者列表
     */
    public void getRecommendAuthors(int pageNum, boolean random) {
        bindSubScribe(chatApi.getRecommendAuthorList(pageNum, random));
    }

    /**
     * 查询更多作者
     */
    public void findMoreAuthors(int pageNum, String keyword) {
        bindSubScribe(chatApi.findMoredAuthorList(pageNum, keyword));
    }
}
