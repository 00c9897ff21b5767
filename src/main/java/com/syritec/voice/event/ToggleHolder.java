package com.syritec.voice.event;

/**
 * Event carrying the low-energy switch: on shows Live2D seats as still images.
 */
public class ToggleHolder {
    public final boolean flag;

    public ToggleHolder(boolean flag) {
        this.flag = flag;
    }
}
