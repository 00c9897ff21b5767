package com.syritec.voice.event;

/**
 * Event carrying the id of a pia recording that was deleted.
 */
public class TitleHolder {
    public final String title;

    public TitleHolder(String title) {
        this.title = title;
    }
}
