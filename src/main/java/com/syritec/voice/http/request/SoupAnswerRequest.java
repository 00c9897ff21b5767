/*
 * Builds the JSON body for the soup answer call and returns the soupAnswerResult flowable from
 * VoiceApi. One constructor grades a player's message and the other submits the truth with truth
 * set. Both constructors only fill fields, and getApiFlowable adds the current flow ids from
 * VoiceRoomManager.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.RoomChatModel;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.syritec.voice.support.VoiceRoomManager;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * <p>
 * 海龟汤回答结果请求
 */
public class SoupAnswerRequest extends NetRequest<HttpResult<RoomChatModel>> {
    long clueUid = 0;
    String msg = "";
    int res = 1;
    boolean truth = false;
    int speakType;

    /**
     * 根据发言消息提交回答结果
     *
     * @param m   发言消息
     * @param res 回答结果
     */
    public SoupAnswerRequest(VoiceRoomMsgModel m, int res) {
        try {
            // Any "test" text is stripped before parsing, so "test10010" gives 10010. Text that
            // still fails to parse leaves clueUid at 0, and a null fromUserId throws.
            clueUid = Long.parseLong(m.fromUserId.replace("test", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        msg = m.msgContent;
        this.res = res;
        speakType = m.soupSpeakType;
    }

    /**
     * 提交汤底结果（truth 为 true）
     *
     * @param uid 用户id
     * @param res 发言类型
     */
    public SoupAnswerRequest(long uid, int res) {
        clueUid = uid;
        // The second argument is stored in speakType, while msg stays empty and res keeps its
        // default of 1.
        speakType = res;

        truth = true;
    }

    @Override
    public Flowable<HttpResult<RoomChatModel>> getApiFlowable(Retrofit retrofit) {
        JsonObject requestObj = new JsonObject();
        requestObj.addProperty("clueUid", clueUid);
        requestObj.addProperty("msg", msg);

        requestObj.addProperty("res", res);

        requestObj.addProperty("speakType", speakType);
        // Both values are read when the flowable is built, so VoiceRoomManager.soupFlow must
        // already be non-null at that point.
        requestObj.addProperty("spId", VoiceRoomManager.soupFlowStartTime);
        requestObj.addProperty("splId", VoiceRoomManager.soupFlow.splId);
        requestObj.addProperty("truth", truth);
        return retrofit.create(VoiceApi.class).soupAnswerResult(
                requestObj
        );
    }


}
