/*
 * Links a picture position to the object key of a picture attached to a circle comment reply. Both
 * values come in through the constructor and can be swapped later with setters.
 */
package com.milelia.murdermystery.model.eventbus.circle;

/**
 * 圈子评论图片
 */
public class SendReplyCirclePicNotify {
    /**
     * Unlike the percent notify, this one carries no URL, percent, size or success flag, only the
     * position and the key.
     */
    private int picPosition;
    private String objectKey;

    public SendReplyCirclePicNotify(int picPosition, String objectKey) {
        this.picPosition = picPosition;
        this.objectKey = objectKey;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public int getPicPosition() {
        return picPosition;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setPicPosition(int picPosition) {
        this.picPosition = picPosition;
    }

    @Override
    public String toString() {
        return "SendReplyCirclePicNotify{" +
                "picPosition=" + picPosition +
                ", objectKey='" + objectKey + '\'' +
                '}';
    }
}
