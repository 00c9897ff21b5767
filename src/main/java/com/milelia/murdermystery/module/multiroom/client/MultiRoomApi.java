/*
 * Declares the client's REST calls to one backend as a single Retrofit service interface. It
 * covers SMS and password login, payments and balances, scripts and their reviews, and rooms with
 * their in-game clue, vote and flow steps. It also covers friends and messages, rankings, dress-up
 * items and Live2D records. Retrofit turns each annotated method into a request whose relative
 * path is resolved against the base URL set where the service is built. Request data enters
 * through a JSON body, a query map, single query parameters or path segments, and each response is
 * parsed into the declared model type. The interface holds no state and enforces no order between
 * calls, so any sequencing such as querying before buying lives entirely in the callers.
 */
package com.milelia.murdermystery.module.multiroom.client;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.model.BaseModel;
import com.syritec.common.model.PersonalDressModel;
import com.syritec.common.model.SendGiftResultModel;
import com.milelia.murdermystery.friend.model.IndexActivityModel;
import com.milelia.murdermystery.friend.model.IndexRankModel;
import com.milelia.murdermystery.friend.model.IndexTaskModel;
import com.milelia.murdermystery.friend.model.MessageGetItemModel;
import com.milelia.murdermystery.friend.model.PayChannelModel;
import com.milelia.murdermystery.friend.model.SystemMessageReadModel;
import com.milelia.murdermystery.model.AdvertiseBean;
import com.milelia.murdermystery.model.AgeLimitModel;
import com.milelia.murdermystery.model.EtiquetteClassGraduationModel;
import com.milelia.murdermystery.model.LatestVersionModel;
import com.milelia.murdermystery.model.MonthVipRewardBean;
import com.milelia.murdermystery.model.MyDiscipleModel;
import com.milelia.murdermystery.model.MyPlayedScriptModel;
import com.milelia.murdermystery.model.MyUnPlayScriptModel;
import com.milelia.murdermystery.model.OssTempStsModel;
import com.milelia.murdermystery.model.PropUseInfoModel;
import com.milelia.murdermystery.model.ScriptRuleModel;
import com.milelia.murdermystery.model.req.ReqLive2dVideoModel;
import com.milelia.murdermystery.module.circle.model.DynamicSendModel;
import com.milelia.murdermystery.module.circle.model.SendCommentForTopicModel;
import com.milelia.murdermystery.module.circle.model.TopicLikeModel;
import com.milelia.murdermystery.module.multiroom.model.AddNoteModel;
import com.milelia.murdermystery.module.multiroom.model.AddTagModel;
import com.milelia.murdermystery.module.multiroom.model.BannerListModel;
import com.milelia.murdermystery.module.multiroom.model.BindThirdModel;
import com.milelia.murdermystery.module.multiroom.model.BlackUserListModel;
import com.milelia.murdermystery.module.multiroom.model.BuyScriptModel;
import com.milelia.murdermystery.module.multiroom.model.CallRankListModel;
import com.milelia.murdermystery.module.multiroom.model.CancelFollowAuthorModel;
import com.milelia.murdermystery.module.multiroom.model.ChatMsgModel;
import com.milelia.murdermystery.module.multiroom.model.CheckGameFlow;
import com.milelia.murdermystery.module.multiroom.model.CheckPhoneModel;
import com.milelia.murdermystery.module.multiroom.model.ClueListModel;
import com.milelia.murdermystery.module.multiroom.model.ClueTabModel;
import com.milelia.murdermystery.module.multiroom.model.ClueTipModel;
import com.milelia.murdermystery.module.multiroom.model.ClueTipsModel;
import com.milelia.murdermystery.module.multiroom.model.CommentBeanModel;
import com.milelia.murdermystery.module.multiroom.model.CountryRegion;
import com.milelia.murdermystery.module.multiroom.model.DeepClueModel;
import com.milelia.murdermystery.module.multiroom.model.DelTagModel;
import com.milelia.murdermystery.module.multiroom.model.EvaluateListModel;
import com.milelia.murdermystery.module.multiroom.model.FlowDeskTalkModel;
import com.milelia.murdermystery.module.multiroom.model.FlowIntroModel;
import com.milelia.murdermystery.module.multiroom.model.FollowAuthorModel;
import com.milelia.murdermystery.module.multiroom.model.GameFlowModel;
import com.milelia.murdermystery.module.multiroom.model.GiftPannelModel;
import com.milelia.murdermystery.module.multiroom.model.HandsUpModel;
import com.milelia.murdermystery.module.multiroom.model.HomeFileNetModel;
import com.milelia.murdermystery.module.multiroom.model.HomePageBaseInfoModel;
import com.milelia.murdermystery.module.multiroom.model.HomeTimeLineModel;
import com.milelia.murdermystery.module.multiroom.model.InviteFriendListModel;
import com.milelia.murdermystery.module.multiroom.model.InvitePopModel;
import com.milelia.murdermystery.module.multiroom.model.LoginModel;
import com.milelia.murdermystery.module.multiroom.model.LookBackReadModel;
import com.milelia.murdermystery.module.multiroom.model.MatchRoomModel;
import com.milelia.murdermystery.module.multiroom.model.ModifyInfoModel;
import com.milelia.murdermystery.module.multiroom.model.ModifySwitchModel;
import com.milelia.murdermystery.module.multiroom.model.NewCommentListModel;
import com.milelia.murdermystery.module.multiroom.model.NewEvaluationScriptModel;
import com.milelia.murdermystery.module.multiroom.model.NewFeedTicketModel;
import com.milelia.murdermystery.module.multiroom.model.NewGameCenterRoomModel;
import com.milelia.murdermystery.module.multiroom.model.NewInviteRecordListModel;
import com.milelia.murdermystery.module.multiroom.model.NewJoinResultModel;
import com.milelia.murdermystery.module.multiroom.model.NewLookBackModel;
import com.milelia.murdermystery.module.multiroom.model.NewRecommendScriptModel;
import com.milelia.murdermystery.module.multiroom.model.NewReplayModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoomCreateResultModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptCommentModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptPositionModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptRepositoryModel;
import com.milelia.murdermystery.module.multiroom.model.NewUserRoomModel;
import com.milelia.murdermystery.module.multiroom.model.NoteListModel;
import com.milelia.murdermystery.module.multiroom.model.ReportModel;
import com.milelia.murdermystery.module.multiroom.model.ReportStatusModel;
import com.milelia.murdermystery.module.multiroom.model.ReqSendGiftModel;
import com.milelia.murdermystery.module.multiroom.model.RoomInfoModel;
import com.milelia.murdermystery.module.multiroom.model.ScanResultModel;
import com.milelia.murdermystery.module.multiroom.model.ScriptListModel;
import com.milelia.murdermystery.module.multiroom.model.ScriptPlayedDetailModel;
import com.milelia.murdermystery.module.multiroom.model.SearchAreaClueModel;
import com.milelia.murdermystery.module.multiroom.model.SendSmsCode;
import com.milelia.murdermystery.module.multiroom.model.StartVoteModel;
import com.milelia.murdermystery.module.multiroom.model.TimeLineLikeModel;
import com.milelia.murdermystery.module.multiroom.model.UserCardModel;
import com.milelia.murdermystery.module.multiroom.model.UserInfoModel;
import com.milelia.murdermystery.module.multiroom.model.VoteModel;
import com.milelia.murdermystery.module.multiroom.model.WalletModel;
import com.milelia.murdermystery.module.room.model.InviteFriendJoinRoomModel;
import com.milelia.murdermystery.module.script.model.ReportPreScriptModel;
import com.milelia.murdermystery.module.script.model.ScriptRankModel;
import com.milelia.murdermystery.module.shop.model.AliPayGiftModel;
import com.milelia.murdermystery.module.shop.model.BillListModel;
import com.milelia.murdermystery.module.shop.model.DiamondListModel;
import com.milelia.murdermystery.module.shop.model.GiftCoinConfigModel;
import com.milelia.murdermystery.module.shop.model.GoogleInAppVerifyReq;
import com.milelia.murdermystery.module.shop.model.GooglePayDiamondListModel;
import com.milelia.murdermystery.module.shop.model.MyPackageModel;
import com.milelia.murdermystery.module.shop.model.PrePayOrderInfo;
import com.milelia.murdermystery.module.shop.model.WechatPayGiftModel;
import com.milelia.murdermystery.module.user.model.AchievementModel;
import com.milelia.murdermystery.module.user.model.AddBlackModel;
import com.milelia.murdermystery.module.user.model.ApplyAuthorModel;
import com.milelia.murdermystery.module.user.model.ApplyAuthorStatusModel;
import com.milelia.murdermystery.module.user.model.AuthorRankModel;
import com.milelia.murdermystery.module.user.model.CPCertificate;
import com.milelia.murdermystery.module.user.model.CPRankModel;
import com.milelia.murdermystery.module.user.model.GamePropertyModel;
import com.milelia.murdermystery.module.user.model.GuideResourceModel;
import com.milelia.murdermystery.module.user.model.HomePageLive2dModel;
import com.milelia.murdermystery.module.user.model.IndexCPWallModel;
import com.milelia.murdermystery.module.user.model.IndexWorldGameModel;
import com.milelia.murdermystery.module.user.model.Live2dVideoModel;
import com.milelia.murdermystery.module.user.model.LogAddModel;
import com.milelia.murdermystery.module.user.model.LogStartUpModel;
import com.milelia.murdermystery.module.user.model.LoginOutModel;
import com.milelia.murdermystery.module.user.model.MessageListModel;
import com.milelia.murdermystery.module.user.model.MoveBlackModel;
import com.milelia.murdermystery.module.user.model.PersonalGetDressModel;
import com.milelia.murdermystery.module.user.model.PersonalUpdateDressModel;
import com.milelia.murdermystery.module.user.model.RankCharmModel;
import com.milelia.murdermystery.module.user.model.RankRichModel;
import com.milelia.murdermystery.module.user.model.ReadAllMsgModel;
import com.milelia.murdermystery.module.user.model.RemoveCpInfoModel;
import com.milelia.murdermystery.module.user.model.SendWorldGameModel;
import com.milelia.murdermystery.module.user.model.SubscribeModel;
import com.milelia.murdermystery.module.user.model.UpdateUserPicModel;
import com.milelia.murdermystery.module.user.model.UserHelpModel;
import com.milelia.murdermystery.module.user.model.UserRankModel;
import com.milelia.murdermystery.module.user.model.WorldGameListModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation at runtime, and it accepts the Observable and Flowable return
 * types only when an RxJava 2 call adapter is registered. With that adapter, a call sends nothing
 * until it is subscribed and sends a fresh request on every subscription. It then emits one parsed
 * response and completes, or signals onError on a network failure or HTTP error status. Callers
 * assemble the JsonObject bodies, so the compiler does not check key names. QueryMap values are
 * written using toString, and a null key or value makes Retrofit throw IllegalArgumentException.
 * The api/dynamic/like and api/pay/list routes each back two methods that parse one response into
 * different models.
 */
