package com.syritec.voice.event;

/**
 * Event carrying the emotion-sync switch of the room menu.
 */
public class BooleanHolder {
    public final boolean flag;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }
}
