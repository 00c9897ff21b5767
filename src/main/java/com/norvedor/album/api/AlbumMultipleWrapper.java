package com.norvedor.album.api;

import android.content.Context;

import com.norvedor.album.Album;
import com.norvedor.album.AlbumFile;
import com.norvedor.album.Filter;
import com.norvedor.album.app.AlbumRequest;

import java.util.ArrayList;

/**
 * Several pictures and videos, up to selectCount. An AlbumFilterFileTypeNotify posted just
 * before start() narrows it to pictures (false), or lets a chosen video come back alone as a
 * ChooseVideoNotify (true).
 */
public class AlbumMultipleWrapper extends BasicChoiceWrapper<AlbumMultipleWrapper> {

    AlbumMultipleWrapper(Context context) {
        super(context);
        request.choiceMode = AlbumRequest.MODE_MULTIPLE;
        request.listVideo = true;
        request.limitCount = Integer.MAX_VALUE;
    }

    public AlbumMultipleWrapper selectCount(int count) {
        request.limitCount = count;
        return this;
    }

    /** MediaStore.EXTRA_VIDEO_QUALITY of a video the album's camera records: 0 low, 1 high. */
    public AlbumMultipleWrapper cameraVideoQuality(int quality) {
        request.videoQuality = quality;
        return this;
    }

    /** Longest video the album's camera records, in milliseconds. */
    public AlbumMultipleWrapper cameraVideoLimitDuration(long duration) {
        request.videoLimitDuration = duration;
        return this;
    }

    public AlbumMultipleWrapper cameraVideoLimitBytes(long bytes) {
        request.videoLimitBytes = bytes;
        return this;
    }

    /** Files shown checked when the album opens (matched by path). */
    public AlbumMultipleWrapper checkedList(ArrayList<AlbumFile> checked) {
        request.checkedList = checked;
        return this;
    }

    /** Video length in milliseconds; true filters the video out. */
    public AlbumMultipleWrapper filterDuration(Filter<Long> filter) {
        request.durationFilter = filter;
        return this;
    }

    @Override
    public void start() {
        Boolean containVideo = Album.takePendingContainVideo();
        if (containVideo != null) {
            request.listVideo = containVideo;
            request.videoByNotify = containVideo;
        }
        super.start();
    }
}
