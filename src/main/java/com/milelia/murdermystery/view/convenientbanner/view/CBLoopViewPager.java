/*
 * A RecyclerView configured in its constructor with a horizontal LinearLayoutManager and a
 * PagerSnapHelper, so flings settle on single pages. ConvenientBanner scrolls it by position and
 * reads getCurrentItem to learn which page is shown.
 */
package com.milelia.murdermystery.view.convenientbanner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontal list under a ConvenientBanner: one page at a time, snapping to whole pages.
 */
public class CBLoopViewPager extends RecyclerView {

    public CBLoopViewPager(Context context) {
        this(context, null);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** The page at the left edge. */
    public int getCurrentItem() {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // findFirstVisibleItemPosition gives -1 when nothing is laid out, and Math.max turns that
        // into 0. During a drag, the result is the page partly off the left edge.
        return manager == null ? 0 : Math.max(0, manager.findFirstVisibleItemPosition());
    }
}
