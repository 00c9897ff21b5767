/*
 * Carries the text of a newly sent comment together with the comment's id, both strings set by the
 * constructor and readable or replaceable through the accessors.
 */
package com.milelia.murdermystery.model.eventbus.circle;

/**
 * 动态详情发送评论通知
 */
public class TopicDetailSendCommentNotify {
    private String commentText;
    private String commentId;

    public TopicDetailSendCommentNotify(String commentText, String commentId) {
        this.commentText = commentText;
        this.commentId = commentId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    @Override
    public String toString() {
        // The text is quoted in the output but the id is not, so a null text prints as 'null'
        // inside quotes while a null id prints bare.
        return "TopicDetailSendCommentNotify{" +
                "commentText='" + commentText + '\'' +
                ", commentId=" + commentId +
                '}';
    }
}
