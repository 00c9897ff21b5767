/*
 * Wraps one RTC engine behind a shared manager: init creates the engine and registers
 * engineEventHandler with it, joinRoom sets role, audio profile and speaker output before joining,
 * and the other methods drive mic muting, background music mixing, voice effects and recording.
 * The audio control methods return without effect while rtcEngine is null, and muteMic returns -1
 * in that case. Each of these methods also keeps what it asked the engine for in plain fields,
 * which the getters expose. Most engine callbacks are passed on to the registered
 * VoiceEventListener objects, and recording start and stop are announced on RxBus with an
 * EmptyHolder. leaveChannel resets per-room state, and leaveAndDestroy leaves the channel before
 * releasing the engine.
 */
package com.syritec.voice.support;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.syritec.api.ProviderRouter;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.ScriptLog;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.AppContext;
import com.syritec.voice.event.EmptyHolder;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class RtcVoiceManager {

    //音效预设
    private int effectPreset = 0;
    //美声类型
    private int beautifierPreset = 0;
    //未开启：0，音效：1，美声：2
    private int audioMode = 0;
    // 当前播放的背景音乐路径
    private String musicPath;
    // 背景音乐是否正在播放
    private boolean musicPlaying;
    // 是否正在录制
    private boolean recording;
    // 是否静音
    private boolean muted;
    // 人声录制音量大小
    private int recordingVolume = 100;

    // 是否已加入频道
    private boolean joined;
    //声网引擎
    public RtcEngine rtcEngine;
    //录制自动停止定时器
    private Disposable autoStopTimer;
    /**
     * Stays null until the first addListener call, so every callback checks for null before
     * looping. The list is copy-on-write, so listeners may be added or removed while a
     * callback loops over it.
     */
    private List<VoiceEventListener> listeners;

    /**
     * Shared instance returned by getInstance; the public constructor still lets other code create
     * separate managers that do not share this state.
     */
    public static RtcVoiceManager instance = null;


    public RtcVoiceManager() {

    }

    public static RtcVoiceManager getInstance() {
        // Created lazily on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new RtcVoiceManager();
        }
        return instance;
    }

    /***
    * @Description: 频道场景设置为直播
    */
    private void setLiveChannelProfile() {
        if (rtcEngine != null) {
            rtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        }
    }

    /***
    * @Description: 加入房间
    */
    public void joinRoom(int role, long roomId) {
        // The provider supplies the user id used as the engine uid; without it, or without an
        // engine from init, the method returns before joining and joined stays false.
        AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);

        // Runs before the null check because it guards rtcEngine itself, so the channel profile is
        // always set before joinChannel.
        setLiveChannelProfile();
        if (rtcEngine == null || appProviderIml == null) {
            return;
        }
        rtcEngine.enableDeepLearningDenoise(true);

        // 1：主播，2：观众
        if (role == 1) {
            setClientRole(1);
        } else {
            setClientRole(2);
        }

        // Reads VoiceRoomManager.roomInfo, so room info must be set before joining; only pia rooms
        // get profile 5 with scenario 4, and every other room, sign rooms included, gets 4 and 3.
        if (VoiceRoomManager.roomInfo.isPiaRoom()) {
            setAudioProfile(5, 4);
        } else if (VoiceRoomManager.roomInfo.isSignRoom()) {
            setAudioProfile(4, 3);
        } else {
            setAudioProfile(4, 3);
        }
        // The channel name is the room id as decimal text, e.g. roomId 1024 gives "1024"; the uid
        // is the user id parsed as an int, so a non-numeric or out-of-int-range id throws
        // NumberFormatException before joined is set.
        rtcEngine.joinChannel(null, roomId + "", "", Integer.parseInt(appProviderIml.getUserId()));
        rtcEngine.enableAudioVolumeIndication(300, 3, false);
        rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
        rtcEngine.setEnableSpeakerphone(true);
        if (ApiUrls.IS_DEBUG) {
            rtcEngine.setLogFile(Environment.getExternalStorageDirectory() + "/murdermystery/agora-rtc.log");
        }
        // Set once joinChannel has been called, whatever it returned, and before the engine
        // reports onJoinChannelSuccess.
        joined = true;
    }

    /**
     * 离开房间
     */
    public void leaveChannel() {
        // joined is cleared only when an engine exists. muted, recording and the music state are
        // reset either way.
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            // 修改状态
            joined = false;
        }
        // Disposing the timer stops the two-hour auto stop, so it cannot call stopRecording after
        // the room is left.
        if (autoStopTimer != null) {
            autoStopTimer.dispose();
        }
        muted = false;
        recording = false;
        musicPlaying = false;
        musicPath = null;
    }

    /**
     * 麦克风开关
     * @param muted true：关闭，false：开启
     * @return
     */
    public int muteMic(boolean muted) {
        // Returns the engine result code, where 0 is success; muted is updated only on success, so
        // a failed call leaves isMuted unchanged.
        if (rtcEngine != null) {
            int code = rtcEngine.muteLocalAudioStream(muted);
            if (code == 0) {  // 0为正确回调码
                setMuted(muted);
            }
            return code;
        }
        return -1;
    }

    /**
     * 销毁声网
     */
    public void destroyEngine() {
        // Called through the RtcEngine class, so it runs even when rtcEngine is already null; the
        // timer is disposed so no scheduled stopRecording fires afterwards.
        RtcEngine.destroy();
        rtcEngine = null;
        if (autoStopTimer != null) {
            autoStopTimer.dispose();
        }
    }

    /**
     * 开始播放背景音乐
     * @param musicPath
     * @param musicVolume
     */
    public void playMusic(String musicPath, int musicVolume) {
        if (rtcEngine != null) {
            // Volume is applied before mixing starts, and the -1 cycle count loops the file;
            // musicPath and musicPlaying are set even when the result code is non-zero, which is
            // only logged.
            setMusicVolume(musicVolume);
            int code = rtcEngine.startAudioMixing(musicPath, false, false, -1);
            this.musicPath = musicPath;
            musicPlaying = true;
            ScriptLog.getInstance().info(RtcVoiceManager.class, "music---code" + code);
        }
    }


    /**
     * 开启人声录制
     * @param recordingPath 录制路径，格式为.aac
     */
    public void startRecording(String recordingPath) {
        // A null or empty path returns without touching the engine or the recording flag.
        if (TextUtils.isEmpty(recordingPath)) {
            return;
        }
        if (rtcEngine != null) {
            // recording becomes true only when the engine returns 0; a failed start clears an
            // earlier true value, posts nothing and schedules no auto stop.
            recording = rtcEngine.startAudioRecording(recordingPath, 32000, 0) == 0;
            if (recording) {
//                通知录制状态变化
                RxBus.getInstance().post(new EmptyHolder());
                scheduleAutoStop();
            }
        }
    }

    //    录制满两小时后自动停止
    private void scheduleAutoStop() {
        // Disposing the old timer first means restarting a recording resets the two-hour clock
        // instead of leaving two timers running.
        if (autoStopTimer != null) {
            autoStopTimer.dispose();
        }
        // interval emits 0 at once, 1 after one hour and 2 after two hours, all on the main
        // thread; the check fires on 2, so recording stops two hours after it started.
        autoStopTimer = Observable.interval(0, 1, TimeUnit.HOURS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aLong >= 2) {
                        stopRecording();
                        autoStopTimer.dispose();
                    }
                });
    }

    /**
     * 设置用户角色
     * @param role
     */
    public void setClientRole(int role) {
        // Any role other than 1 is sent as 2, e.g. a role of 0 or 3 makes the user an audience
        // member under joinRoom's 1/2 convention.
        if (rtcEngine != null) {
            if (role == 1) {
                rtcEngine.setClientRole(1);
            } else {
                rtcEngine.setClientRole(2);
            }
        }
    }

    /**
     * 设置音频风格
     * @param profile
     * @param scenario
     */
    public void setAudioProfile(int profile, int scenario) {
        if (rtcEngine != null) {
            rtcEngine.setAudioProfile(profile, scenario);
        }
    }

    /**
     * 退出/恢复到无音效: 默认0
     */
    public void resetAudioEffect() {
        // Fields are reset only when an engine exists, so without one getAudioMode keeps its last
        // value; both engine presets are set to 0 so neither a beautifier nor an effect stays
        // active.
        if (rtcEngine != null) {
            audioMode = 0;
            beautifierPreset = 0;
            effectPreset = 0;
            rtcEngine.setVoiceBeautifierPreset(0);
            rtcEngine.setAudioEffectPreset(effectPreset);
        }
    }

    /**
     * 变声包
     *
     * @param preset 具体参照文档值
     */
    public void setAudioEffect(int preset) {
        if (rtcEngine != null) {
            // Switching to an effect zeroes beautifierPreset so the getters report only one active
            // mode; audioMode 1 matches the field's legend.
            audioMode = 1;
            effectPreset = preset;
            beautifierPreset = 0;
            rtcEngine.setAudioEffectPreset(preset);
        }
    }

    /**
     * 美声
     *
     * @param preset 具体参照文档值
     */
    public void setVoiceBeautifier(int preset) {
        if (rtcEngine != null) {
            // Mirror of setAudioEffect: audioMode becomes 2 and effectPreset is zeroed in the
            // fields.
            audioMode = 2;
            beautifierPreset = preset;
            effectPreset = 0;
            rtcEngine.setVoiceBeautifierPreset(preset);
        }
    }

    /**
     * 设置人声录制音量大小
     * @param volume 音量值
     */
    public void setRecordingVolume(int volume) {
        // The volume is cached only when an engine exists, so getRecordingVolume returns 100 until
        // the first call made with an engine.
        if (rtcEngine != null) {
            recordingVolume = volume;
            rtcEngine.adjustRecordingSignalVolume(volume);
        }
    }

    // 设置背景音乐音量
    public void setMusicVolume(int volume) {
        if (rtcEngine != null) {
            // The same value drives both what remote users hear (publish) and local playback
            // (playout).
            rtcEngine.adjustAudioMixingPublishVolume(volume);
            rtcEngine.adjustAudioMixingPlayoutVolume(volume);
        }
    }

    // 恢复背景音乐
    public void resumeMusic() {
        if (rtcEngine != null) {
            musicPlaying = true;
            rtcEngine.resumeAudioMixing();
        }
    }

    //暂停音乐
    public void pauseMusic() {
        if (rtcEngine != null) {
            musicPlaying = false;
            rtcEngine.pauseAudioMixing();
        }
    }

    // 停止音乐
    public void  stopMusic() {
        if (rtcEngine != null) {
            // Clears musicPath too, unlike pauseMusic, so getMusicPath returns null once music is
            // stopped.
            musicPlaying = false;
            musicPath = null;
            rtcEngine.stopAudioMixing();
        }
    }

    // 结束录音
    public void stopRecording() {
        if (rtcEngine != null) {
            // recording is cleared only when the engine accepts the stop, but the EmptyHolder
            // notice is posted either way, so receivers should read isRecording rather than assume
            // it is false.
            if (rtcEngine.stopAudioRecording() == 0) {
                recording = false;
            }
//            通知录制状态变化
            RxBus.getInstance().post(new EmptyHolder());
        }
    }

    /**
     * 移除监听事件
     * @param listener
     */
    public void removeListener(VoiceEventListener listener) {
        LogUtils.d(listener);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 初始化声网监听实例
     */
    public void init() {
        String appID;
        // The app id depends on the debug flag; a creation failure is rethrown as a
        // RuntimeException carrying the stack trace, so a failed init stops the caller instead of
        // quietly leaving rtcEngine null.
        if (ApiUrls.IS_DEBUG) {
            appID = "YOUR_AGORA_APP_ID_DEBUG";
        } else {
            appID = "YOUR_AGORA_APP_ID_RELEASE";
        }
        try {
            // engineEventHandler is a field initializer, so it already exists when init runs and
            // is registered with the engine here.
            rtcEngine = RtcEngine.create(AppContext.getContext(), appID, engineEventHandler);
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * 添加监听事件
     * @param listener
     */
    public void addListener(VoiceEventListener listener) {
        LogUtils.d(listener);
        // The list is created on first use; null listeners are ignored, but a listener added twice
        // is stored twice and gets each event twice.
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * 清空监听事件
     */
    public void clearListeners() {
        if (listeners != null) {
            // Keeps the list object, so callbacks see an empty list and return early.
            listeners.clear();
        }
    }

    /**
     * 设置是否为静音模式
     * @param muted
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * 打开或关闭耳机监听
     * @param enable
     */
    public void enableInEarMonitor(boolean enable) {
        if (rtcEngine != null) {
            rtcEngine.enableInEarMonitoring(enable);
            // The monitoring volume of 80 is set only when enabling; disabling leaves the last
            // volume in the engine.
            if (enable) {
                rtcEngine.setInEarMonitoringVolume(80);
            }
        }
    }

    /**
     * 离开房间并销毁实例
     */
    public void leaveAndDestroy() {
        // Order matters: leaveChannel needs rtcEngine, which destroyEngine sets to null, so
        // leaving afterwards would skip the engine call and leave joined true.
        leaveChannel();
        destroyEngine();
    }

    // 声网底层监听事件
    private IRtcEngineEventHandler engineEventHandler = new IRtcEngineEventHandler() {
        // The forwarding callbacks below return early when no listeners are registered, and
        // otherwise loop over the copy-on-write list, calling each listener with the callback's
        // arguments unchanged.
        @Override
        public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
            super.onAudioPublishStateChanged(channel, oldState, newState, elapseSinceLastState);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (VoiceEventListener listener : listeners) {
                listener.onJoinChannelSuccess(channel, oldState, newState, elapseSinceLastState);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (VoiceEventListener listener : listeners) {
                listener.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (VoiceEventListener listener : listeners) {
                listener.onNetworkQuality(uid, reason);
            }
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (VoiceEventListener listener : listeners) {
                listener.onVideoSizeChanged(uid, state, reason, elapsed);
            }
        }


        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (VoiceEventListener listener : listeners) {
                listener.onLocalPublishFallback(channel, uid, elapsed);
            }
        }


        @Override
        public void onFirstLocalAudioFramePublished(int s) {
            super.onFirstLocalAudioFramePublished(s);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (VoiceEventListener listener : listeners) {
                listener.onWarning(s);
            }
        }

        @Override
        public void onLocalAudioStateChanged(int state, int errorCode) {
            // Only calls super; local audio state changes reach no listener.
            super.onLocalAudioStateChanged(state, errorCode);
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (VoiceEventListener listener : listeners) {
                listener.onError(err);
            }
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (VoiceEventListener listener : listeners) {
                listener.onUserOffline(oldRole, newRole);
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (VoiceEventListener listener : listeners) {
                listener.onUserMuteAudio(state, reason);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (VoiceEventListener listener : listeners) {
                // Reports arrive at the interval set by enableAudioVolumeIndication in joinRoom
                // and are passed on as the same array.
                listener.onAudioVolumeIndication(speakers, totalVolume);
            }
        }


        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (VoiceEventListener listener : listeners) {
                listener.onRtcStats(stats);
            }
        }

        @Override
        public void onAudioEffectFinished(int soundId) {
            super.onAudioEffectFinished(soundId);

            // Only logs the finished sound id; nothing is forwarded.
            ScriptLog.getInstance().info(RtcVoiceManager.class, "state=" + soundId + ",errorCode=i1");
        }

        @Override
        public void onAudioMixingStateChanged(int state, int reason) {
            super.onAudioMixingStateChanged(state, reason);
            // Only logs; musicPlaying changes solely through playMusic, pauseMusic, resumeMusic,
            // stopMusic and leaveChannel.
            ScriptLog.getInstance().info(RtcVoiceManager.class, "onAudioMixingStateChanged,state=" + state + ",errorCode=" + reason);

        }
    };

    public int getEffectPreset() {
        return effectPreset;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public int getRecordingVolume() {
        return recordingVolume;
    }

    public int getAudioMode() {
        return audioMode;
    }

    public int getBeautifierPreset() {
        return beautifierPreset;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isMusicPlaying() {
        return musicPlaying;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isJoined() {
        // true from joinRoom until leaveChannel runs with an engine present.
        return joined;
    }
}
