/*
 * Makes a frame layout that the user can drag by touch and that glides to the left or right screen
 * edge on release. onTouchEvent drives it: down records where the view and the finger started,
 * refreshes the bounds and halts any glide; move shifts the view by the finger's travel, keeping
 * it vertically between the status bar and the screen bottom; up starts a glide to the nearer edge
 * and clicks if the finger barely moved. The glide is SmoothMover, a Runnable that reposts itself
 * on the main looper.
 */
package com.syritec.voice.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syritec.general.utils.ScreenUtils;
import com.syritec.general.utils.statusbar.StatusBarUtil;

public class FloatLayout extends FrameLayout {

    /**
     * Gap in pixels kept between the view and the screen edge it snaps to, on either side.
     */
    public static final int edgeMargin = 20;
    private float startX;
    private float startY;
    private float touchDownRawX;
    private float touchDownRawY;
    /**
     * Largest x at which the whole view fits across the screen; before layout the width is 0, so
     * this equals the full screen width until refreshed.
     */
    protected int maxX;
    private int maxY;
    private int minY;
    private boolean nearestLeft = false;
    protected SmoothMover mover;

    /**
     * Each step moves the view by a share of its remaining distance; the share grows linearly to 1
     * over 400 ms, so the last step lands exactly on the target.
     */
    protected class SmoothMover implements Runnable {

        private Handler handler = new Handler(Looper.getMainLooper());
        private long startTime;
        private float targetX;
        private float targetY;

        private void moveBy(float x, float y) {
            setX(getX() + x);
            setY(getY() + y);
        }

        private void stopAnimation() {
            // Removes any queued step so a new drag is not pulled back toward the old target.
            handler.removeCallbacks(this);
        }

        void startAnimation(float targetX, float targetY) {
            this.targetX = targetX;
            this.targetY = targetY;
            startTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // A hierarchy whose root has no parent, as when the view is not attached, ends the
            // glide without reposting.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }

            // E.g. 100 ms in, portion is 0.25, so a view 200 px from its target moves 50 px.
            float portion = Math.min(1.0f, (System.currentTimeMillis() - startTime) / 400f);
            moveBy((targetX - getX()) * portion, (targetY - getY()) * portion);
            if (portion < 1f) {
                handler.post(this);
            }
        }
    }

    public FloatLayout(@NonNull Context context) {
        this(context, null);
    }

    public FloatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * X follows the finger freely; y is clamped, e.g. with minY 60, maxY 1920 and height 200, a y
     * of 1800 becomes 1720.
     */
    private void dragTo(MotionEvent event) {
        setX(startX + event.getRawX() - touchDownRawX);
        float y = (startY + event.getRawY() - touchDownRawY);
        if (y < minY) {
            y = minY;
        }
        setY(y > (maxY - getHeight()) ? (maxY - getHeight()) : y);
    }

    private void recordTouch(MotionEvent event) {
        startX = getX();
        startY = getY();
        touchDownRawX = event.getRawX();
        touchDownRawY = event.getRawY();
    }

    private void init() {
        mover = new SmoothMover();
        minY = StatusBarUtil.getStatusBarHeight(getContext());
        setClickable(true);
        updateBounds();
    }

    protected boolean computeNearestLeft() {
        // Compares the view's left edge with half of maxX, e.g. screen 1080 and width 200 give
        // 440, so x 300 counts as left.
        int centerX = maxX / 2;
        nearestLeft = getX() < centerX;
        return nearestLeft;
    }

    public void snapToNearestEdge() {
        boolean left = computeNearestLeft();
        animateToEdge(left);
    }

    public void animateToEdge(boolean left) {
        float targetX = left ? edgeMargin : (maxX - edgeMargin);
        mover.startAnimation(targetX, getY());
    }

    protected void updateBounds() {
        // Called on every touch down, so it uses the laid-out width rather than the 0 seen at
        // construction.
        maxX = ScreenUtils.getScreenWidth(getContext()) - getWidth();
        maxY = ScreenUtils.getScreenHeight(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordTouch(event);
                updateBounds();
                // Stops the glide so it does not fight the finger during the drag.
                mover.stopAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                dragTo(event);
                break;
            case MotionEvent.ACTION_UP:
                // The glide starts on every release, so a tap also settles the view at an edge.
                snapToNearestEdge();
                if (Math.abs(event.getRawX() - touchDownRawX) < 2
                    && Math.abs(event.getRawY() - touchDownRawY) < 2) {
                    performClick();
                }
                break;
        }
        // Consuming every event keeps move and up events arriving after down.
        return true;
    }

    public void setNearestLeft(boolean nearestLeft) {
        this.nearestLeft = nearestLeft;
    }
}
