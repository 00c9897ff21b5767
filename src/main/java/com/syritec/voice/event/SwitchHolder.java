package com.syritec.voice.event;

/**
 * Event sent after a real-name certification; flag asks the lobby to reload its rooms.
 */
public class SwitchHolder {
    public final boolean flag;

    public SwitchHolder(boolean flag) {
        this.flag = flag;
    }
}
