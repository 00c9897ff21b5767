/*
 * A ViewPager that can decline to intercept horizontal drags, leaving them to its children. When
 * pagingMode equals DrawerLayout.LOCK_MODE_UNLOCKED, it records the down position and refuses to
 * intercept any rightward move, and leftward moves as well while swipeEnabled is true. In every
 * other case the ViewPager default decides.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * 自定义的ViewPager组件，用来禁止ViewPager的滑动事件
 */
public class MainPageViewPager extends ViewPager {
    private boolean swipeEnabled = false;
    private int downX;
    private int pagingMode;
    private final static int SWIPE_THRESHOLD = 35;//范围参数

    public MainPageViewPager(Context context) {
        super(context);
    }

    public MainPageViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /*设置监听的事件使其解锁锁定*/
    public void setSwipeEnabled(boolean flag) {
        swipeEnabled = flag;
    }

    /*设置监听的事件使其解锁锁定*/
    public void setPagingMode(int mode, Context context) {
        this.pagingMode = mode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // pagingMode defaults to 0, which is the value of LOCK_MODE_UNLOCKED, so this filtering is
        // active until setPagingMode stores another mode.
        if (pagingMode == DrawerLayout.LOCK_MODE_UNLOCKED) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x = (int) ev.getX();
                    // Any rightward movement, however small, returns false; a down at x 100
                    // followed by a move at 101 is already left to the children.
                    if (x - downX > 0) {
                        return false;
                    }
                    if (downX - x > 0 && swipeEnabled) {
                        return false;
                    }
                    // A move with no horizontal change falls through to the default ViewPager
                    // decision.
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
