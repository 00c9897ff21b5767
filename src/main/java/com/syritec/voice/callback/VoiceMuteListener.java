package com.syritec.voice.callback;

/**
 * Told by a panel when the speaker or the mic was switched.
 */
public interface VoiceMuteListener {

    void onSpeakerChanged(boolean open);

    void onMicChanged(boolean open);
}
