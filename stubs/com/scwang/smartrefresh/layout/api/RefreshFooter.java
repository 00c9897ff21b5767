// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): pull-to-refresh and load-more around a list, with its listeners and classic header.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Shown while more is loading (true), when that ends (false), and whether nothing is left. */
    void onLoadStateChanged(boolean loading, boolean noMoreData);
}
