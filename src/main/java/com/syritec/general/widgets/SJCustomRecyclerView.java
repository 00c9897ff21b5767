/*
 * RecyclerView that calls GlideImageLoader.pauseRequests while the list is being dragged or is
 * settling, and resumeRequests when it goes idle. All constructors chain to the three-argument
 * one, which adds the single scroll listener that does this.
 */
package com.syritec.general.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.general.utils.GlideImageLoader;

public class SJCustomRecyclerView extends RecyclerView {

    public SJCustomRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SJCustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SJCustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initOptimizeLoadListener(context);
    }

    private void initOptimizeLoadListener(Context context) {
        addOnScrollListener(new OptimizeLoadScrollListener());
    }

    /**
     * Inner, non-static class, so getContext() here resolves to the enclosing RecyclerView's
     * context.
     */
    public class OptimizeLoadScrollListener extends OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    GlideImageLoader.resumeRequests(getContext());
                    break;
                // DRAGGING and SETTLING share one branch, so a fling after the finger lifts keeps
                // requests paused until the list is idle.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    GlideImageLoader.pauseRequests(getContext());
                    break;
            }
        }
    }

}
