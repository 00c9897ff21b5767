// Stand-in for SmartRefreshLayout 1.x (not served): the view above the content.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** Pulled to percent of its height (1 = far enough to refresh on release). */
    void onPulling(float percent);

    void onRefreshing();

    void onFinish(boolean success);
}
