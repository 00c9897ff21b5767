/*
 * Self-typed base for the choice wrappers, so chained setters return the subclass type. Each
 * setter writes into one AlbumRequest owned by the wrapper. start publishes that request as the
 * current one and opens AlbumActivity, which reads it back. Settings made after start change the
 * request that is already published.
 */
package com.norvedor.album.api;

import android.content.Context;
import android.content.Intent;

import com.norvedor.album.Action;
import com.norvedor.album.AlbumFile;
import com.norvedor.album.Filter;
import com.norvedor.album.app.AlbumRequest;
import com.norvedor.album.app.album.AlbumActivity;

import java.util.ArrayList;

/**
 * Settings every album choice shares; start() opens the album with them.
 */
@SuppressWarnings("unchecked")
public abstract class BasicChoiceWrapper<W extends BasicChoiceWrapper<W>> {
    protected final Context context;
    protected final AlbumRequest request = new AlbumRequest();

    BasicChoiceWrapper(Context context) {
        this.context = context;
    }

    public W columnCount(int count) {
        request.columnCount = count;
        // The cast holds because each subclass passes itself as W.
        return (W) this;
    }

    /** Whether the album offers the camera. */
    public W camera(boolean camera) {
        request.camera = camera;
        return (W) this;
    }

    /**
     * The size filter gets a Long; true means the file is filtered out.
     */
    public W filterSize(Filter<Long> filter) {
        request.sizeFilter = filter;
        return (W) this;
    }

    public W filterMimeType(Filter<String> filter) {
        request.mimeTypeFilter = filter;
        return (W) this;
    }

    /** false hides filtered files; true shows them, not choosable. */
    public W afterFilterVisibility(boolean visible) {
        // Stored as filterVisibility; AlbumRequest defaults it to true.
        request.filterVisibility = visible;
        return (W) this;
    }

    public W onResult(Action<ArrayList<AlbumFile>> result) {
        request.result = result;
        return (W) this;
    }

    public W onCancel(Action<String> cancel) {
        request.cancel = cancel;
        return (W) this;
    }

    public void start() {
        // This must come before startActivity: AlbumActivity reads the current request in onCreate
        // and finishes at once without one. A second start replaces the first request.
        AlbumRequest.setCurrent(request);
        Intent intent = new Intent(context, AlbumActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
