package com.syritec.voice.event;

/**
 * Event carrying the room's new name.
 */
public class StringHolder {
    public final String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
