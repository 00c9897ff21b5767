/*
 * Declares the callbacks an Agora voice session reports to its owner, reusing the engine handler's
 * AudioVolumeInfo and RtcStats types for volume and statistics.
 */
package com.syritec.voice.support;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * @desc: agora 事件回调转发
 */
public interface VoiceEventListener {

    void onJoinChannelSuccess(String channel, int uid, int elapsed, int joinType);

    void onRejoinChannelSuccess(String channel, int uid, int elapsed);

    /**
     * The second argument is named txQuality here but quality in the dispatcher.
     */
    void onNetworkQuality(int uid, int txQuality);

    void onUserMuteAudio(int uid, int muted);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] volumeInfo, int totalVolume);

    /**
     * Takes no arguments; the dispatcher has no method for this callback or for onConnectionLost.
     */
    void onLeaveChannel();

    void onVideoSizeChanged(int uid, int width, int height, int rotation);

    void onLocalPublishFallback(String channel, int reason, int state);

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onError(int error);

    void onWarning(int warn);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int elapsed);

    void onConnectionLost();
}
