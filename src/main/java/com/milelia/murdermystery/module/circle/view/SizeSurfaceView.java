package com.milelia.murdermystery.module.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Camera preview surface that keeps the shape of the picture: once the preview size is known it
 * takes the full width and the height that size's proportions give.
 */
public class SizeSurfaceView extends SurfaceView {
    private int videoWidth;
    private int videoHeight;

    public SizeSurfaceView(Context context) {
        super(context);
    }

    public SizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The preview size as shown on screen (width across, height down). */
    public void setVideoDimension(int width, int height) {
        if (width != videoWidth || height != videoHeight) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) ((long) width * videoHeight / videoWidth));
    }
}
