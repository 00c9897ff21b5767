package com.syritec.voice.event;

/**
 * Event of the own mic: enabled is the room's ban on it, muted the user's own mute.
 */
public class FlagPairHolder {
    public final boolean enabled;
    public final boolean muted;

    public FlagPairHolder(boolean enabled, boolean muted) {
        this.enabled = enabled;
        this.muted = muted;
    }
}
