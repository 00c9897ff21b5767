package com.syritec.voice.event;

/**
 * Event carrying the id of the pia script just chosen.
 */
public class LongIdHolder {
    public final long id;

    public LongIdHolder(long id) {
        this.id = id;
    }
}
