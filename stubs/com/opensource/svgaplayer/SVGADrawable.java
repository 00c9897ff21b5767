// Stand-in for the SVGA animation player (SVGAPlayer-Android, not served by Maven Central): reads an animation's size, rate and length and plays it for that long; the frames themselves are not drawn.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The animation's frame at hand; the frame's shapes are not drawn.
 */
public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private int currentFrame;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int frame) {
        if (currentFrame != frame) {
            currentFrame = frame;
            invalidateSelf();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) videoItem.getVideoSize().getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) videoItem.getVideoSize().getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
