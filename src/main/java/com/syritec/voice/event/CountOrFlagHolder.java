package com.syritec.voice.event;

/**
 * Event of the accompaniment player: either a new volume (count) or the flag that nothing is
 * left to play.
 */
public class CountOrFlagHolder {
    public final boolean flag;
    public final int count;

    public CountOrFlagHolder(boolean flag) {
        this.flag = flag;
        this.count = 0;
    }

    public CountOrFlagHolder(int count) {
        this.flag = false;
        this.count = count;
    }
}
