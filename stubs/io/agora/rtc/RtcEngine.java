// Stand-in for the Agora voice SDK (not rebuilt): keeps the state a voice room sets and reads back (channel, role, mute, volumes, mixing, recording) and reports it to the event handler on the main thread; no audio is sent or played.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class RtcEngine {
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String channelId;
    private int uid;
    private long joinedAt;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private int audioProfile;
    private int audioScenario;
    private boolean localAudioMuted;
    private final Set<Integer> mutedRemoteUids = new HashSet<>();
    private boolean speakerphone;
    private boolean defaultRouteToSpeakerphone;
    private boolean deepLearningDenoise;
    private int volumeIndicationInterval;
    private int recordingSignalVolume = 100;
    private int mixingPublishVolume = 100;
    private int mixingPlayoutVolume = 100;
    private String mixingFilePath;
    private int mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
    private String recordingPath;
    private int voiceBeautifierPreset;
    private int audioEffectPreset;
    private boolean inEarMonitoring;
    private int inEarMonitoringVolume = 100;
    private String logFile;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("context and app id are required");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    /**
     * Only drops the shared instance; an engine still held keeps working, unlike Agora, where a
     * destroyed engine frees its resources and must not be used.
     */
    public static synchronized void destroy() {
        instance = null;
    }

    /**
     * Events go to the main looper here, whereas Agora calls the handler on its own SDK thread, so
     * code that updates views must post to the UI thread itself there.
     */
    private void post(Runnable event) {
        if (handler != null) {
            mainHandler.post(event);
        }
    }

    public int setChannelProfile(int profile) {
        if (channelId != null) {
            return -Constants.ERR_REFUSED;
        }
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        int old = clientRole;
        clientRole = role;
        if (channelId != null && old != role) {
            post(() -> handler.onClientRoleChanged(old, role));
        }
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (channelId != null) {
            return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        channelId = channelName;
        // A uid of 0 stays 0 here, while Agora assigns a nonzero uid and reports it in
        // onJoinChannelSuccess; no onUserJoined or onUserOffline ever follows in this stub.
        uid = optionalUid;
        joinedAt = System.currentTimeMillis();
        String channel = channelName;
        int user = optionalUid;
        post(() -> handler.onJoinChannelSuccess(channel, user, 0));
        return 0;
    }

    public int leaveChannel() {
        if (channelId == null) {
            return 0;
        }
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        // Fixed at 1 here; Agora reports how many users were in the channel.
        stats.users = 1;
        channelId = null;
        mutedRemoteUids.clear();
        if (mixingState != Constants.AUDIO_MIXING_STATE_STOPPED) {
            stopAudioMixing();
        }
        post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public int enableDeepLearningDenoise(boolean enabled) {
        deepLearningDenoise = enabled;
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // Only stored: onAudioVolumeIndication is never raised here, while Agora reports the
        // speakers every interval milliseconds once it is above 0.
        volumeIndicationInterval = interval;
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        defaultRouteToSpeakerphone = defaultToSpeaker;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    /** Stops (muted) or resumes hearing one remote user. */
    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) {
            mutedRemoteUids.add(uid);
        } else {
            mutedRemoteUids.remove(uid);
        }
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        recordingSignalVolume = volume;
        return 0;
    }

    public int setVoiceBeautifierPreset(int preset) {
        voiceBeautifierPreset = preset;
        return 0;
    }

    public int setAudioEffectPreset(int preset) {
        audioEffectPreset = preset;
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) {
        inEarMonitoring = enabled;
        return 0;
    }

    public int setInEarMonitoringVolume(int volume) {
        inEarMonitoringVolume = volume;
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (TextUtils.isEmpty(filePath)) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        mixingFilePath = filePath;
        // loopback, replace and cycle are ignored and the mixing never ends on its own, whereas
        // Agora plays the file for the given cycles and then reports it stopped.
        boolean readable = filePath.startsWith("http://") || filePath.startsWith("https://") || new File(filePath).canRead();
        mixingState = readable ? Constants.AUDIO_MIXING_STATE_PLAYING : Constants.AUDIO_MIXING_STATE_FAILED;
        int state = mixingState;
        int reason = readable ? Constants.AUDIO_MIXING_REASON_OK : Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN;
        post(() -> handler.onAudioMixingStateChanged(state, reason));
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingState != Constants.AUDIO_MIXING_STATE_PLAYING) {
            return -Constants.ERR_FAILED;
        }
        mixingState = Constants.AUDIO_MIXING_STATE_PAUSED;
        post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_OK));
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingState != Constants.AUDIO_MIXING_STATE_PAUSED) {
            return -Constants.ERR_FAILED;
        }
        mixingState = Constants.AUDIO_MIXING_STATE_PLAYING;
        post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_OK));
        return 0;
    }

    public int stopAudioMixing() {
        mixingFilePath = null;
        mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
        post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_OK));
        return 0;
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        mixingPublishVolume = volume;
        return 0;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        mixingPlayoutVolume = volume;
        return 0;
    }

    /**
     * Starts a recording of the channel's audio; the stand-in writes the file, empty.
     */
    public int startAudioRecording(String filePath, int sampleRate, int quality) {
        if (TextUtils.isEmpty(filePath)) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        try {
            File file = new File(filePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return -Constants.ERR_FAILED;
            }
            if (!file.exists() && !file.createNewFile()) {
                return -Constants.ERR_FAILED;
            }
        } catch (IOException e) {
            return -Constants.ERR_FAILED;
        }
        recordingPath = filePath;
        return 0;
    }

    public int stopAudioRecording() {
        if (recordingPath == null) {
            return -Constants.ERR_NOT_READY;
        }
        recordingPath = null;
        return 0;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getUid() {
        return uid;
    }

    public int getClientRole() {
        return clientRole;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public int getRecordingSignalVolume() {
        return recordingSignalVolume;
    }

    public int getAudioMixingPlayoutVolume() {
        return mixingPlayoutVolume;
    }

    public String getAudioMixingFilePath() {
        return mixingFilePath;
    }

    public int getAudioMixingState() {
        return mixingState;
    }

    public String getAudioRecordingPath() {
        return recordingPath;
    }
}