public interface MultiRoomApi {

    /**
     * 发送手机验证码
     */
    @POST("api/sms/send")
    Observable<SendSmsCode> sendSmsCode(@Body JsonObject jsonObject);

    /**
     * 检查手机验证码是否有效
     */
    @POST("api/sms/verify")
    Observable<CheckPhoneModel> checkPhone(@Body JsonObject jsonObject);

    /**
     * 获取国家区域
     */
    @GET("api/sms/region")
    Observable<HttpResult<List<CountryRegion>>> getCountryRegion();

    /**
     * 重置密码
     */
    @POST("api/auth/password/reset")
    Observable<BaseModel> resetPwd(@Body JsonObject jsonObject);

    /**
     * 密码登录
     */
    @POST("api/auth/login")
    Observable<LoginModel> loginByPwd(@Body JsonObject jsonObject);

    /**
     * 刷新token
     */
    @POST("api/auth/token/refresh")
    Observable<LoginModel> refreshToken();

    /**
     * 第三方账号绑定
     */
    @POST("api/user/account/bind")
    Observable<BindThirdModel> bindThird(@Body JsonObject jsonObject);

    /**
     * 微信支付
     */
    @POST("api/pay/wechat")
    Observable<WechatPayGiftModel> wechatPayGift(@Body JsonObject jsonObject);

