package com.syritec.voice.widget.doodle;

/**
 * The kinds of stroke the board can draw, by the value the registry knows them under.
 */
public enum PaintType {
    Path(1);

    private final int value;

    PaintType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
