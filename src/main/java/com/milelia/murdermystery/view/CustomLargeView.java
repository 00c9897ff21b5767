/*
 * LargeImageView that passes each onOverScrolled call, after the base handling, to an optional
 * listener.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shizhefei.view.largeimage.LargeImageView;

public class CustomLargeView extends LargeImageView {
    /**
     * clampedX and clampedY are true when that scroll value was held at the content edge.
     */
    public interface OnScrollChangeListener {
        /**
         * 监听滑动
         *
         * @param scrollX   水平方向滑动偏移距离
         * @param scrollY   垂直方向滑动偏移距离
         */
        void onScrollChanged(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

    private OnScrollChangeListener scrollListener;

    public CustomLargeView(Context context) {
        this(context, null);
    }
    public CustomLargeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (scrollListener!=null) {
            scrollListener.onScrollChanged(scrollX,scrollY,clampedX,clampedY);
        }
    }

    /**
     * 注册滑动监听器
     */
    public void setOnScollChangeListener(OnScrollChangeListener scrollListener) {
        // Replaces any earlier listener; null stops the callbacks.
        this.scrollListener = scrollListener;
    }
}
