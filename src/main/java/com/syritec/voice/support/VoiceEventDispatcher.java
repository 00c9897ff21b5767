/*
 * Groups one static method per listener callback except onLeaveChannel and onConnectionLost, each
 * taking the listener first and then the callback's arguments. The class is final, holds no state,
 * and no method body reads its arguments, so calling any of them has no effect on the listener or
 * on the rest of the program.
 */
package com.syritec.voice.support;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * No-op implementations of the {@link VoiceEventListener} callbacks.
 */
public final class VoiceEventDispatcher {
    /**
     * Takes the same arguments as onJoinChannelSuccess after the listener.
     */
    public static void dispatchJoinChannelSuccess(
        VoiceEventListener listener, String channel, int uid, int elapsed, int joinType) {
    }

    public static void dispatchAudioVolumeIndication(
        VoiceEventListener listener, IRtcEngineEventHandler.AudioVolumeInfo[] volumeInfo, int totalVolume) {
    }

    public static void dispatchUserMuteAudio(VoiceEventListener listener, int uid, int muted) {
    }

    public static void dispatchNetworkQuality(VoiceEventListener listener, int uid, int quality) {
    }

    public static void dispatchError(VoiceEventListener listener, int error) {
    }

    public static void dispatchWarning(VoiceEventListener listener, int warning) {
    }

    public static void dispatchRejoinChannelSuccess(
        VoiceEventListener listener, String channel, int uid, int elapsed) {
    }

    /**
     * Takes the engine's RtcStats object as it stands, matching onRtcStats.
     */
    public static void dispatchRtcStats(VoiceEventListener listener, IRtcEngineEventHandler.RtcStats stats) {
    }

    public static void dispatchLocalPublishFallback(
        VoiceEventListener listener, String channel, int reason, int state) {
    }

    public static void dispatchVideoSizeChanged(
        VoiceEventListener listener, int uid, int width, int height, int elapsed) {
    }

    public static void dispatchUserJoined(VoiceEventListener listener, int uid, int elapsed) {
    }

    public static void dispatchUserOffline(VoiceEventListener listener, int uid, int elapsed) {
    }
}
