package com.syritec.voice.widget.doodle;

/**
 * One step of a drawing as it goes to the other boards: a stroke begins, gets points (as
 * fractions of the board's width and height, with their color) and finishes, or the board is
 * cleared.
 */
public class Transaction {
    public static final int STEP_BEGIN = 1;
    public static final int STEP_POINT = 2;
    public static final int STEP_FINISH = 3;
    public static final int STEP_CLEAR = 4;

    public int step;
    public float x;
    public float y;
    public int color;

    public Transaction begin() {
        step = STEP_BEGIN;
        return this;
    }

    public Transaction finish() {
        step = STEP_FINISH;
        return this;
    }

    public Transaction clear() {
        step = STEP_CLEAR;
        return this;
    }

    public Transaction point(float x, float y, int color) {
        step = STEP_POINT;
        this.x = x;
        this.y = y;
        this.color = color;
        return this;
    }

    /**
     * A point after which the buffer sends at once.
     */
    public Transaction pointFlush(float x, float y, int color) {
        return point(x, y, color);
    }

    /**
     * A point that waits in the buffer for the next send.
     */
    public Transaction pointNoFlush(float x, float y, int color) {
        return point(x, y, color);
    }
}
