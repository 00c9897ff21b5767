/*
 * Declares the HTTP endpoints a voice-room client calls through Retrofit: room listing and search,
 * entering, leaving and heartbeat, seat requests and mic state, room admin and follow settings,
 * music and accompaniment, and the in-room games and recording. Every method returns a Flowable of
 * HttpResult wrapping the decoded data. With Retrofit's RxJava adapter, a request is sent only
 * when that Flowable is subscribed. Relative paths resolve against the base URL of the Retrofit
 * instance that creates this interface. Several paths are shared and told apart only by HTTP
 * method, such as seats, seats/application, admin, focus, roomInfo and category.
 */
package com.syritec.voice.http;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.model.SendGiftResultModel;
import com.syritec.voice.model.AccompanyModel;
import com.syritec.voice.model.ApplyWheatModel;
import com.syritec.voice.model.DrawGameStartModel;
import com.syritec.voice.model.DrawGameWordsModel;
import com.syritec.voice.model.DrawStageInfo;
import com.syritec.voice.model.PiaFlowModel;
import com.syritec.voice.model.PiaRecordStatusModel;
import com.syritec.voice.model.PiaScriptInfoModel;
import com.syritec.voice.model.PiaScriptListModel;
import com.syritec.voice.model.PiaVideoDetailModel;
import com.syritec.voice.model.PiaVideoItemModel;
import com.syritec.voice.model.QueryOnLineUserModel;
import com.syritec.voice.model.RealNameModel;
import com.syritec.voice.model.RoomChatModel;
import com.syritec.voice.model.ScriptConfigModel;
import com.syritec.voice.model.SoupFlowModel;
import com.syritec.voice.model.SoupScriptListModel;
import com.syritec.voice.model.UploadUrlInfoModel;
import com.syritec.voice.model.VoiceRoomExtendModel;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.VoiceRoomModel;
import com.syritec.voice.model.VoiceRoomMusicModel;
import com.syritec.voice.model.VoiceRoomUserInfoModel;
import com.syritec.voice.model.VoiceTabItemModel;
import com.syritec.voice.model.VoiceUserRankModel;
import com.syritec.voice.model.WheatSeatModel;
import com.syritec.voice.model.req.CreateRoomModel;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface VoiceApi {

    /**
     * The Java parameter gameId goes out under the query key type; only the key name reaches the
     * server.
     */
    @GET("api/config/script")
    Flowable<HttpResult<ScriptConfigModel>> getVoiceGameScriptConfig(@Query("type") int gameId);

    /**
     * Shares its path with searchVoiceRoom; this variant filters by category with paging, e.g.
     * tabId 3, page 1, pageSize 20 becomes ?categoryId=3&pageNum=1&pageSize=20.
     */
    @GET("api/voice/room/list")
    Flowable<HttpResult<VoiceRoomModel>> getVoiceRoomList(@Query("categoryId") int tabId, @Query("pageNum") int page, @Query("pageSize") int pageSize);

    @GET("api/voice/room/tab")
    Flowable<HttpResult<List<VoiceTabItemModel>>> getVoiceTabList();

    /**
     * Each map entry becomes one query parameter named by its key; Retrofit rejects a null key or
     * value in the map, so callers should leave absent parameters out rather than put null.
     */
    @GET("api/voice/room/rank")
    Flowable<HttpResult<VoiceUserRankModel>> getRankList(@QueryMap HashMap<String, Object> map);

    /**
     * Same path as getVoiceRoomList but sends only keywords, so no category or paging parameters
     * go with it.
     */
    @GET("api/voice/room/list")
    Flowable<HttpResult<VoiceRoomModel>> searchVoiceRoom(@Query("keywords") String keywords);

    /**
     * The body object is serialized by the converter configured on the Retrofit instance, as are
     * the JsonObject and map bodies below.
     */
    @POST("api/voice/room/create")
    Flowable<HttpResult<VoiceRoomInfoModel>> createVoiceRoom(@Body CreateRoomModel createRoomModel);

    @POST("api/voice/room/close")
    Flowable<HttpResult<VoiceRoomInfoModel>> closeVoiceRoom(@Body JsonObject jsonObject);

    @GET("api/voice/room/onlineUsers")
    Flowable<HttpResult<QueryOnLineUserModel>> getOnlineUsers();

    @POST("api/voice/room/enter")
    Flowable<HttpResult<VoiceRoomInfoModel>> enterVoiceRoom(@Body JsonObject jsonObject);

    @POST("api/voice/room/leave")
    Flowable<HttpResult<VoiceRoomInfoModel>> leaveVoiceRoom(@Body JsonObject jsonObject);

    /**
     * userId is sent under the key viewUserId.
     */
    @GET("api/voice/room/userCardInfo")
    Flowable<HttpResult<VoiceRoomUserInfoModel>> getVoiceRoomUserInfo(@Query("viewUserId") long userId);

    /**
     * POST here adds an admin; DELETE on the same path in deleteVoiceRoomManager removes one,
     * identified by managerUserId in the query.
     */
    @POST("api/voice/room/admin")
    Flowable<HttpResult<Void>> setVoiceRoomManager(@Body JsonObject jsonObject);

    @POST("api/voice/room/settingUser")
    Flowable<HttpResult<Void>> settingUser(@Body JsonObject jsonObject);

    @DELETE("api/voice/room/admin")
    Flowable<HttpResult<Void>> deleteVoiceRoomManager(@Query("managerUserId") long managerUserId);

    /**
     * Returns no data, so callers read success or failure from the HttpResult wrapper alone.
     */
    @POST("api/voice/room/heartbeat")
    Flowable<HttpResult<Void>> startVoiceRoomHeart(@Body JsonObject jsonObject);

    @GET("api/voice/room/games/sp/storyList")
    Flowable<HttpResult<SoupScriptListModel>> getSoupScriptList(@QueryMap HashMap<String, Object> map);

    @GET("api/voice/room/bgm")
    Flowable<HttpResult<VoiceRoomMusicModel>> getVoiceRoomMusic(@Query("roomId") long roomId);

    @POST("api/voice/room/messages")
    Flowable<HttpResult<RoomChatModel>> voiceRoomChat(@Body JsonObject jsonObject);

    /**
     * Decodes a single nested SoupScript, not the list model that getSoupScriptList returns.
     */
    @GET("api/voice/room/games/sp/story/detail")
    Flowable<HttpResult<SoupScriptListModel.SoupScript>> getSoupDetail(@QueryMap HashMap<String, Object> map);

    @POST("api/voice/room/games/sp/choose")
    Flowable<HttpResult<RoomChatModel>> chooseSoupScript(@Body JsonObject jsonObject);

    @POST("api/voice/room/games/pia/script/choose")
    Flowable<HttpResult<RoomChatModel>> choosePiaScript(@Body JsonObject jsonObject);

    /**
     * Unlike its neighbours, sends a map as the JSON body instead of a JsonObject.
     */
    @POST("api/voice/room/games/sp/start")
    Flowable<HttpResult<RoomChatModel>> soupStart(@Body HashMap<String, Object> map);

    @POST("api/voice/room/games/sp/clue/confirm")
    Flowable<HttpResult<RoomChatModel>> soupAnswerResult(@Body JsonObject jsonObject);

    @POST("api/voice/room/games/sp/speak")
    Flowable<HttpResult<RoomChatModel>> soupUseSpeakClient(@Body JsonObject jsonObject);

    @POST("api/voice/room/games/sp/speak/close")
    Flowable<HttpResult<RoomChatModel>> soupEndSpeakClient(@Body JsonObject jsonObject);

    @GET("api/voice/room/games/sp/clueList")
    Flowable<HttpResult<List<String>>> soupClueListClient(@QueryMap Map<String, Object> map);

    /**
     * A POST with no body; the server gets nothing beyond the request itself, as with finishGame.
     */
    @POST("api/voice/room/games/drawSomething/start")
    Flowable<HttpResult<DrawGameStartModel>> beginDrawGame();

    @GET("api/voice/room/games/drawSomething/rank")
    Flowable<HttpResult<List<VoiceRoomUserInfoModel>>> getGameRank(@Query("drawId") long drawId);

    @POST("api/voice/room/games/drawSomething/draw")
    Flowable<HttpResult<Void>> draw(@Body JsonObject jsonObject);

    /**
     * Decodes into SendGiftResultModel.DataBean from the common model package.
     */
    @POST("api/voice/room/games/drawSomething/thumbUp")
    Flowable<HttpResult<SendGiftResultModel.DataBean>> praiseOther(@Body JsonObject jsonObject);

    @POST("api/voice/room/games/drawSomething/gameOver")
    Flowable<HttpResult<RoomChatModel>> finishGame();

    @POST("api/voice/room/games/drawSomething/words/confirm")
    Flowable<HttpResult<RoomChatModel>> confirmWord(@Body JsonObject jsonObject);

    @GET("api/voice/room/games/drawSomething/words")
    Flowable<HttpResult<List<DrawGameWordsModel>>> getGameWords();

    @GET("api/voice/room/games/drawSomething/stage")
    Flowable<HttpResult<DrawStageInfo>> getDrawStageInfo();

    /**
     * GET reads the seats, POST on the same path applies for one, and DELETE in lowerWheat removes
     * leaveUserId; roomId is an int here while other room ids are long.
     */
    @GET("api/voice/room/seats")
    Flowable<HttpResult<WheatSeatModel>> getWheatSeat(@Query("roomId") int roomId);

    @POST("api/voice/room/seats")
    Flowable<HttpResult<ApplyWheatModel>> applyWheat(@Body JsonObject jsonObject);

    /**
     * An application is accepted by POST with a JSON body and refused by DELETE, which names it by
     * idx and applyTs in the query instead.
     */
    @POST("api/voice/room/seats/application")
    Flowable<HttpResult<RoomChatModel>> agreeWheatApply(@Body JsonObject jsonObject);

    @DELETE("api/voice/room/seats/application")
    Flowable<HttpResult<RoomChatModel>> refuseWheatApply(@Query("idx") int idx, @Query("applyTs") long applyTs);

    /**
     * PUT with a JSON body; no data comes back.
     */
    @PUT("api/voice/room/mike")
    Flowable<HttpResult<Void>> setMike(@Body JsonObject jsonObject);

    @DELETE("api/voice/room/seats")
    Flowable<HttpResult<RoomChatModel>> lowerWheat(@Query("leaveUserId") long leaveUserId);

    @GET("api/voice/room/roomInfo")
    Flowable<HttpResult<VoiceRoomExtendModel>> getVoiceRoomInfo();

    @GET("api/voice/room/notice")
    Flowable<HttpResult<String>> getVoiceRoomNotice();

    /**
     * Unfollow and follow share this path: DELETE carries roomId in the query, and POST carries a
     * JSON body.
     */
    @DELETE("api/voice/room/focus")
    Flowable<HttpResult<Void>> cancelFollowRoom(@Query("roomId") long roomId);

    @POST("api/voice/room/focus")
    Flowable<HttpResult<Void>> followRoom(@Body JsonObject jsonObject);

    @GET("api/voice/room/drawSomethingRank")
    Flowable<HttpResult<VoiceUserRankModel>> getDrawRankList(@QueryMap HashMap<String, Object> map);

    /**
     * A GET that only fetches upload url info; it uploads nothing itself.
     */
    @GET("api/voice/room/music/upload/url")
    Flowable<HttpResult<UploadUrlInfoModel>> uploadAccompany();

    /**
     * The query key here is keyWords with a capital W, unlike keywords in searchVoiceRoom; each is
     * sent exactly as written.
     */
    @GET("api/voice/room/music")
    Flowable<HttpResult<List<AccompanyModel>>> accompanyList(@Query("keyWords") String keyWords, @Query("pageNum") int pageNum, @Query("type") int type);

    @POST("api/voice/room/music/focus")
    Flowable<HttpResult<HttpResult.Placeholder>> collectAccompany(@Body JsonObject jsonObject);

    @POST("api/voice/room/music/play")
    Flowable<HttpResult<HttpResult.Placeholder>> playAccompany(@Body JsonObject jsonObject);

    @PUT("api/voice/room/category")
    Flowable<HttpResult<Void>> changeRoomType(@Body JsonObject jsonObject);

    @GET("api/voice/room/games/sp/flow")
    Flowable<HttpResult<SoupFlowModel>> getSoupFlow();

    /**
     * Writes the same roomInfo path that getVoiceRoomInfo reads, using PUT with a map body.
     */
    @PUT("api/voice/room/roomInfo")
    Flowable<HttpResult<Void>> modifyRoomInfo(@Body HashMap<String, Object> map);

    @GET("api/voice/room/category")
    Flowable<HttpResult<List<VoiceTabItemModel>>> getVoiceRoomTypeList();

    @POST("api/user/auth/realName")
    Flowable<HttpResult<RealNameModel>> realNameCertify(@Body JsonObject jsonObject);

    @POST("api/user/modifySwitch")
    Flowable<HttpResult<Void>> setFaceSync(@Body JsonObject jsonObject);

    @POST("api/voice/room/games/pia/start")
    Flowable<HttpResult<RoomChatModel>> beginPia(@Body JsonObject jsonObject);

    @GET("api/voice/room/games/pia/script")
    Flowable<HttpResult<PiaScriptListModel>> getPiaScriptList(@QueryMap HashMap<String, Object> map); //拍一拍剧本列表

    /**
     * scriptId replaces the {scriptId} segment, e.g. 42 gives
     * api/voice/room/games/pia/script/detail/42.
     */
    @GET("api/voice/room/games/pia/script/detail/{scriptId}")
    Flowable<HttpResult<PiaScriptInfoModel>> getPiaScriptInfo(@Path("scriptId") long scriptId); //拍一拍剧本详情

    @GET("api/voice/room/games/pia/flow")
    Flowable<HttpResult<PiaFlowModel>> getPiaFlow(); //拍一拍-主播流程

    @POST("api/voice/room/games/pia/complete")
    Flowable<HttpResult<RoomChatModel>> completePia(@Body JsonObject jsonObject);//拍一拍-完成创作

    @POST("api/voice/room/games/pia/gameOver")
    Flowable<HttpResult<RoomChatModel>> finishPiaGame(@Body JsonObject jsonObject);

    @GET("api/voice/room/record/list")
    Flowable<HttpResult<List<PiaVideoItemModel>>> getPiaVideoList(@QueryMap Map<String, Object> map);

    /**
     * id is a String here, while deletePiaVideo takes a long.
     */
    @GET("api/voice/room/record/play")
    Flowable<HttpResult<PiaVideoDetailModel>> getPiaVideoDetail(@Query("id") String id);

    /**
     * id fills the {id} segment, e.g. 7 gives api/voice/room/record/7.
     */
    @DELETE("api/voice/room/record/{id}") //路径参数
    Flowable<HttpResult<Void>> deletePiaVideo(@Path("id") long id);

    @GET("api/voice/room/record/status")
    Flowable<HttpResult<PiaRecordStatusModel>> piaRecordStatus(@Query("roomId") long roomId);//拍一拍-录制状态

    /**
     * Start and stop are bodyless POSTs, while piaAbortRecord carries a JSON body.
     */
    @POST("api/voice/room/record/start")
    Flowable<HttpResult<Void>> piaStartRecord();

    @POST("api/voice/room/record/abort")
    Flowable<HttpResult<Void>> piaAbortRecord(@Body JsonObject jsonObject);

    @POST("api/voice/room/record/stop")
    Flowable<HttpResult<Void>> piaStopRecord();

}
