/*
 * Shows pages in a horizontal snapping RecyclerView (CBLoopViewPager) and puts a row of dot
 * ImageViews over its bottom edge. setPages stores the holder creator and a copy of the data,
 * notifies the inner PageAdapter, moves the pager to startPosition and rebuilds the dots. When
 * looping with two or more pages, the adapter reports data.size() * LOOP_FACTOR positions and maps
 * each one back to a data index with a modulo. startTurning posts turnTask on a main-thread
 * Handler. stopTurning and onDetachedFromWindow cancel it. The dots are refreshed whenever a
 * scroll settles.
 */
package com.milelia.murdermystery.view.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.view.convenientbanner.holder.Holder;
import com.milelia.murdermystery.view.convenientbanner.holder.ViewHolderCreator;
import com.milelia.murdermystery.view.convenientbanner.listener.OnItemClickListener;
import com.milelia.murdermystery.view.convenientbanner.view.CBLoopViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages that turns by itself every few seconds, with one dot per page. When it loops,
 * the last page is followed by the first again.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Where the dot row sits horizontally. setPageIndicatorAlign swaps the matching RelativeLayout
     * rule.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** Pages are repeated this often in each direction so that a looping banner can scroll on. */
    private static final int LOOP_FACTOR = 300;
    /**
     * Milliseconds between automatic turns; it is also the delay before the first turn after
     * startTurning.
     */
    private static final long TURNING_INTERVAL = 3000L;

    private final CBLoopViewPager pager;
    private final LinearLayout indicatorLayout;
    /**
     * Bound to the main looper, so turnTask runs on the UI thread, where the pager may be
     * scrolled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    /**
     * One ImageView per data item, in data order, so dot i stands for data index i.
     */
    private final List<ImageView> dots = new ArrayList<>();
    /**
     * While null, getItemCount returns 0, so nothing is created or bound before setPages supplies
     * a creator.
     */
    private ViewHolderCreator creator;
    private OnItemClickListener onItemClickListener;
    /**
     * Entry 0 is the image for unselected dots and entry 1 for the selected dot; with fewer than
     * two entries, no dots are built.
     */
    private int[] indicatorRes;
    private boolean canLoop = true;
    private boolean turning;
    private final PageAdapter adapter = new PageAdapter();

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Ends the chain without reposting if turning was switched off or the data shrank
            // below two pages after start.
            if (!turning || data.size() < 2) {
                return;
            }
            int next = pager.getCurrentItem() + 1;
            // Past the last of the repeated positions, it jumps without animation back to
            // startPosition, which shows data index 0. For example, with 3 pages the count is 900,
            // so from 899 (page 2) it jumps to 450 (page 0), and the order of pages is unbroken.
            if (next < adapter.getItemCount()) {
                pager.smoothScrollToPosition(next);
            } else {
                pager.scrollToPosition(startPosition());
            }
            // Reposts itself; only stopTurning or the early return above breaks the chain.
            handler.postDelayed(this, TURNING_INTERVAL);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new CBLoopViewPager(context);
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicatorLayout, params);
        // Dots are updated only when the scroll comes to rest, not on every frame of a swipe or
        // snap.
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateDots();
                }
            }
        });
    }

    private int dp(float value) {
        // Rounds to the nearest pixel, e.g. 3 dp at density 2.75 gives 8.25 + 0.5, cast to 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int startPosition() {
        // Puts data index 0 near the middle of the repeated range so the user can swipe both ways,
        // e.g. 4 pages give 4 * 150 = 600 and 600 % 4 = 0. Without looping, or with a single page,
        // it is 0.
        return canLoop && data.size() > 1 ? data.size() * (LOOP_FACTOR / 2) : 0;
    }

    /**
     * Copies the pages into its own list, so later changes to the caller's list are not seen; null
     * leaves the banner empty. The adapter learns the new count before the pager is moved. It does
     * not start turning.
     */
    public ConvenientBanner<T> setPages(ViewHolderCreator creator, List<T> pages) {
        this.creator = creator;
        data.clear();
        if (pages != null) {
            data.addAll(pages);
        }
        adapter.notifyDataSetChanged();
        pager.scrollToPosition(startPosition());
        buildDots();
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] resIds) {
        this.indicatorRes = resIds;
        buildDots();
        return this;
    }

    /**
     * All three horizontal rules are removed first so that only the chosen one applies. A null
     * align throws NullPointerException at the switch.
     */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        params.removeRule(ALIGN_PARENT_LEFT);
        params.removeRule(ALIGN_PARENT_RIGHT);
        params.removeRule(CENTER_HORIZONTAL);
        switch (align) {
            case ALIGN_PARENT_LEFT:
                params.addRule(ALIGN_PARENT_LEFT);
                break;
            case ALIGN_PARENT_RIGHT:
                params.addRule(ALIGN_PARENT_RIGHT);
                break;
            default:
                params.addRule(CENTER_HORIZONTAL);
                break;
        }
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /**
     * Looping changes the item count (size * 300 versus size), so the adapter is refreshed and the
     * pager reset. Turning is stopped when looping is switched off, because startTurning requires
     * canLoop.
     */
    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        adapter.notifyDataSetChanged();
        pager.scrollToPosition(startPosition());
        if (!canLoop) {
            stopTurning();
        }
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner<T> startTurning() {
        // Stopping first means repeated calls never queue two chains. Nothing starts unless
        // looping with at least two pages.
        stopTurning();
        if (canLoop && data.size() > 1) {
            turning = true;
            handler.postDelayed(turnTask, TURNING_INTERVAL);
        }
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    /** The data index of the page shown. */
    public int getCurrentItem() {
        // Maps the adapter position back to a data index, e.g. position 601 with 4 pages gives 1.
        return data.isEmpty() ? 0 : pager.getCurrentItem() % data.size();
    }

    /**
     * Called from both setPages and setPageIndicator, so the two may be called in either order.
     */
    private void buildDots() {
        indicatorLayout.removeAllViews();
        dots.clear();
        if (indicatorRes == null || indicatorRes.length < 2) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(3), 0, dp(3), 0);
            indicatorLayout.addView(dot);
            dots.add(dot);
        }
        updateDots();
    }

    private void updateDots() {
        if (indicatorRes == null || indicatorRes.length < 2) {
            return;
        }
        int current = getCurrentItem();
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == current ? indicatorRes[1] : indicatorRes[0]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes any pending turnTask. Turning does not resume by itself after reattachment;
        // startTurning must be called again.
        stopTurning();
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            // Forces every page to fill the pager, so exactly one page shows per screen and
            // snapping lands on whole pages.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return creator.createHolder(view);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The click listener receives this data index, taken at bind time, not the adapter
            // position.
            int index = position % data.size();
            holder.updateUI(data.get(index));
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            });
        }

        @Override
        public int getItemCount() {
            if (creator == null || data.isEmpty()) {
                return 0;
            }
            // For example, 3 pages with looping give 900; no looping or a single page gives
            // data.size(); no creator or no data gives 0.
            return canLoop && data.size() > 1 ? data.size() * LOOP_FACTOR : data.size();
        }
    }
}
