/*
 * Reports the result of a circle media send as a URL plus two flags, one for success and one
 * marking whether the media is a video. The constructor sets all three fields together, and each
 * can be replaced later through its setter.
 */
package com.milelia.murdermystery.model.eventbus.circle;

/**
 * 圈子发布视频
 */
public class SendCircleVideoNotify {

    private String url;
    private boolean success;
    /**
     * Because the field name already starts with is, its accessors are isVideo and setVideo rather
     * than isIsVideo and setIsVideo.
     */
    private boolean isVideo;

    public SendCircleVideoNotify(String url, boolean success, boolean isVideo) {
        this.url = url;
        this.success = success;
        this.isVideo = isVideo;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    @Override
    public String toString() {
        return "SendCircleVideoNotify{" +
                "url='" + url + '\'' +
                ", success=" + success +
                ", isVideo=" + isVideo +
                '}';
    }
}
