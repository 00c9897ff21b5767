package com.norvedor.album.app;

import com.norvedor.album.Action;
import com.norvedor.album.AlbumFile;
import com.norvedor.album.Filter;

import java.util.ArrayList;

/**
 * What the running album, camera or crop screen was asked for; a wrapper's start() sets it.
 * Callbacks cannot travel in an Intent, so the screens read the current request from here.
 */
public class AlbumRequest {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTIPLE = 2;

    private static AlbumRequest sCurrent;

    public int choiceMode = MODE_SINGLE;
    public boolean listVideo;
    /** A chosen video ends the choice and comes back as a ChooseVideoNotify. */
    public boolean videoByNotify;
    public int columnCount = 3;
    public boolean camera = true;
    public int limitCount = 1;
    public boolean crop;
    public int videoQuality = 1;
    public long videoLimitDuration = Long.MAX_VALUE;
    public long videoLimitBytes = Long.MAX_VALUE;
    public ArrayList<AlbumFile> checkedList;
    public Filter<Long> sizeFilter;
    public Filter<String> mimeTypeFilter;
    public Filter<Long> durationFilter;
    public boolean filterVisibility = true;
    public Action<ArrayList<AlbumFile>> result;
    public Action<String> cameraResult;
    public Action<String> cancel;

    public static void setCurrent(AlbumRequest request) {
        sCurrent = request;
    }

    public static AlbumRequest current() {
        return sCurrent;
    }

    /** Hands the chosen files to the caller; the request ends. */
    public void deliver(ArrayList<AlbumFile> files) {
        if (sCurrent == this) {
            sCurrent = null;
        }
        if (result != null) {
            result.onAction(files);
        }
        if (cameraResult != null && !files.isEmpty()) {
            cameraResult.onAction(files.get(0).getPath());
        }
    }

    public void cancel(String reason) {
        if (sCurrent == this) {
            sCurrent = null;
        }
        if (cancel != null) {
            cancel.onAction(reason);
        }
    }
}
