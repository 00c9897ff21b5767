package com.milelia.murdermystery.module.room.im.rtcengine;

import android.text.TextUtils;
import android.util.Log;

import com.syritec.common.utils.ApiUrls;
import com.syritec.general.utils.AppContext;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

/**
 * The voice channel of a game room: one engine for the whole app, joined under the room (or
 * sub-desk) id with the user id as uid. It also plays the stage's background music through the
 * engine's audio mixing in voice rooms.
 */
public class RtcEngineManager {
    private static final String TAG = "RtcEngineManager";
    private static RtcEngineManager instance;

    public RtcEngine mRtcEngine;
    private final RtcEngineEventHandler eventHandler = new RtcEngineEventHandler();
    private boolean audioMixStarted;

    private RtcEngineManager() {
    }

    public static synchronized RtcEngineManager getInstance() {
        if (instance == null) {
            instance = new RtcEngineManager();
        }
        return instance;
    }

    /**
     * Null until initAgoraEngineAndJoinChannel and again after destory.
     */
    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public void registerRtcEvent(RtcEngineEventHandler.IRtcEventInterface rtcEventInterface) {
        eventHandler.setRtcEventInterface(rtcEventInterface);
    }

    /**
     * Creates the engine when there is none, then joins the channel. Everyone in a game room may
     * talk, so the channel is a communication channel.
     */
    public void initAgoraEngineAndJoinChannel(String channel) {
        if (mRtcEngine == null) {
            String appId = ApiUrls.IS_DEBUG ? "YOUR_AGORA_APP_ID_DEBUG" : "YOUR_AGORA_APP_ID_RELEASE";
            try {
                mRtcEngine = RtcEngine.create(AppContext.getContext(), appId, eventHandler);
            } catch (Exception e) {
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
        }
        joinChannelWithRoomId(channel);
    }

    /**
     * Joins a channel with the user id as uid (0 when no user id is stored) and turns on the
     * speaker volume reports, which mark who is talking.
     */
    public void joinChannelWithRoomId(String roomId) {
        if (mRtcEngine == null) {
            return;
        }
        int uid = 0;
        String userId = CommonUtil.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            uid = Integer.parseInt(userId);
        }
        int result = mRtcEngine.joinChannel(null, roomId, "", uid);
        LogUtil.log(TAG, "joinChannel " + roomId + " result = " + result);
        mRtcEngine.enableAudioVolumeIndication(300, 3, false);
    }

    public void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        audioMixStarted = false;
    }

    /**
     * Leaves the channel and releases the engine; the screen's event interface is dropped.
     */
    public void destory() {
        if (mRtcEngine != null) {
            stopBgm();
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
        audioMixStarted = false;
        eventHandler.setRtcEventInterface(null);
    }

    /**
     * Plays a stage's music in a loop, replacing what played before. An empty link stops nothing
     * and plays nothing.
     */
    public void setDataAndPlayBgm(String url) {
        if (mRtcEngine == null || TextUtils.isEmpty(url)) {
            return;
        }
        mRtcEngine.startAudioMixing(url, false, false, -1);
        audioMixStarted = true;
    }

    public void pauseBgm() {
        if (mRtcEngine != null) {
            mRtcEngine.pauseAudioMixing();
        }
    }

    public void resumePlayBgm() {
        if (mRtcEngine != null) {
            mRtcEngine.resumeAudioMixing();
        }
    }

    public void stopBgm() {
        if (mRtcEngine != null) {
            mRtcEngine.stopAudioMixing();
        }
        audioMixStarted = false;
    }

    /**
     * True from setDataAndPlayBgm until the music is stopped or the channel is left.
     */
    public boolean audioMixAlreadyStart() {
        return audioMixStarted;
    }
}
