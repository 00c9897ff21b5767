/*
 * Calls the listener with the new height when the layout grows taller by more than a quarter of
 * the display height, which the listener treats as the soft keyboard closing.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that tells when the soft keyboard went away: its height grows back by more than a
 * quarter of the screen.
 */
public class AdjustSizeLinearLayout extends LinearLayout {

    public interface SoftKeyBoardListener {
        void keyBoardInvisable(int height);
    }

    private SoftKeyBoardListener softKeyBoardListener;

    public AdjustSizeLinearLayout(Context context) {
        super(context);
    }

    public AdjustSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSoftKeyBoardListener(SoftKeyBoardListener listener) {
        this.softKeyBoardListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        // An oldh of 0 skips the first layout, and shrinking never fires. For example, with a 2400
        // px display the threshold is 600, so growing from 1200 to 1900 (a 700 px change) fires.
        if (oldh != 0 && h - oldh > threshold && softKeyBoardListener != null) {
            softKeyBoardListener.keyBoardInvisable(h);
        }
    }
}
