package com.syritec.voice.callback;

/**
 * The buttons of the room's settings panel: background (onStart2), recording (onStop2), tuning
 * (onPause2), room type (onResume2), accompaniment (onFinish), the wheat switch
 * (onVoiceEnabledChanged) and the room's info (onPrepared).
 */
public interface VoiceStateListener {

    void onStart2();

    void onStop2();

    void onPause2();

    void onResume2();

    void onFinish();

    void onVoiceEnabledChanged(boolean enabled);

    void onPrepared();
}
