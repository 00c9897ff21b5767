package com.milelia.murdermystery.module.room.im.rtcengine;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Passes the voice engine's events of a game room on to the room screen: members joining and
 * leaving the voice channel, a member muting their mic, and who is speaking.
 */
public class RtcEngineEventHandler extends IRtcEngineEventHandler {

    /**
     * Remote audio stopped or started because the member muted or unmuted their mic.
     */
    private static final int REMOTE_AUDIO_REASON_REMOTE_MUTED = 5;
    private static final int REMOTE_AUDIO_REASON_REMOTE_UNMUTED = 6;
    /**
     * Volume (0..255) from which a member counts as speaking.
     */
    private static final int SOUNDING_VOLUME = 10;

    public interface IRtcEventInterface {
        void onUserJoinedNotify(int uid);

        void onUserOfflineNotify(int uid);

        void onRemoteUserVoiceMuted(int uid, boolean muted);

        /**
         * userid "0" is the local user.
         */
        void updataMemberMicSoundStatus(String userid, boolean isSounding);
    }

    private IRtcEventInterface rtcEventInterface;

    public void setRtcEventInterface(IRtcEventInterface rtcEventInterface) {
        this.rtcEventInterface = rtcEventInterface;
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (rtcEventInterface != null) {
            rtcEventInterface.onUserJoinedNotify(uid);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (rtcEventInterface != null) {
            rtcEventInterface.onUserOfflineNotify(uid);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        if (rtcEventInterface == null) {
            return;
        }
        if (reason == REMOTE_AUDIO_REASON_REMOTE_MUTED) {
            rtcEventInterface.onRemoteUserVoiceMuted(uid, true);
        } else if (reason == REMOTE_AUDIO_REASON_REMOTE_UNMUTED) {
            rtcEventInterface.onRemoteUserVoiceMuted(uid, false);
        }
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        if (rtcEventInterface == null || speakers == null) {
            return;
        }
        for (AudioVolumeInfo speaker : speakers) {
            rtcEventInterface.updataMemberMicSoundStatus(String.valueOf(speaker.uid), speaker.volume >= SOUNDING_VOLUME);
        }
    }
}
