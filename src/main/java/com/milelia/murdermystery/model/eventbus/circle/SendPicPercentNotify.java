/*
 * Carries the progress and result of one picture send: its position, a percent value, the
 * resulting URL and object key, pixel width and height, and a success flag. The seven-argument
 * constructor fills every field at once, so a caller reporting only progress must still pass
 * something for the URL, key and size. The class does no range or null checks, and every value
 * passes through as given.
 */
package com.milelia.murdermystery.model.eventbus.circle;

/**
 * 圈子发布图片百分比
 */
public class SendPicPercentNotify {

    /**
     * The picture's position among those being sent, stored with no bounds check.
     */
    private int picPosition;
    /**
     * A plain int that is never clamped to 0 through 100 here, so a value such as 150 or -1
     * reaches the reader unchanged.
     */
    private int picPercent;
    private String picUrl;
    private String objectKey;
    private int width;
    private int height;
    private boolean success;

    public SendPicPercentNotify(int picPosition, int picPercent, String picUrl, String objectKey, int width, int height, boolean success) {
        this.picPosition = picPosition;
        this.picPercent = picPercent;
        this.picUrl = picUrl;
        this.objectKey = objectKey;
        this.width = width;
        this.height = height;
        this.success = success;
    }

    public int getHeight() {
        return height;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public int getPicPercent() {
        return picPercent;
    }

    public int getPicPosition() {
        return picPosition;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getWidth() {
        return width;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setPicPercent(int picPercent) {
        this.picPercent = picPercent;
    }

    public void setPicPosition(int picPosition) {
        this.picPosition = picPosition;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Only the two string fields are quoted, while the numbers and the flag print bare.
        return "SendPicPercentNotify{" +
                "picPosition=" + picPosition +
                ", picPercent=" + picPercent +
                ", picUrl='" + picUrl + '\'' +
                ", objectKey='" + objectKey + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", success=" + success +
                '}';
    }
}
