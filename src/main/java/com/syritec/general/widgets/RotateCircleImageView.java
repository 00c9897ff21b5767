/*
 * Circular image that spins a full turn every 2000 ms at constant speed, repeating without end
 * while rotation is requested. startRotation and stopRotation set the rotating flag and drive one
 * shared animator that is built on first use. Attaching to a window restarts the animator if the
 * flag is still set, and detaching ends it without clearing the flag.
 */
package com.syritec.general.widgets;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * 旋转的图片
 */
public class RotateCircleImageView extends CircleImageView {

    private ObjectAnimator mRotateAnimator;
    private boolean rotating = false;

    public RotateCircleImageView(Context context) {
        super(context);
    }

    public RotateCircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateCircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startRotation() {
        rotating = true;
        // Only the first call uses this holder; later calls reuse the animator already built.
        PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat(View.ROTATION, 360);

        if (mRotateAnimator == null) {
            mRotateAnimator = ObjectAnimator.ofPropertyValuesHolder(this, rotation);
            mRotateAnimator.setDuration(2000);
            mRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            mRotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            mRotateAnimator.setInterpolator(new LinearInterpolator());
        } else {
            // An existing animator is ended before start(), so each call begins a fresh cycle.
            mRotateAnimator.end();
        }
        mRotateAnimator.start();
    }

    public void stopRotation() {
        if (mRotateAnimator != null) {
            mRotateAnimator.end();
        }
        // Clearing the flag stops onAttachedToWindow from restarting the spin.
        rotating = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 控件回到显示的时候，判断一下是否需要启动动画
        if (rotating && mRotateAnimator != null) {
            mRotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 控件隐藏的时候，停止一下动画
        if (mRotateAnimator != null) {
            mRotateAnimator.end();
        }
    }
}
