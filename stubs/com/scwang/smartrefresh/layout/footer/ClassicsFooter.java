// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): pull-to-refresh and load-more around a list, with its listeners and classic header.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * "Pull up to load more", "Loading…" or "No more data".
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("Pull up to load more");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLoadStateChanged(boolean loading, boolean noMoreData) {
        setText(noMoreData ? "No more data" : loading ? "Loading…" : "Pull up to load more");
    }
}
