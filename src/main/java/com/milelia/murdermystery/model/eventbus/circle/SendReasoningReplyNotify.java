package com.milelia.murdermystery.model.eventbus.circle;

/**
 * A reasoning reply was sent (or failed); the topic's list is to be reloaded.
 */
public class SendReasoningReplyNotify {
    private int topicId;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
