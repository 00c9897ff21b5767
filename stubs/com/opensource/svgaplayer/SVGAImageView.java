// Stand-in for SVGAPlayer's view (not served): steps its SVGADrawable's placeholder through the
// frames of each loop and reports steps, repeats and the end to the callback.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private SVGACallback callback;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Number of loops; 0 or less plays until stopped. */
    public void setLoops(int loops) {
        this.loops = loops;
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
        SVGADrawable svga = (SVGADrawable) drawable;
        int frames = svga.getVideoItem().getFrames();
        stopAnimation(false);
        ValueAnimator anim = ValueAnimator.ofInt(0, frames - 1);
        anim.setInterpolator(new LinearInterpolator());
        // The length of one loop comes from the fixed SVGAVideoEntity.FPS here, while the library
        // uses the frame rate read from the file.
        anim.setDuration(frames * 1000L / SVGAVideoEntity.FPS);
        anim.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        anim.addUpdateListener(a -> {
            int frame = (int) a.getAnimatedValue();
            svga.setCurrentFrame(frame);
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && callback != null) {
                    callback.onFinished();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    /** clear also removes the drawable. */
    public void stopAnimation(boolean clear) {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
            if (callback != null) {
                callback.onPause();
            }
        }
        if (clear) {
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation(false);
        super.onDetachedFromWindow();
    }
}
