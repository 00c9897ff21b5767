package com.milelia.murdermystery.module.relationship.client;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.milelia.murdermystery.module.relationship.model.AcceptDiscipleModel;
import com.milelia.murdermystery.module.relationship.model.AcceptRelieveMentorModel;
import com.milelia.murdermystery.module.relationship.model.ApplyDiscipleModel;
import com.milelia.murdermystery.module.relationship.model.ApplyRelieveMentorModel;
import com.milelia.murdermystery.module.relationship.model.DealMentorshipApplyModel;
import com.milelia.murdermystery.module.relationship.model.DiscipleInfoModel;
import com.milelia.murdermystery.module.relationship.model.DisciplePopupModel;
import com.milelia.murdermystery.module.relationship.model.GetRewardModel;
import com.milelia.murdermystery.module.relationship.model.MentorInfoModel;
import com.milelia.murdermystery.module.relationship.model.MentorRecommendationModel;
import com.milelia.murdermystery.module.relationship.model.MentorStatusModel;
import com.milelia.murdermystery.module.relationship.model.MentorshipApplyModel;
import com.milelia.murdermystery.module.relationship.model.RefuseDiscipleModel;
import com.milelia.murdermystery.module.relationship.model.RefuseRelieveMentorModel;
import com.milelia.murdermystery.module.relationship.model.SearchDiscipleModel;
import com.milelia.murdermystery.module.relationship.model.SearchMentorModel;
import com.milelia.murdermystery.module.relationship.model.SetDeclarationModel;
import com.milelia.murdermystery.module.relationship.model.TaskRewardsBean;
import com.milelia.murdermystery.module.user.model.FriendshipModel;
import com.milelia.murdermystery.module.user.model.SendMsgModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * <p>
 * Description: 师徒接口
 */
public interface RelationShipApi {

    /**
     * 收徒申请
     */
    @POST("api/mentor/applyDisciple")
    Observable<ApplyDiscipleModel> applyDisciple(@Body JsonObject postBody);

    /**
     * 获取任务奖励
     */
    @POST("api/mentor/getReward")
    Observable<GetRewardModel> getReward(@Body JsonObject postBody);

    /**
     * 师徒出师申请
     */
    @POST("api/mentor/applyRelieveMentor")
    Observable<ApplyRelieveMentorModel> applyRelieveMentor(@Body JsonObject postBody);

    /**
     * 接受出师申请
     */
    @POST("api/mentor/acceptRelieveMentor")
    Observable<AcceptRelieveMentorModel> acceptRelieveMentor(@Body JsonObject postBody);

    /**
     * 拒绝出师申请
     */
    @POST("api/mentor/refuseRelieveMentor")
    Observable<RefuseRelieveMentorModel> refuseRelieveMentor(@Body JsonObject postBody);

    /**
     * 同意收徒申请
     */
    @POST("api/mentor/acceptDisciple")
    Observable<AcceptDiscipleModel> acceptDisciple(@Body JsonObject postBody);

    /**
     * 拒绝收徒申请
     */
    @POST("api/mentor/refuseDisciple")
    Observable<RefuseDiscipleModel> refuseDisciple(@Body JsonObject postBody);

    /**
     * 我的-师傅信息
     */
    @GET("api/mentor/masterInfo")
    Observable<MentorInfoModel> masterInfo();

    /**
     * 我的-徒弟信息
     */
    @GET("api/mentor/discipleInfo")
    Observable<DiscipleInfoModel> discipleInfo();

    /**
     * 获取收徒状态
     */
    @GET("api/mentor/status")
    Observable<MentorStatusModel> mentorStatus();

    /**
     * 设置宣言
     */
    @POST("api/mentor/setDeclaration")
    Observable<SetDeclarationModel> setDeclaration(@Body JsonObject postBody);

    /**
     * 查询师傅推荐列表
     */
    @GET("api/mentor/recommendation")
    Observable<MentorRecommendationModel> mentorRecommendation(@QueryMap HashMap<String, Object> params);

    /**
     * 查询师傅
     */
    @GET("api/mentor/searchMentor/{keyword}")
    Observable<SearchMentorModel> mentorRecommendation(@Path("keyword") String keyword);

    /**
     * 查询徒弟
     */
    @GET("api/mentor/searchDisciple")
    Observable<SearchDiscipleModel> searchDisciple(@QueryMap HashMap<String, Object> params);

    /**
     * 获取好友信息
     */
    @GET("api/msg/getFriendship/{fid}")
    Observable<FriendshipModel> getFriendship(@Path("fid") String fid);

    /**
     * 发送消息
     */
    @POST("api/msg/sendMsg2")
    Observable<SendMsgModel> sendMsg(@Body JsonObject postBody);

    /**
     * 拜师申请
     */
    @POST("api/mentor/mentorshipApply")
    Observable<MentorshipApplyModel> mentorshipApply(@Body JsonObject postBody);

    /**
     * 处理收徒申请
     */
    @POST("api/mentor/dealMentorshipApply")
    Observable<DealMentorshipApplyModel> dealMentorshipApply(@Body JsonObject postBody);

    /**
     * 收弟子请求信息弹框
     */
    @GET("api/msg/disciplePopup/{applyId}")
    Observable<DisciplePopupModel> disciplePopup(@Path("applyId") long applyId);

    /** 批准出生*/
    @POST("api/mentor/agreeBorn")
    Observable<HttpResult<List<TaskRewardsBean>>> mentorBorn(@Body JsonObject post);

    /** 拒绝出生*/
    @POST("api/mentor/refuseBorn")
    Observable<HttpResult<HttpResult.Placeholder>> refuseBorn(@Body JsonObject post);

    /** 处理被加好友好友请求*/
    @POST("api/friend/relation/deal")
    Observable<HttpResult<HttpResult.Placeholder>>handleApplyUpFriend(@Body JsonObject post);

    /** 处理加人好友解除请求*/
    @POST("api/friend/relation/relieve/deal")
    Observable<HttpResult<HttpResult.Placeholder>>handleRemoveUpFriend(@Body JsonObject post);
}
