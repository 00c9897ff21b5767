/*
 * Sends mentor and apprentice requests to the relationship API. Each method packs its arguments
 * into a JsonObject or a parameter map and hands the resulting call to bindSubScribe from
 * SubscriptionBinder, which was given the host's success and error listeners. Every method except
 * sendMsg returns nothing, so results reach the host only through those listeners; sendMsg instead
 * returns the Observable for the caller to subscribe to. The host passed to any constructor must
 * implement both SuccessListener and ErrorListener, or the casts throw ClassCastException.
 */
package com.milelia.murdermystery.mentorship.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle3.components.RxActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.milelia.murdermystery.mvp.base.SubscriptionBinder;
import com.milelia.murdermystery.module.relationship.client.RelationShipApi;
import com.milelia.murdermystery.module.relationship.client.RelationshipClient;
import com.milelia.murdermystery.module.user.model.SendMsgModel;
import com.milelia.murdermystery.view.ErrorListener;
import com.milelia.murdermystery.view.SuccessListener;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 拜师收徒相关
 */

public class MentorshipPresenter extends SubscriptionBinder {
    private SuccessListener callback;
    private RelationShipApi api;
    //请求错误回调
    private ErrorListener view;
    private Context context;

    public MentorshipPresenter(RxFragment rxFragment) {
        // The fragment is cast to both listener types for the parent. The context comes from
        // getContext, which is null while the fragment is not attached.
        super(rxFragment, (SuccessListener) rxFragment, (ErrorListener) rxFragment);
        this.view = view;
        this.callback = callback;
        this.context = rxFragment.getContext();

        // Each constructor fetches the RelationshipApi from the RelationshipClient singleton.
        api = RelationshipClient.getInstance().getRelationshipApi();
    }

    public MentorshipPresenter(RxActivity rxActivity) {
        // Activity hosts also serve directly as the context.
        super(rxActivity, (SuccessListener) rxActivity, (ErrorListener) rxActivity);
        this.callback = (SuccessListener) rxActivity;
        this.view = (ErrorListener) rxActivity;
        this.context = rxActivity;

        api = RelationshipClient.getInstance().getRelationshipApi();
    }

    public MentorshipPresenter(RxFragmentActivity rxFragmentActivity) {
        super(rxFragmentActivity, (SuccessListener) rxFragmentActivity, (ErrorListener) rxFragmentActivity);
        this.callback = (SuccessListener) rxFragmentActivity;
        this.view = (ErrorListener) rxFragmentActivity;
        this.context = rxFragmentActivity;

        api = RelationshipClient.getInstance().getRelationshipApi();
    }

    public MentorshipPresenter(RxAppCompatActivity rxActivity) {
        super(rxActivity, (SuccessListener) rxActivity, (ErrorListener) rxActivity);
        this.callback = (SuccessListener) rxActivity;
        this.view = (ErrorListener) rxActivity;
        this.context = rxActivity;

        api = RelationshipClient.getInstance().getRelationshipApi();
    }

    /**
     * 申请
     */
    public void applyMentorship(String id, String remark){
        JsonObject jsonObject = new JsonObject();
        // masterId carries the chosen master's id, and remark carries the applicant's message.
        jsonObject.addProperty("masterId", id);
        jsonObject.addProperty("remark", remark);
        bindSubScribe(api.mentorshipApply(jsonObject));
    }

    /**
     * 搜索人
     */
    public void searchDisciple(String key){
        HashMap<String, Object> params = new HashMap<>();
        // The search term is sent as a query map under the keyWord key.
        params.put("keyWord", key);
        bindSubScribe(api.searchDisciple(params));
    }

    /**
     * 申请收徒
     */
    public void applyDisciple(String id, String remark){
        JsonObject jsonObject = new JsonObject();
        // Uses different body keys from applyMentorship: discipleUserId for the target user and
        // applyContent for the message.
        jsonObject.addProperty("discipleUserId", id);
        jsonObject.addProperty("applyContent", remark);
        bindSubScribe(api.applyDisciple(jsonObject));
    }


    /**
     * 通过用户id 加载关系
     */
    public void loadFriendship(String userId){
        bindSubScribe(api.getFriendship(userId));
    }

    /**
     * 推荐师傅接口
     */
    public void loadMentorRecommendation(int pageNum){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Page size is fixed at 10, and the caller keeps track of pageNum.
        params.put("pageSize", 10);
        bindSubScribe(api.mentorRecommendation(params));
    }

    /**
     * 搜索师傅接口
     */
    public void loadMentorRecommendationByKey(String key) {
        // Same API method name, but it passes a keyword string instead of the paging map.
        bindSubScribe(api.mentorRecommendation(key));
    }

    /**
     * 师傅申请状态
     */
    public void loadMentorStatus(){
        bindSubScribe(api.mentorStatus());
    }

    /**
     * 设置宣言
     */
    public void setDeclaration(String remark){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("declaration", remark);
        bindSubScribe(api.setDeclaration(jsonObject));
    }

    /**
     * 收徒申请弹框
     */
    public void loadDisciplePopup(long applyId){
        // applyId identifies which application the popup data is for.
        bindSubScribe(api.disciplePopup(applyId));
    }

    /**
     * 接受 收徒申请
     */
    public void acceptDisciple(long applyId){
        JsonObject jsonObject = new JsonObject();
        // acceptDisciple and refuseDisciple send the same body holding only applyId; the endpoint
        // called decides the outcome.
        jsonObject.addProperty("applyId", applyId);
        bindSubScribe(api.acceptDisciple(jsonObject));
    }

    /**
     * 拒绝 收徒申请
     */
    public void refuseDisciple(long applyId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("applyId", applyId);
        bindSubScribe(api.refuseDisciple(jsonObject));
    }

    /**
     * 我的徒弟信息
     */
    public void loadDiscipleInfo(){
        bindSubScribe(api.discipleInfo());
    }

    /**
     * 获取师傅信息
     */
    public void loadMasterInfo(){
        bindSubScribe(api.masterInfo());
    }

    /**
     * 处理拜师申请
     */
    public void dealMentorshipApply(long applyId, int status){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("applyId", applyId);
        // Unlike the disciple calls, the decision here travels as a status value next to applyId
        // on a single endpoint.
        jsonObject.addProperty("status", status);
        bindSubScribe(api.dealMentorshipApply(jsonObject));
    }


    /**
     * 接受 解除拜师
     */
    public void acceptRelieve(long applyId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("applyId", applyId);
        bindSubScribe(api.acceptRelieveMentor(jsonObject));
    }

    /**
     * 拒绝 解除拜师
     */
    public void refuseRelieveMentor(long applyId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("applyId", applyId);
        bindSubScribe(api.refuseRelieveMentor(jsonObject));
    }

    /**
     * 领取奖励
     */
    public void getReward(int taskType){
        JsonObject jsonObject = new JsonObject();
        // taskType selects which task's reward is claimed.
        jsonObject.addProperty("taskType", taskType);
        bindSubScribe(api.getReward(jsonObject));
    }

    /**
     * 发送消息
     */
    public Observable<SendMsgModel> sendMsg(String content, String fid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("fid", fid);
        // Unlike the other methods this skips bindSubScribe, so the host's listeners are not
        // involved; the caller subscribes to the returned Observable and handles its result and
        // errors.
        return api.sendMsg(jsonObject);
    }

}
