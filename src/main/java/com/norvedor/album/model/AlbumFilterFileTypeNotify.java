package com.norvedor.album.model;

/**
 * Posted on EventBus just before Album.album(...).start(): containVideo false lists images only;
 * true lists videos too, and a chosen video comes back alone as a ChooseVideoNotify.
 */
public class AlbumFilterFileTypeNotify {
    private final boolean containVideo;

    public AlbumFilterFileTypeNotify(boolean containVideo) {
        this.containVideo = containVideo;
    }

    public boolean isContainVideo() {
        return containVideo;
    }
}
