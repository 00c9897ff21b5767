/*
 * Wraps a ListView with a text header and footer; a pull past the threshold, a tap, or an idle
 * scroll ending with the footer shown calls startRefresh or startLoadMore. Those set the
 * refreshing or loading flag, change the text and call the listener, and the flags block repeat
 * calls until stopRefresh, stopLoadMore or initState clears them. A refresh in progress also
 * blocks load-more, not the other way round.
 */
package com.calmevia.paysdk.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh (drag down at the top, or tap the header) and load-more
 * (reach or tap the footer). The listener is told once per pull until stopRefresh/stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Drag distance in dp; onTouchEvent scales it by density, so at density 3 a pull must exceed
     * 180 px.
     */
    private static final int PULL_DISTANCE = 60;

    private OnXListViewListener listener;
    private TextView header;
    private TextView footer;
    private boolean refreshEnabled = true;
    private boolean loadEnabled = true;
    private boolean refreshing;
    private boolean loading;
    /**
     * Raw Y of the last ACTION_DOWN, or -1 while no gesture is being tracked.
     */
    private float downY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        header = line(context);
        footer = line(context);
        // Both are added as non-selectable rows, so they count in getCount and positions: with n
        // items the header is position 0 and the footer n + 1.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefresh();
            }
        });
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The list is its own scroll listener, which is how a scroll ending at the footer is
        // noticed.
        super.setOnScrollListener(this);
    }

    private static TextView line(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setXListViewListener(OnXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
        // GONE only hides the header; startRefresh also checks refreshEnabled, so a disabled
        // header ignores taps and pulls alike.
        header.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Back to the idle texts, nothing in progress. */
    public void initState() {
        refreshing = false;
        loading = false;
        header.setText("下拉刷新");
        footer.setText("查看更多");
    }

    public void stopRefresh() {
        refreshing = false;
        header.setText("下拉刷新");
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void startRefresh() {
        // Requires a listener: with none set, the state stays idle and the text unchanged.
        if (!refreshEnabled || refreshing || listener == null) {
            return;
        }
        refreshing = true;
        header.setText("正在刷新...");
        listener.onRefresh();
    }

    private void startLoadMore() {
        if (!loadEnabled || loading || refreshing || listener == null) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float density = getResources().getDisplayMetrics().density;
                // Only a pull that starts and ends while the first row (the header) is showing,
                // and exceeds the threshold, counts; ACTION_CANCEL is judged the same way as
                // ACTION_UP.
                if (downY >= 0 && getFirstVisiblePosition() == 0
                        && ev.getRawY() - downY > PULL_DISTANCE * density) {
                    startRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Position getCount() - 1 is the footer, so this fires whenever scrolling stops with the
        // footer on screen, even for a list with no items.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
