/*
 * Declares the Retrofit service for the discovery/circle screens: topics, posting, dynamic lists
 * and details, story chains, themes, comments and deletions, plus the reasoning quiz (start,
 * answer, user info, rank, analysis). Retrofit builds the implementation and resolves each
 * relative path against its base URL. Older dynamic calls return a Flowable of an HttpResult
 * wrapper. The rest return an Observable of the model itself, whose code and msg fields callers
 * such as MysteryMasterFragment check.
 */
package com.milelia.murdermystery.module.circle.client;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.milelia.murdermystery.model.FriendCircleDetailModel;
import com.milelia.murdermystery.model.FriendCircleTopicModel;
import com.milelia.murdermystery.model.FriendCircleTotalModel;
import com.milelia.murdermystery.model.PublishCircleResultModel;
import com.milelia.murdermystery.module.circle.model.DeleteTopicCommentModel;
import com.milelia.murdermystery.module.circle.model.DeleteTopicModel;
import com.milelia.murdermystery.module.circle.model.DynamicListModel;
import com.milelia.murdermystery.module.circle.model.DynamicThemeIsEndModel;
import com.milelia.murdermystery.module.circle.model.ReasoningAnalysisModel;
import com.milelia.murdermystery.module.circle.model.ReasoningAnswerModel;
import com.milelia.murdermystery.module.circle.model.ReasoningMasterDetailModel;
import com.milelia.murdermystery.module.circle.model.ReasoningMasterListModel;
import com.milelia.murdermystery.module.circle.model.ReasoningRankModel;
import com.milelia.murdermystery.module.circle.model.ReasoningStartModel;
import com.milelia.murdermystery.module.circle.model.ReasoningUserInfoModel;
import com.milelia.murdermystery.module.circle.model.StoryChainListModel;
import com.milelia.murdermystery.module.circle.model.StoryThemeDetailModel;
import com.milelia.murdermystery.module.circle.model.TopicDetailCommentModel;
import com.milelia.murdermystery.module.circle.model.TopicDetailModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each method is lazy: nothing is sent until the returned Flowable or Observable is subscribed,
 * and each subscription issues its own request.
 */
public interface DiscoveryApi {

    /**
     * 获取圈子话题列表
     */
    @GET("api/dynamic/topics")
    Flowable<HttpResult<List<FriendCircleTopicModel>>> getTopicList();

    /**
     * 发送动态
     */
    @POST("api/dynamic/issue")
    Flowable<HttpResult<PublishCircleResultModel>> publishCircle(@Body JsonObject body);


    //获取动态列表
    @GET("api/dynamic/v2/list")
    Flowable<HttpResult<FriendCircleTotalModel>> getFriendCircleList(@QueryMap Map<String, Object> options);

    //获取动态详情
    @GET("api/dynamic/v2/item/{dynamicId}")
    Flowable<HttpResult<FriendCircleDetailModel>> getFriendCircleDetail(@Path("dynamicId") String dynamicId, @QueryMap Map<String, Object> options);


    //获取故事链列表
    @GET("api/dynamic/gsjl/list")
    Observable<StoryChainListModel> getStoryChainList(@QueryMap Map<String, Object> options);

    //获取动态主题信息
    @GET("api/dynamic/theme")
    Observable<StoryThemeDetailModel> getDynamicThemeData();

    //获取动态列表
    @GET("api/dynamic/list")
    Observable<DynamicListModel> dynamicList(@QueryMap Map<String, Object> options);

    //获取动态详情
    @GET("api/dynamic/item/{dynamicId}")
    Observable<TopicDetailModel> getDynamicDetail(@Path("dynamicId") String dynamicId);

    //删除动态
    @DELETE("api/dynamic/{dynamicId}")
    Observable<DeleteTopicModel> deleteDynamic(@Path("dynamicId") String dynamicId);

    //获取动态评论列
    @GET("api/dynamic/comment/list/{dynamicId}")
    Observable<TopicDetailCommentModel> getDynamicCommentList(@Path("dynamicId") String dynamicId, @Query("pageNum") int pageNum);

    //删除动态评论
    @DELETE("api/dynamic/comment/{commentId}")
    Observable<DeleteTopicCommentModel> deleteDynamicComment(@Path("commentId") int commentId);

    //推理大师
    @GET("api/dynamic/tlds/list")
    Observable<ReasoningMasterListModel> getReasoningMasterList(@QueryMap Map<String, Object> options);

    //获取推理大师详情
    @GET("api/dynamic/detail/{themeId}")
    Observable<ReasoningMasterDetailModel> getDynamicThemeDetail(@Path("themeId") String themeId);

    /**
     * Posts with no body; the ReasoningStartModel's data.leftTime and data.questions are what
     * MysteryMasterFragment hands to AnswerGameActivity when data is non-null.
     */
    @POST("api/reasoning/start")
    Observable<ReasoningStartModel> reasoningStart();

    /**
     * The JsonObject is serialized as the request body unchanged; each returned question's correct
     * and analysis fields are copied into AnswerGameFragment through applyAnswerResult.
     */
    @POST("api/reasoning/answer")
    Observable<ReasoningAnswerModel> reasoningAnswer(@Body JsonObject data);

    /**
     * An int query value is always appended, so viewUserId is sent even when it is 0.
     */
    @GET("api/reasoning/userInfo")
    Observable<ReasoningUserInfoModel> reasoningUserInfo(@Query("viewUserId") int viewUserId);

    @GET("api/reasoning/rank")
    Observable<ReasoningRankModel> reasoningRank(@Query("rankTime") String rankTime);

    @GET("api/reasoning/analysis")
    Observable<ReasoningAnalysisModel> reasoningAnalysis();

    /**
     * themeId is an int here but a String in getDynamicThemeDetail; both are substituted into the
     * path as text.
     */
    @GET("api/dynamic/isEnd/{themeId}")
    Observable<DynamicThemeIsEndModel> getDynamicThemeIsEnd(@Path("themeId") int themeId);
}
