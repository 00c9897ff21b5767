/*
 * Provides static no-op handlers for page scroll and scroll-state events; calling either leaves
 * every argument untouched.
 */
package com.milelia.murdermystery.utils;

import androidx.recyclerview.widget.RecyclerView;

// 翻页监听的默认空实现
public final class PageChangeStubs {

    public static void onPageScrollStateChanged(RecyclerViewPageChangeListenerHelper.OnPageChangeListener callback, RecyclerView recyclerView, int state) {
    }

    public static void onPageScrolled(RecyclerViewPageChangeListenerHelper.OnPageChangeListener callback, RecyclerView recyclerView, int dx, int dy) {
    }
}
