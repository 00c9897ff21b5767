// Stand-in for the SVGA animation player (SVGAPlayer-Android, not served by Maven Central): reads an animation's size, rate and length and plays it for that long; the frames themselves are not drawn.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Plays the SVGADrawable it shows: its frames at its rate, loops times (0: until stopped),
 * telling the callback of each step, repeat, pause and the end.
 */
public class SVGAImageView extends ImageView {
    private int loops;
    private SVGACallback callback;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public int getLoops() {
        return loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        stopAnimator();
        SVGADrawable svga = (SVGADrawable) drawable;
        SVGAVideoEntity video = svga.getVideoItem();
        int frames = Math.max(1, video.getFrames());
        int fps = Math.max(1, video.getFPS());
        ValueAnimator next = ValueAnimator.ofInt(0, frames - 1);
        next.setInterpolator(new LinearInterpolator());
        next.setDuration(frames * 1000L / fps);
        next.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        next.addUpdateListener(a -> {
            int frame = (int) a.getAnimatedValue();
            svga.setCurrentFrame(frame);
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
        });
        next.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && callback != null) {
                    callback.onFinished();
                }
            }
        });
        animator = next;
        next.start();
    }

    public void pauseAnimation() {
        stopAnimator();
        if (callback != null) {
            callback.onPause();
        }
    }

    /** Stops playing; clear takes the animation off the view as well. */
    public void stopAnimation(boolean clear) {
        stopAnimator();
        if (clear) {
            setImageDrawable(null);
        }
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
    }
}
