/*
 * A DrawerLayout that makes its own interception decision from the horizontal distance moved since
 * the last down event. While lockMode is unlocked, it intercepts a drag of more than 35 px to the
 * right, and to the left when edgeSwipeEnabled is set, and it leaves smaller moves to the
 * DrawerLayout default. With any other lockMode it never intercepts, so the children get every
 * event.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * 侧滑抽屉的布局组件
 */
public class MyDrawerLayout extends DrawerLayout {
    /**
     * The default 0 equals LOCK_MODE_UNLOCKED, so threshold interception is on until setLockMode
     * changes it.
     */
    private int lockMode;
    private boolean edgeSwipeEnabled = false;
    private int downX;
    private final static int SWIPE_THRESHOLD = 35;

    public MyDrawerLayout(@NonNull Context context) {
        super(context);
    }

    public MyDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置边缘的滑动事件的处理 判断
     * @param edgeSwipeEnabled 对边缘的滑动事件的处理
     */
    public void setEdgeSwipeEnabled(boolean edgeSwipeEnabled) {
        this.edgeSwipeEnabled = edgeSwipeEnabled;
    }

    /**
     * 设置锁定模式   解锁  锁定
     * @param mode 模式
     */
    public void setLockMode(int mode) {
        lockMode = mode;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        if (lockMode == LOCK_MODE_UNLOCKED) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x = (int) ev.getX();
                    // The test is strictly greater than 35: with a down at 100, a move at 136
                    // intercepts and a move at 135 does not.
                    if (x - downX > SWIPE_THRESHOLD) {
                        return true;
                    }
                    // The leftward case also needs edgeSwipeEnabled; with a down at 200, a move at
                    // 150 intercepts only when the flag is true.
                    if (downX - x > SWIPE_THRESHOLD && edgeSwipeEnabled) {
                        return true;
                    }
                    break;
            }
        } else { // 锁定
            // Any mode other than unlocked stops interception entirely and skips the DrawerLayout
            // default.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
