/*
 * Custom CoordinatorLayout behavior for an AppBarLayout: when the user drags down past the
 * expanded bar, it enlarges a tagged view and pushes the bar's bottom and a tagged middle view
 * down, then returns them to rest on release. onLayoutChild finds both views by tag and records
 * their resting sizes. onNestedPreScroll sends drags at or beyond the resting height to
 * stretchOverScroll instead of the normal handling. onStopNestedScroll calls springBack, which
 * animates back or, after a fast fling, snaps back at once. An optional listener receives the
 * progress of both phases.
 */
package com.milelia.murdermystery.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 下拉时图片会有缩放动画，与AppBarLayout自带的部分拉伸效果相结合
 */
public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    /**
     * Looked up with findViewWithTag in the CoordinatorLayout; the zoomed view needs tag
     * overScroll and the info area tag middle.
     */
    private static final String TAG_OVER_SCROLL = "overScroll";
    private static final String TAG_TOOLBAR = "toolbar";
    private static final String TAG_MIDDLE = "middle";    //个人信息简介区域

    /**
     * Upper bound on the accumulated pull in pixels; a full pull doubles the zoomed view's scale.
     */
    private static final float MAX_PULL_DISTANCE = 1000;

    private View overScrollView;        //下拉缩放区域
    private ViewGroup middleView;       //个人信息简介区域

    /**
     * Accumulated downward drag, kept between 0 and MAX_PULL_DISTANCE and reset to 0 when
     * spring-back starts.
     */
    private float overScrollOffset;     //当前下拉距离
    /**
     * Set true at each nested scroll start and cleared by a fast fling; springBack animates when
     * true and snaps back when false.
     */
    private boolean shouldAnimateBack;  //是否需要回弹效果
    /**
     * True while the spring-back animator runs; it blocks new stretching and a second springBack.
     */
    private boolean isAnimating = false;

    /**
     * Resting app bar height, read on each layout; stretching and spring-back measure everything
     * from it.
     */
    private int appBarHeight;
    private int overScrollViewHeight, overScrollViewWidth;
    private int middleHeight;

    @Nullable
    OnOverScrollListener overScrollListener;

    //记录下拉缩放系数
    private float scale;
    /**
     * Scale gain that counts as full progress: a scale of 1.3 or more reports progress 1.
     */
    private final float scaleRange = 0.3f;

    /**
     * App bar bottom after the latest stretch; spring-back animates from here down to
     * appBarHeight.
     */
    private int currentBottom;


    public AppBarLayoutOverScrollViewBehavior() {
        super();
    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化控件
     *
     * @param appBarLayout 控件
     */
    private void recordLayoutSize(AppBarLayout appBarLayout) {
        // Lets the enlarged zoom view draw past the app bar's bounds instead of being cut off.
        appBarLayout.setClipChildren(false);
        appBarHeight = appBarLayout.getHeight();
        overScrollViewHeight = overScrollView.getHeight();
        overScrollViewWidth = overScrollView.getWidth();
        middleHeight = middleView.getHeight();
    }

    /**
     * 回弹逻辑
     *
     * @param appBarLayout appBarLayout
     */
    private void springBack(AppBarLayout appBarLayout) {
        if (isAnimating) {
            return;
        }
        //下拉缩放回弹
        if (overScrollOffset > 0) {
            isAnimating = true;
            overScrollOffset = 0;
            if (shouldAnimateBack) {
                // Animates scale from its current value back to 1 over 200 ms while moving the
                // bars by the same fraction.
                ValueAnimator animator = ValueAnimator.ofFloat(scale, 1).setDuration(200);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = (float) animation.getAnimatedValue();
                        scaleOverScrollView(animatedValue);
                        // Example: currentBottom 800, appBarHeight 600 and fraction 0.5 give a
                        // bottom of 700; the middle view moves with it and keeps its height.
                        appBarLayout.setBottom((int) (currentBottom - (currentBottom - appBarHeight) * animation.getAnimatedFraction()));
                        middleView.setTop((int) (currentBottom - (currentBottom - appBarHeight) * animation.getAnimatedFraction() - middleHeight));
                        middleView.setBottom((int) (currentBottom - (currentBottom - appBarHeight) * animation.getAnimatedFraction()));
                        if (overScrollListener != null) {
                            // Progress comes from the animated scale, e.g. 1.15 gives 0.15 / 0.3 =
                            // 0.5.
                            float progress = Math.min((animatedValue - 1f) / scaleRange, 1);
                            overScrollListener.onOverScroll(progress, true);
                        }
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
            } else {
                // After a fast fling, scale and positions are restored at once with no animation.
                scaleOverScrollView(1);
                appBarLayout.setBottom(appBarHeight);
                middleView.setTop(appBarHeight - middleHeight);
                middleView.setBottom(appBarHeight);
                isAnimating = false;
                if (overScrollListener != null) {
                    overScrollListener.onOverScroll(0, true);
                }
            }
        }
    }


    /**
     * 拉伸下拉缩放区域
     */
    private void stretchOverScroll(AppBarLayout appBarLayout, View scrollingView, int dy) {
        //1. 缩放区域
        overScrollOffset += -dy;
        // dy is negative when dragging down, so the offset grows; example: 950 plus a 100 px drag
        // is clamped to 1000.
        overScrollOffset = Math.max(0, Math.min(overScrollOffset, MAX_PULL_DISTANCE));
        //计算缩放系数，1倍到2倍
        scale = 1 + overScrollOffset / MAX_PULL_DISTANCE;
        // The offset is held at zero or more, so the scale stays at 1 or above and the view never
        // shrinks.
        scale = Math.max(1, scale);
        //放大区域
        scaleOverScrollView(scale);

        //2. AppBarLayout 拉伸高度
        currentBottom = appBarHeight + (int) (overScrollViewHeight / 2 * (scale - 1));
        // Example: appBarHeight 600, overScrollViewHeight 400 and scale 1.5 give 600 + 200 × 0.5 =
        // 700, so the bar grows by half the zoom view's extra height; the halving is integer
        // division.
        appBarLayout.setBottom(currentBottom);

        //3. 阻止NestScrollView滚动
        scrollingView.setScrollY(0);

        //4. 个人简介区域
        middleView.setTop(currentBottom - middleHeight);
        // The middle view keeps its height and sits flush with the new bottom.
        middleView.setBottom(currentBottom);

        if (overScrollListener != null) {
            // Capped at 1, so every scale from 1.3 to 2 reports full progress.
            float progress = Math.min((scale - 1) / scaleRange, 1);
            overScrollListener.onOverScroll(progress, false);
        }
    }

    private void scaleOverScrollView(float scale) {
        overScrollView.setScaleX(scale);
        overScrollView.setScaleY(scale);
    }


    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        // A fling faster than 100 px/s makes the coming spring-back snap instead of animate.
        if (velocityY > 100) {
            shouldAnimateBack = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    public void setOverScrollListener(@Nullable OnOverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        // Super runs first so the app bar is laid out before its sizes are recorded.
        boolean b = super.onLayoutChild(parent, child, layoutDirection);

        if (middleView == null) {
            middleView = (ViewGroup) parent.findViewWithTag(TAG_MIDDLE);
        }
        if (overScrollView == null) {
            overScrollView = parent.findViewWithTag(TAG_OVER_SCROLL);
        }

        // Sizes are re-read on every layout, so appBarHeight follows changes in the bar's content.
        if (overScrollView != null) {
            recordLayoutSize(child);
        }

        return b;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // Falls back to normal handling while animating, without a zoom view, or unless the drag
        // is downward with the bar at or past its resting height or upward while it is still
        // stretched. Example: dy -20 at bottom 600 with appBarHeight 600 stretches; dy 20 at
        // bottom 600 scrolls normally.
        if (isAnimating
                || overScrollView == null
                || !(dy < 0 && child.getBottom() >= appBarHeight
                || dy > 0 && child.getBottom() > appBarHeight)) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            return;
        }
        stretchOverScroll(child, target, dy);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Each gesture starts out expecting an animated spring-back.
        shouldAnimateBack = true;
        // Scrolls from DisInterceptNestedScrollView are accepted without the axis check that super
        // would apply.
        if (target instanceof DisInterceptNestedScrollView) {
            return true;
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        // Release ends the stretch: springBack runs before the base class handles the stop.
        springBack(abl);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }


    public interface OnOverScrollListener {
        /**
         * 缩放进度监听回调
         *
         * @param progress    0 ~ 1
         * @param isAnimating 是否处于回弹动画
         */
        void onOverScroll(float progress, boolean isAnimating);
    }
}
