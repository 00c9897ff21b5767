package com.syritec.voice.event;

/**
 * Event carrying the own seat's mute state, for the mic switch of the tool bar.
 */
public class VisibilityHolder {
    public final boolean flag;

    public VisibilityHolder(boolean flag) {
        this.flag = flag;
    }
}
