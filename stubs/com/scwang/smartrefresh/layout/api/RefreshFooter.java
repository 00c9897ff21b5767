// Stand-in for SmartRefreshLayout 1.x (not served): the view below the content.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void onPulling(float percent);

    void onLoading();

    void onFinish(boolean success);

    void setNoMoreData(boolean noMoreData);
}