    /**
     * 获取OSS临时STS凭证
     */
    @GET("api/oss/getSts")
    Flowable<HttpResult<OssTempStsModel>> getOssTempSts();

    /**
     * 支付宝支付
     */
    @POST("api/pay/ali")
    Observable<AliPayGiftModel> aliPayGift(@Body JsonObject jsonObject);

    /**
     * 设置支付限制
     */
    @POST("api/pay/setPayLimit")
    Observable<HttpResult.Placeholder> setPayLimit(@Body JsonObject jsonObject);

    /**
     * 提交反馈
     */
    @POST("api/user/feedback")
    Observable<BaseModel> feedback(@Body JsonObject jsonObject);

    /**
     * 退出登录
     */
    @DELETE("api/auth/logout")
    Observable<LoginOutModel> logout();

    /**
     * 兑换货币
     */
    @POST("api/gift/exchangeCoin")
    Observable<WalletModel> exchangeCoin(@Body JsonObject jsonObject);

    /**
     * 申请作者
     */
    @POST("api/user/applyAuthor")
    Observable<ApplyAuthorModel> applyAuthor(@Body JsonObject jsonObject);

    /**
     * 申请作者查询
     */
    @GET("api/user/applyAuthorStatus")
    Observable<ApplyAuthorStatusModel> applyAuthorStatus();

