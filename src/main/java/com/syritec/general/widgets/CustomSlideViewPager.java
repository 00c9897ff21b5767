/*
 * A ViewPager that ignores touch input unless setSlideEnable(true) has been called. Swiping starts
 * disabled, and page changes made through setCurrentItem still work either way.
 */
package com.syritec.general.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** ViewPager whose swiping can be switched off (pages then change only from code). */
public class CustomSlideViewPager extends ViewPager {
    private boolean slideEnable = false;

    public CustomSlideViewPager(Context context) {
        super(context);
    }

    public CustomSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideEnable(boolean slideEnable) {
        this.slideEnable = slideEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent keeps the pager from claiming any gesture, so
        // the touch is left to the children and the parents.
        return slideEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slideEnable && super.onTouchEvent(ev);
    }
}
