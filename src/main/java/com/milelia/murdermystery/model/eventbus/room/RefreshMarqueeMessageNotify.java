package com.milelia.murdermystery.model.eventbus.room;

/**
 * A marquee message for the rooms: its text, the seconds between two runs and how often it runs.
 */
public class RefreshMarqueeMessageNotify {
    public String content;
    public int interval;
    public int times;

    public RefreshMarqueeMessageNotify(String content, int interval, int times) {
        this.content = content;
        this.interval = interval;
        this.times = times;
    }

    public String getContent() {
        return content;
    }

    public int getInterval() {
        return interval;
    }

    public int getTimes() {
        return times;
    }
}
