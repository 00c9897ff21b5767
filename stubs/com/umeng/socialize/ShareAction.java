// Stand-in for Umeng share's share request: no share service here; a request with a platform and media is handed over and reported as done.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private static final List<ShareAction> shared = new ArrayList<>();

    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public BaseMediaObject getMedia() { return media; }
    public SHARE_MEDIA getPlatform() { return platform; }

    /**
     * Answers onStart and then onResult at once on the caller's thread; in Umeng the result
     * arrives later, after the platform's app or page returns.
     */
    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        if (platform == null || media == null) {
            if (callback != null) {
                callback.onError(platform, new IllegalStateException("no platform or media to share"));
            }
            return;
        }
        synchronized (shared) {
            shared.add(this);
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    /** The requests handed over so far, oldest first. */
    public static List<ShareAction> sharedRequests() {
        synchronized (shared) {
            return new ArrayList<>(shared);
        }
    }
}
