// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): pull-to-refresh and load-more around a list, with its listeners and classic header.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Shown while a refresh runs (true) and when it ends (false). */
    void onRefreshStateChanged(boolean refreshing);
}
