// Stand-in for SmartRefreshLayout 1.x's classic footer (not served): load-more state text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * The stub footer is a bare TextView that only swaps its state text, unlike the library's classic
 * footer, which is a layout that also shows an arrow and a progress spinner beside the text.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    public static String REFRESH_FOOTER_PULLING = "Pull up to load more";
    public static String REFRESH_FOOTER_RELEASE = "Release to load more";
    public static String REFRESH_FOOTER_LOADING = "Loading...";
    public static String REFRESH_FOOTER_FINISH = "Load completed";
    public static String REFRESH_FOOTER_FAILED = "Load failed";
    public static String REFRESH_FOOTER_NOTHING = "No more data";

    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        setTextColor(Color.DKGRAY);
        setTextSize(14);
        setText(REFRESH_FOOTER_PULLING);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent) {
        if (!noMoreData) {
            setText(percent >= 1f ? REFRESH_FOOTER_RELEASE : REFRESH_FOOTER_PULLING);
        }
    }

    @Override
    public void onLoading() {
        setText(REFRESH_FOOTER_LOADING);
    }

    @Override
    public void onFinish(boolean success) {
        if (!noMoreData) {
            setText(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED);
        }
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLING);
    }
}
