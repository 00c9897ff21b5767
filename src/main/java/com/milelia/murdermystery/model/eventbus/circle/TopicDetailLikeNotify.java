/*
 * Carries a topic id and an integer like status as a mutable pair that the constructor sets
 * together.
 */
package com.milelia.murdermystery.model.eventbus.circle;

/**
 * 动态详情点赞通知
 */
public class TopicDetailLikeNotify {

    private String topicId;//动态id
    /**
     * Kept as an int, not a boolean, and never checked here, so any value reaches the reader
     * exactly as sent.
     */
    private int isLike;

    public TopicDetailLikeNotify(String topicId, int isLike) {
        this.topicId = topicId;
        this.isLike = isLike;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public String toString() {
        return "TopicDetailLikeNotify{" +
                "topicId=" + topicId +
                ", isLike=" + isLike +
                '}';
    }
}
