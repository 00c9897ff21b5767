package com.syritec.voice.callback;

/**
 * What the room's scenes ask of the room itself: leave it (with the room's password or after
 * the owner mode ends), join again, or go to the floating window.
 */
public interface VoiceEventListener {

    void onStatusChanged(boolean finishActivity, String roomPassword);

    void onModeChanged(boolean finishActivity);

    void onReset();

    void onDestroy();
}
