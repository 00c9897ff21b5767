package com.norvedor.album.model;

/**
 * Posted on EventBus when a video was chosen in the album: the video and a still of it.
 */
public class ChooseVideoNotify {
    private final String videoPath;
    private final String videoImgPath;

    public ChooseVideoNotify(String videoPath, String videoImgPath) {
        this.videoPath = videoPath;
        this.videoImgPath = videoImgPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoImgPath() {
        return videoImgPath;
    }
}
