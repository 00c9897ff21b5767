/*
 * A ViewPager whose height follows the content of the current page and which never intercepts
 * touch events. onMeasure measures the current page's fragment view with no height limit, then
 * passes that height as an exact spec to the normal ViewPager measuring.
 */
package com.milelia.murdermystery.module.multiroom.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class WrapHeightViewPager extends ViewPager {

    public WrapHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public WrapHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.EXACTLY;
        // 获取当前页数
        int current = getCurrentItem();
        // 当前页的view的高度
        int height = 0;
        PagerAdapter adapter = getAdapter();
        if (adapter != null && getChildCount() > 0) {
            // item 实例化返回在ViewPager添加过的Fragment
            Fragment obj = (Fragment) getAdapter().instantiateItem(this, current);
            View view = obj.getView();
            if (view != null) {
                // An UNSPECIFIED height lets the page report its natural height instead of being
                // clamped by the parent.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
            }
            // If the fragment has no view yet, height stays 0 and the pager is measured exactly 0
            // tall.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, mode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the pager never takes touch events away from its pages.
        return false;
    }
}
