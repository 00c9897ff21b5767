package com.milelia.murdermystery.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the page-change listener type of a paging RecyclerView; PageChangeStubs gives its
 * callbacks their default, empty behaviour.
 */
public final class RecyclerViewPageChangeListenerHelper {

    private RecyclerViewPageChangeListenerHelper() {
    }

    public interface OnPageChangeListener {
        default void onPageScrollStateChanged(RecyclerView recyclerView, int state) {
            PageChangeStubs.onPageScrollStateChanged(this, recyclerView, state);
        }

        default void onPageScrolled(RecyclerView recyclerView, int dx, int dy) {
            PageChangeStubs.onPageScrolled(this, recyclerView, dx, dy);
        }
    }
}
