/*
 * A mutable holder for a start and an end time. Both are 0 until set, and nothing checks how the
 * two relate.
 */
package com.milelia.murdermystery.support.utils.date.model;

/** A span of time in epoch milliseconds. */
public class TimeRange {
    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
