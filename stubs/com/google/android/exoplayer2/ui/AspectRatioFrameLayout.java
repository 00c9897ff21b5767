// Stand-in for the ExoPlayer 2.x media player (served, but it plays nothing under Robolectric), under its own names, kept to what the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Frame that keeps the video's aspect ratio by the resize mode. */
public class AspectRatioFrameLayout extends FrameLayout {
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static final int RESIZE_MODE_FILL = 3;
    public static final int RESIZE_MODE_ZOOM = 4;
    private int resizeMode = RESIZE_MODE_FIT;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        requestLayout();
    }

    public int getResizeMode() {
        return resizeMode;
    }
}