    /**
     * 搜索房间
     */
    @GET("api/room/search")
    Observable<NewGameCenterRoomModel> roomSearch(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 剧本评价
     */
    @POST("api/script/evaluate")
    Observable<NewEvaluationScriptModel> evaluate(@Body JsonObject jsonObject);

    /**
     * 评价点赞
     */
    @POST("api/script/evaluate/like")
    Observable<BaseModel> likeComment(@Body JsonObject jsonObject);

    /**
     * 回复评价
     */
    @POST("api/script/evaluate/reply")
    Observable<NewReplayModel> replyComment(@Body JsonObject jsonObject);

    /**
     * 评价详情列表
     */
    @GET("api/script/evaluate/detail/list")
    Observable<NewCommentListModel> getCommentDetailList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 获取礼物列表
     */
    @GET("api/gift/list")
    Observable<GiftPannelModel> getGiftList(@Query("giftCat") int giftCat);

    /**
     * 用户信息
     */
    @GET("api/user/my")
    Observable<UserInfoModel> getMineInfo();

    /**
     * 用户修改信息
     */
    @POST("api/user/modify")
    Observable<ModifyInfoModel> modify(@Body JsonObject jsonObject);
    /**
     * 修改开关设置
     */
    @POST("api/user/modifySwitch")
    Observable<ModifySwitchModel> modifySwitch(@Body JsonObject jsonObject);

    /**
     * 扫码
     */
    @POST("api/qrCode/scan")
    Observable<ScanResultModel> scan(@Body JsonObject jsonObject);

    /**
     * 扫码登录
     */
    @POST("api/qrCode/codeLogin")
    Flowable<HttpResult<Void>> codeLogin(@Body JsonObject jsonObject);

    /**
     * 修改头像
     */
    @POST("api/user/modifyAvatar")
    Observable<UpdateUserPicModel> updateUserInfoAvatar(@Body JsonObject jsonObject);

    /**
     * 剧本列表
     */
    @GET("api/script")
    Observable<NewScriptRepositoryModel> getScriptList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 剧本搜索
     */
    @GET("api/script/search")
    Observable<NewScriptRepositoryModel> scriptSearch(@QueryMap HashMap<String, Object> hashMap);


    /**
     * 客户端heartbeat
     */
    @POST("api/user/heartbeat")
    Observable<BaseModel> appHeartBeat();

    /**
     * 获取余额
     */
    @GET("api/user/balance")
    Observable<WalletModel> getUserBalance();

    /**
     * 订阅剧本
     */
    @POST("api/script/subscribe")
    Observable<SubscribeModel> subscribeScript(@Body JsonObject jsonObject);

    /**
     * 关注作者
     */
    @POST("api/user/focusAuthor")
    Observable<FollowAuthorModel> followAuthor(@Body JsonObject jsonObject);

    /**
     * 取消关注作者
     */
    @POST("api/user/cancelFocusAuthor")
    Observable<CancelFollowAuthorModel> cancelFollowAuthor(@Body JsonObject jsonObject);

    /**
     * 我拥有的剧本
     */
    @POST("api/script/myHave")
    Observable<MyUnPlayScriptModel> getMyUnPlayList(@Body JsonObject jsonObject);

    /**
     * 我已完成剧本
     */
    @POST("api/script/myPlayed")
    Observable<MyPlayedScriptModel> getMyPlayedList(@Body JsonObject jsonObject);

    /**
     * 作者作品
     */
    @GET("api/user/authorScriptList")
    Observable<ScriptListModel> getAuthorScriptList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 剧本记录回溯
     */
    @GET("api/script/read")
    Observable<LookBackReadModel> lookBackDetailPage(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 剧本已完成查看
     */
    @GET("api/script/playDetail/{scriptId}")
    Observable<ScriptPlayedDetailModel> getScriptPlayDetail(@Path("scriptId") long scriptId);

    /**
     * 推荐剧本
     */
    @GET("api/script/scriptRecommend")
    Observable<NewRecommendScriptModel> getRecommendScriptList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 获取剧本信息
     */
    @GET("api/script/detail/{scriptId}")
    Observable<NewScriptDetailModel> getScriptDetail(@Path("scriptId") long scriptId);

    /**
     * 获取剧本详情页面
     */
    @GET("api/script/detailPage/{scriptId}")
    Observable<NewScriptDetailModel> getScriptDetailPage(@Path("scriptId") long scriptId);

    /**
     * 进入房间
     */
    @POST("api/room/join")
    Observable<NewJoinResultModel> joinRoom(@Body JsonObject jsonObject);

    /**
     * 获取房间线索列表
     */
    @GET("api/flow/queryClueList")
    Observable<ClueListModel> getClueList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 进入房间线索栏
     */
    @GET("api/flow/queryClueTab")
    Observable<ClueTabModel> getClueTab(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 获取房间线索详情
     */
    @GET("api/flow/queryClueDetail")
    Observable<SearchAreaClueModel> getClueDetail(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 获取场景线索
     */
    @GET("api/flow/searchAreaClue")
    Observable<SearchAreaClueModel> searchAreaClue(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 测试剧本列表
     */
    @GET("api/script/testScript")
    Observable<ScriptListModel> getTestScriptList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 获取房间信息
     */
    @GET("api/room/info/{roomId}")
    Observable<RoomInfoModel> getRoomInfo(@Path("roomId") int roomId);

    /**
     * 房间内聊天信息
     */
    @GET("api/room/chatMsg")
    Observable<ChatMsgModel> getChatMsg(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 转交线索
     */
    @GET("api/flow/handoverClue")
    Observable<BaseModel> moveClue(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 释放区域
     */
    @POST("api/flow/releaseArea")
    Observable<BaseModel> releaseArea(@Body JsonObject jsonObject);


    /**
     * 公开线索
     */
    @GET("api/flow/issueClue")
    Observable<BaseModel> makeCluePublic(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 游戏环节预告
     */
    @GET("api/flow/intro")
    Observable<FlowIntroModel> flowIntro(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 游戏环节
     */
    @GET("api/flow/talk")
    Observable<FlowDeskTalkModel> flowDeskTalk(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 领取线索
     */
    @POST("api/flow/clue/collect")
    Observable<BaseModel> collectClue(@Body JsonObject jsonObject);

    /**
     * 拒绝邀请
     */
    @POST("api/msg/refuseInvite")
    Observable<BaseModel> refuseInvite(@Body JsonObject jsonObject);

    /**
     * 开启投票
     */
    @POST("api/flow/startVote")
    Observable<StartVoteModel> startVote(@Body JsonObject jsonObject);

    /**
     * 添加用户标签
     */
    @POST("api/user/tag/add")
    Observable<AddTagModel> addTag(@Body JsonObject jsonObject);

    /**
     * 删除用户标签
     */
    @DELETE("api/user/tag/delete/{id}")
    Observable<DelTagModel> delTag(@Path("id") long id);

    /**
     * 投票
     */
    @POST("api/flow/vote")
    Observable<VoteModel> vote(@Body JsonObject jsonObject);

    /**
     * 查询游戏环节
     */
    @GET("api/script/flow/{scriptId}")
    Observable<GameFlowModel> getGameFlowList(@Path("scriptId") long scriptId);

    /**
     * 房主获取游戏状态
     */
    @GET("api/room/flow/{roomId}")
    Observable<CheckGameFlow> checkGameFlow(@Path("roomId") String roomId);

    /**
     * 查询剧本变量
     */
    @POST("api/script/queryVariable")
    Observable<GamePropertyModel> getGameProperty(@Body JsonObject jsonObject);


    /**
     * 举报
     */
    @POST("api/room/report")
    Observable<ReportModel> newReport(@Body JsonObject jsonObject);

    /**
     * 查询线索提示列表
     */
    @GET("api/flow/queryClueTip")
    Observable<HttpResult<ClueTipModel>> getClueTipList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 打开线索提示
     */
    @GET("api/flow/openClueTip")
    Observable<ClueTipsModel> getClueTips(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 举手
     */
    @POST("api/room/handsUp")
    Observable<HandsUpModel> handsUp(@Body JsonObject jsonObject);

    /**
     * 查看举报状态
     */
    @POST("api/room/reportStatus")
    Observable<ReportStatusModel> reportStatus(@Body JsonObject jsonObject);

    /**
     * 邀请好友加入房间
     */
    @GET("api/room/inviteFriend")
    Observable<InviteFriendJoinRoomModel> inviteFriendJoinRoom(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 获取房间内邀请弹框数据
     */
    @GET("api/room/queryInvitePop")
    Observable<InvitePopModel> invitePopInfo(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 修改备注
     */
    @POST("api/user/modifyAlias")
    Observable<BaseModel> ediMark(@Body JsonObject jsonObject);

    /**
     * 房间匹配
     */
    @GET("api/room/match")
    Observable<MatchRoomModel> roomMatch(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 取消房间匹配
     */
    @DELETE("api/room/match/script/cancel")
    Observable<BaseModel> cancelRoomMatch();

    /**
     * 添加笔记
     */
    @POST("api/script/notes")
    Observable<AddNoteModel> addNote(@Body JsonObject jsonObject);

    /**
     * 我的笔记查询
     */
    @GET("api/script/notes")
    Observable<NoteListModel> getNotes(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 组队消息列表
     */
    @POST("api/msg/teamUpMsgList")
    Observable<WorldGameListModel> getWorldGameList(@Body JsonObject jsonObject);


    /**
     * 发布组队
     */
    @POST("api/room/issueTeamUp")
    Observable<SendWorldGameModel> sendWorldGame(@Body JsonObject jsonObject);


    /**
     * 删除笔记标签
     */
    @DELETE("api/script/tag")
    Observable<BaseModel> delNoteTag(@QueryMap HashMap<String, Object> hashMap);


    /**
     * 分享
     */
    @GET("api/user/share")
    Observable<BaseModel> share(@Query("type") int type);

    /**
     * banner
     */
    @GET("api/banner/list")
    Observable<BannerListModel> bannerList(@QueryMap HashMap<String, Object> hashMap);


    /**
     * 获取深入线索
     */
    @GET("api/flow/deepClue")
    Observable<HttpResult<DeepClueModel>> deepClue(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 指定剧本的房间列表
     */
    @GET("api/room/scriptRoomList")
    Observable<NewGameCenterRoomModel> getTargetScriptRoomList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 房间大厅
     */
    @GET("api/room/hall/{roomType}")
    Observable<NewGameCenterRoomModel> getGameCenterRoomList(
            @Path("roomType") int roomType,
            @QueryMap HashMap<String, Object> hashMap);

    /**
     * 购买剧本
     * */
    @POST("api/script/buy")
    Observable<BuyScriptModel> buyScript(@Body JsonObject jsonObject);


    /**
     * 用户卡片
     */
    @GET("api/user/userCardInfo")
    Observable<UserCardModel> getUserCard(@Query("roomId")long roomId,@Query("viewUserId")String viewUserId);

    /**
     * 发送召唤
     */
    @POST("api/call/send")
    Observable<NewFeedTicketModel> feedTicket(@Body JsonObject jsonObject);

    /**
     * 获取剧本的评论列表
     */
    @GET("api/script/evaluate/list")
    Observable<NewScriptCommentModel> getScriptCommentList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 查询评价
     */
    @GET("api/script/evaluate/{id}")
    Observable<CommentBeanModel> getEvaluate(@Path("id") long id);

    /**
     * 获取评价列表
     */
    @GET("api/evaluation/list")
    Observable<EvaluateListModel> getEvaluateList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 召唤排行
     */
    @GET("api/rank/call")
    Observable<CallRankListModel> getCallList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 创建房间
     */
    @POST("api/room/create")
    Observable<NewRoomCreateResultModel> createRoom(@Body JsonObject jsonObject);

    /**
     * 我的房间信息
     */
    @GET("api/user/roomInfo")
    Observable<NewUserRoomModel> getUserRoomInfo();

    /**
     * 剧本排行
     */
    @GET("api/rank/scriptRank")
    Observable<ScriptRankModel> scriptHot(@Query("type") int type);

    /**
     * 个人中心成就
     */
    @GET("api/achievement/my")
    Observable<AchievementModel> getAchievements();

    /**
     * 个人中心成就小红点
     */
    @GET("api/achievement/redPoint/saw")
    Observable<BaseModel> sawRedPoint();

    /**
     * 注册更新用户启动
     */
    @POST("api/user/startup/update")
    Observable<LogStartUpModel> startUp();

    /**
     * 上报日志
     */
    @POST("api/log/add")
    Observable<LogAddModel> logAdd(@Body JsonObject jsonObject);

    /**
     * 最近一起玩的用户
     * */
    @GET("api/friend/queryNearlyPlayUser")
    Observable<InviteFriendListModel> queryNearlyPlayUser(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 首页活动
     * */
    @GET("api/home/newActivity")
    Observable<IndexActivityModel> getIndexActivity();

    /**
     * 任务红点
     * */
    @POST("api/user/queryTaskRedPoint")
    Observable<IndexTaskModel> getIndexTask(@Body JsonObject jsonObject);

    /**
     * 首页走马灯
     * */
    @GET("api/rank/rankCarousel")
    Observable<IndexRankModel> getIndexRank();

    /**
     * MY 个人信息
     * */
    @GET("api/user/homepage")
    Observable<HomePageBaseInfoModel> homepageInfo(@Query("viewUserId") String viewUserId);

    /**
     * 时间轴
     * */
    @GET("api/dynamic/homepage")
    Observable<HomeTimeLineModel> getTimeLineList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 点赞
     * */
    @POST("api/dynamic/like")
    Observable<TimeLineLikeModel> timeLineLike(@Body JsonObject jsonObject);

    /**
     * 动态点赞
     * */
    @POST("api/dynamic/like")
    Observable<TopicLikeModel> circleTopicLike(@Body JsonObject jsonObject);

    /**
     * 动态发布
     * */
    @POST("api/dynamic/issue")
    Observable<DynamicSendModel> dynamicSend(@Body JsonObject jsonObject);

    /**
     * 用户档案
     * */
    @GET("api/user/homepage/detail")
    Observable<HomeFileNetModel> homeFileInfo(@Query("viewUserId") String viewUserId);

    /**
     * 动态评论
     * */
    @POST("api/dynamic/comment")
    Observable<SendCommentForTopicModel> sendCommentForTopic(@Body JsonObject jsonObject);

    /**
     * 财富排行
     * */
    @GET("api/rank/rich")
    Observable<RankRichModel> rankRich(@Query("rankTime") String rankTime);

    /**
     * 名师排行
     * */
    @GET("api/rank/famousMaster")
    Observable<RankCharmModel> rankFamousMaster(@Query("rankTime") String rankTime);

    /**
     * CP排行
     * */
    @GET("api/rank/cp")
    Observable<CPRankModel> rankCP(@Query("rankTime") String rankTime);

    /**
     * 亲密排行
     * */
    @GET("api/rank/friendship")
    Observable<CPRankModel> rankIntimate(@Query("rankTime") String rankTime);

    /**
     * 魅力排行
     * */
    @GET("api/rank/charm")
    Observable<RankCharmModel> rankCharm(@Query("rankTime") String rankTime);

    /**
     * 高手排行
     * */
    @GET("api/rank/user")
    Observable<UserRankModel> userRank(@Query("rankTime") String rankTime);

    /**
     * 作者排行
     * */
    @GET("api/rank/author")
    Observable<AuthorRankModel> authorRank(@Query("rankTime") String rankTime);

    /**
     * 轮播广告
     * */
    @GET("api/banner/front")
    Observable<HttpResult<List<AdvertiseBean>>> getAdvertise();

    /**
     * 真相广告
     * */
    @GET("api/banner/truthAd")
    Observable<HttpResult<AdvertiseBean>> getTruthAdvertise();

    /**
     * 屏蔽列表
     * */
    @POST("api/black/list")
    Observable<BlackUserListModel> getBlackList(@Body JsonObject jsonObject);

    /**
     * 添加黑名单
     * */
    @POST("api/black/add")
    Observable<AddBlackModel> addBlackList(@Body JsonObject jsonObject);

    /**
     * 移除黑名单
     * */
    @POST("api/black/delete")
    Observable<MoveBlackModel> moveBlackList(@Body JsonObject jsonObject);

    /**
     * 账单列表
     * */
    @GET("api/gift/bill")
    Observable<BillListModel> billList(@QueryMap HashMap<String, String> hashMap);

    /**
     * 读消息
     * */
    @POST("api/msg/readMessage")
    Observable<SystemMessageReadModel> readMsg(@Body JsonObject jsonObject);

    /**
     * 批量已读消息
     * */
    @POST("api/msg/batchReadMsg")
    Observable<ReadAllMsgModel> batchReadMsg(@Body JsonObject jsonObject);

    /**
     * 系统消息列表
     * */
    @GET("api/msg/systemMsgList")
    Observable<MessageListModel> messageList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 获取支付方式
     * */
    @GET("api/pay/queryPayChannel")
    Observable<PayChannelModel> getPayChannel();

    /** 版本更新
     * */
    @GET("api/version/getLatestVersion")
    Observable<LatestVersionModel> getLatestVersion();

    /**
     * 回顾真相
     * */
    @GET("api/script/lookBackFact/{scriptId}")
    Observable<NewLookBackModel> lookBack(@Path("scriptId") long scriptId);

    /**
     * 领取月卡奖励
     * */
    @POST("api/monthlyCard/reward")
    Observable<HttpResult<MonthVipRewardBean>> getMonthVipReward();

    /**
     * 我的徒弟
     * */
    @GET("api/mentor/myDisciple")
    Observable<HttpResult<MyDiscipleModel>> getMyDisciple();

    /**
     * 邀请记录列表
     * */
    @GET("api/msg/inviteRecordList")
    Observable<NewInviteRecordListModel> inviteRecordList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 领取消息奖励
     * */
    @POST("api/msg/receiveReward")
    Observable<MessageGetItemModel> messageGetItem(@Body JsonObject jsonObject);

    /**
     * 邀请好友列表
     * */
    @GET("api/friend/inviteList")
    Observable<InviteFriendListModel> getInviteFriendList(@QueryMap HashMap<String, Object> hashMap);

    /**
     * Google支付
     * */
    @POST("api/pay/googlePlay")
    Observable<HttpResult<PrePayOrderInfo>> googleInAppPay(@Body JsonObject jsonObject);

    /**
     * 充值列表
     * */
    @GET("api/pay/list")
    Observable<DiamondListModel> getDiamondList();

    /**
     * Google充值列表
     * */
    @GET("api/pay/list")
    Observable<GooglePayDiamondListModel> getDiamondListByGooglePay();

    /**
     * google支付校验
     * */
    @POST("api/pay/googlePlay/verify")
    Observable<HttpResult<HttpResult.Placeholder>> googleInAppPayVerify(@Body GoogleInAppVerifyReq body);

    /**
     * 剧本配置
     * */
    @GET("api/config/script")
    Observable<NewScriptPositionModel> getScriptConfigList();

    /** 年龄配置*/
    @GET("api/config/script/ageLimit")
    Observable<HttpResult<List<AgeLimitModel>>> getScriptAgeConfig();

    /**
     * 使用道具
     * */
    @POST("api/dress/prop/use")
    Observable<HttpResult<HttpResult.Placeholder>> propUse(@Body JsonObject jsonObject);


    /**
     * 首页推荐房间
     * */
    @GET("api/room/recRoomList")
    Observable<IndexWorldGameModel> getIndexWorldList();

    /** 查询首次毕业时间
     * */
    @GET("api/user/getFirstGraduationTime")
    Flowable<HttpResult<EtiquetteClassGraduationModel>> getEtiquetteGraduation();

    /**
     * 我的礼物
     * */
    @GET("api/gift/myGift")
    Observable<MyPackageModel> getMyGiftList();

    /**
     * 礼物币配置
     * */
    @GET("api/gift/coinConfig")
    Observable<GiftCoinConfigModel> getGiftCoinConfig();

    /**
     * 送礼
     * */
    @POST("api/gift/send")
    Observable<SendGiftResultModel> sendGift(@Body ReqSendGiftModel sendGiftModel);

    /**
     * 购买剧本前查询
     * */
    @POST("api/script/pre/buy")
    Observable<HttpResult<ReportPreScriptModel>> preBuyScriptInfo(@Body JsonObject jsonObject);

    /**
     * 获取装扮商城
     * */
    @GET("api/dress/v2/queryDressList")
    Observable<PersonalDressModel> getAddressList(@Query("type") int type);

    /**
     * 更新装扮
     * */
    @POST("api/dress/operateDress")
    Observable<PersonalUpdateDressModel> updateDress(@Body JsonObject jsonObject);

    /**
     * 货币购买装扮
     * */
    @POST("api/dress/buyDress")
    Observable<PersonalGetDressModel> getDress(@Body JsonObject jsonObject);

    /**
     * 获取资料卡道具
     * */
    @GET("api/dress/getProfileProp")
    Observable<HttpResult<MyPackageModel>> getProfileProp();

    /**
     * 上传Live2D自定义参数
     * */
    @POST("api/dress/customParameter")
    Flowable<HttpResult<Void>>  uploadLive2dParameter(@Body JsonObject jsonObject);

    /**
     * Fetches the scrolling home-wall entries with a parameterless GET. Unlike the older calls in
     * this interface that return a bare model, the list arrives inside the HttpResult envelope, so
     * callers unwrap HttpResult before reading the List of IndexCPWallModel. There are no paging
     * parameters, so every subscription asks for the whole wall again, and nothing here limits its
     * size.
     */
    @GET("api/confession/homeWallScroll")
    Observable<HttpResult<List<IndexCPWallModel>>> getIndexCPWallList();

    @GET("api/friend/relation/cert")
    Observable<HttpResult<CPCertificate>> getCPCertificate(@Query("fid") String fid);

    /**
     * Loads the Live2D data shown on a user's homepage. Here viewUserId is a primitive long, while
     * homepageInfo and homeFileInfo send the same query name as a String, so a caller holding the
     * String form must parse it first. For viewUserId 42 the request is
     * api/user/live2d?viewUserId=42. A primitive cannot be null, so the parameter is always
     * present. This route and getMyLive2dVideoList share the api/user/live2d prefix and differ
     * only in a query string versus a trailing path segment.
     */
    @GET("api/user/live2d")
    Observable<HttpResult<HomePageLive2dModel>> getHomePageLive2dModel(@Query("viewUserId") long viewUserId);
    /**
     * 申请和好友结成CP
     */
    @POST("api/friend/relation/apply")
    Observable<HttpResult<HttpResult.Placeholder>> applyUpFriend(@Body JsonObject jsonObject);

    /**
     * 申请和好友结成CP 拒绝或同意CP
     */
    @POST("api/friend/relation/deal")
    Observable<HttpResult<HttpResult.Placeholder>> dealUpFriend(@Body JsonObject jsonObject);

    /**
     * 解除CP关系页面信息
     * */
    @GET("api/friend/relation/relievePage")
    Observable<HttpResult<RemoveCpInfoModel>> relievePage(@Query("otherUserId") String otherUserId);

    /**
     * 申请和好友取消CP关系
     */
    @POST("api/friend/relation/relieve/apply")
    Observable<HttpResult<HttpResult.Placeholder>> removeUpFriend(@Body JsonObject jsonObject);

    /**
     * 申请和好友结成CP 申请前校验
     */
    @POST("api/friend/relation/apply/before")
    Observable<HttpResult<HttpResult.Placeholder>> applyUpFriendBefore(@Body JsonObject jsonObject);

    /**
    * 我的Live2D视频列表
    * */
    @GET("api/user/live2d/{dressId}")
    Observable<HttpResult<List<Live2dVideoModel>>> getMyLive2dVideoList(@Path("dressId") int dressId);

    /**
     * Lists backpack items of one category, with type sent as a query value, so type 2 becomes
     * api/user/backpack?type=2. The response is a List of MyPackageModel inside the HttpResult
     * envelope. By contrast, getMyGiftList returns a bare MyPackageModel and getProfileProp
     * returns one wrapped in HttpResult, so callers should not assume the same response shape
     * across these three methods. The server defines what each type value selects; this
     * declaration accepts any int.
     */
    @GET("api/user/backpack")
    Observable<HttpResult<List<MyPackageModel>>> getMyPackageList(@Query("type") int type);

    /** Live2D 录制提交服务器*/
    @POST("api/user/live2d/upload")
    Flowable<HttpResult<Void>> uploadLive2dVideoInfo(@Body ReqLive2dVideoModel model);


    @DELETE("api/user/live2d/delete/{recordId}")
    Observable<BaseModel> deleteVirtualVideo(@Path("recordId") long recordId);

    /**
     * 进入主页上报
     */
    @GET("api/user/intoHomePage")
    Observable<BaseModel> intoHomePage(@Query("type") int type);

    /**
     * 初始化Live2D模型选择
     */
    @POST("api/user/live2d/init")
    Observable<BaseModel> selectLiveModel(@Body JsonObject jsonObject);

    /**
     * Fetches help content with a parameterless GET, parsed directly into UserHelpModel without
     * the HttpResult envelope. The arguments identify no user, so any per-user result depends on
     * request data supplied outside this declaration. No caching is declared, so each subscription
     * issues a new request.
     */
    @GET("api/user/help")
    Observable<UserHelpModel> getUserHelp();

    /**
     * Reads prop usage information as a Flowable rather than an Observable. With the RxJava 2
     * adapter it still emits exactly one HttpResult holding the list and then completes.
     * Flowable's backpressure support therefore changes how callers compose the stream, not how
     * many items arrive. An HTTP error status reaches the subscriber as onError instead of as an
     * emitted item.
     */
    @GET("api/user/propUseInfo")
    Flowable<HttpResult<List<PropUseInfoModel>>> getPropUseInfo();

    /**
     * Loads guide resources inside the HttpResult envelope with a parameterless GET. Because the
     * request runs only on subscription, a caller that subscribes twice fetches the resources
     * twice. A caller that never subscribes sends nothing.
     */
    @GET("api/resource/guid")
    Observable<HttpResult<GuideResourceModel>> getGuideResource();

    /**
     * Fetches the rule tips for one script, with scriptId as a query value, so scriptId 15 yields
     * api/room/cultureTips?scriptId=15. It is declared int, whereas getScriptDetail,
     * getScriptPlayDetail and lookBack take scriptId as long, so a caller holding the long form
     * must convert it explicitly. The result comes through a Flowable wrapping HttpResult. It
     * shares the api/room/cultureTips route prefix with setScriptRuleNotShowToday.
     */
    @GET("api/room/cultureTips")
    Flowable<HttpResult<ScriptRuleModel>> getScriptRule(@Query("scriptId") int scriptId);

    /**
     * Sends a POST to the close route with no body and no parameters, so Retrofit sends an empty
     * POST. Unlike getScriptRule, it carries no scriptId, so the request names no script, and
     * whatever it closes is decided without client arguments. The HttpResult<Void> type leaves
     * callers only the envelope to inspect, since there is no payload object to read. Each
     * subscription repeats the POST.
     */
    @POST("api/room/cultureTips/close")
    Flowable<HttpResult<Void>> setScriptRuleNotShowToday();

    /**
     * 更新房间设置
     */
    @POST("api/room/setting")
    Observable<HttpResult<Void>> updateRoomSetting(@Body HashMap<String, Object> hashMap);

    /**撤销注销申请*/
    @DELETE("api/user/account/cancel")
    Observable<UserInfoModel> cancelLogoff();

}
