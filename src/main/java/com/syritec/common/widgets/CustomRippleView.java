/*
 * An infinitely repeating 0→1 animator drives a shared phase. Each frame, onDraw paints three
 * filled circles a third of a cycle apart, and each circle grows and fades with its own phase.
 * stopRipple only sets a flag that is read at the next cycle boundary. cancelRipple and detaching
 * from the window cancel at once and drop the animator.
 */
package com.syritec.common.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Rings that grow from the centre and fade while rippling (e.g. around a speaking seat).
 * stopRipple lets the running rings finish; cancelRipple clears them at once.
 */
public class CustomRippleView extends View {
    private static final long DURATION_MS = 1500;
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;
    private boolean stopping;

    public CustomRippleView(Context context) {
        this(context, null);
    }

    public CustomRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
    }

    public void setColor(int color) {
        // Alpha is forced to opaque because the fade is applied per ring in onDraw: 0x3300FF00
        // becomes 0xFF00FF00.
        paint.setColor(color | 0xFF000000);
        invalidate();
    }

    public boolean isRippling() {
        return animator != null && animator.isRunning();
    }

    public void startRipple() {
        // Clears a pending stop, so a start right after stopRipple keeps the running animator
        // going instead of building a new one.
        stopping = false;
        if (isRippling()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                // Cancelling at a repeat ends the rings on a cycle boundary; isRippling then turns
                // false and onDraw draws nothing.
                if (stopping) {
                    animation.cancel();
                }
            }
        });
        animator.start();
    }

    public void stopRipple() {
        stopping = true;
    }

    public void cancelRipple() {
        stopping = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // With the animator gone, the redraw clears the rings from the screen.
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite animator from running on after the view leaves the window.
        cancelRipple();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isRippling()) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // setAlpha changes the shared paint, so the base alpha is saved here and restored after
        // the loop.
        int baseAlpha = paint.getAlpha();
        for (int i = 0; i < RINGS; i++) {
            // At phase 0.8 the rings are at 0.8, 0.133 and 0.467 of the maximum radius.
            float p = (phase + (float) i / RINGS) % 1f;
            // Half the base alpha at birth and zero at full size: base 255 and p 0.8 give 25.
            paint.setAlpha((int) (baseAlpha * (1 - p) * 0.5f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * p, paint);
        }
        paint.setAlpha(baseAlpha);
    }
}
