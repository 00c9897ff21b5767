package com.milelia.murdermystery.model.eventbus.user;

/**
 * An achievement reached, as pushed by the server: its name and badge picture.
 */
public class PushAchievementModel {
    public int type;
    public DataBean data;

    public static class DataBean {
        public int id;
        public String name;
        public String url;
        public String content;
    }

    @Override
    public String toString() {
        return "PushAchievementModel{type=" + type + ", name=" + (data == null ? null : data.name) + "}";
    }
}
