/*
 * Declares the Retrofit endpoints for friends, messages and authors. ChatApiManager builds the
 * implementation and ChatPresenter calls it. Each method returns a cold RxJava Observable, so no
 * request is sent until something subscribes, and the response body is parsed into the named model
 * class.
 */
package com.milelia.murdermystery.chat.http;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.chat.model.ApplyAddFriendModel;
import com.milelia.murdermystery.chat.model.FindMoreAuthorModel;
import com.milelia.murdermystery.chat.model.FindUserModel;
import com.milelia.murdermystery.chat.model.HandleFriendInviteModel;
import com.milelia.murdermystery.chat.model.HomeMsgModel;
import com.milelia.murdermystery.chat.model.InteractModel;
import com.milelia.murdermystery.chat.model.MyFocusAuthorModel;
import com.milelia.murdermystery.chat.model.MyFriendsModel;
import com.milelia.murdermystery.chat.model.RecommendAuthorModel;
import com.milelia.murdermystery.friend.model.ChatUserModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatApi {

    /**
     * The page number and page size are sent as query parameters; ChatPresenter always passes 500
     * as the size.
     */
    @GET("api/friend/friendList")
    Observable<MyFriendsModel> getMyFriendList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("api/msg/msgList")
    Observable<HomeMsgModel> getHomeMessage();

    @GET("api/msg/dynamicList")
    Observable<InteractModel> getInteractList(@Query("pageNum") int pageNum);

    @GET("api/user/myFocus")
    Observable<MyFocusAuthorModel> getMyFocusList(@Query("pageNum") int pageNum);

    @GET("api/friend/searchUser")
    Observable<FindUserModel> findUser(@Query("keyword") String keyword);

    /**
     * The body is a JSON object built by the caller; ChatPresenter sends it with a single fid
     * field.
     */
    @POST("api/friend/apply")
    Observable<ApplyAddFriendModel>  applyAddFriend(@Body JsonObject jsonObject);

    @GET("api/user/hotAuthor")
    Observable<RecommendAuthorModel> getRecommendAuthorList(@Query("pageNum") int pageNum, @Query("random") boolean random);

    /**
     * ChatPresenter sends an id and a status of 1 to accept or 2 to refuse.
     */
    @POST("api/friend/deal")
    Observable<HandleFriendInviteModel>  handleFriendInvite(@Body JsonObject jsonObject);

    @GET("api/user/focusList")
    Observable<FindMoreAuthorModel> findMoredAuthorList(@Query("pageNum") int pageNum, @Query("keyword") String keyword);

    /**
     * The id string fills the user_id segment of the path, so Retrofit encodes it into the URL
     * path rather than the query string.
     */
    @GET("api/user/chatInfo/{user_id}")
    Observable<ChatUserModel> getChatInfo (@Path("user_id")String id);
}
