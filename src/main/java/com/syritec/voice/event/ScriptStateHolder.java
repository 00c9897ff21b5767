package com.syritec.voice.event;

/**
 * Event of a background choice: code is the panel's category, selected a preview only, enabled a
 * background put on, message its image URL.
 */
public class ScriptStateHolder {
    public final int code;
    public final boolean selected;
    public final boolean enabled;
    public final String message;

    public ScriptStateHolder(int code, boolean selected, boolean enabled, String message) {
        this.code = code;
        this.selected = selected;
        this.enabled = enabled;
        this.message = message;
    }
}
