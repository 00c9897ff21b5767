// Stand-in for the GridPagerSnapHelper library (not served): snaps a horizontal grid RecyclerView to whole pages of row x column items.
package com.hhl.gridpagersnaphelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Pages are as wide as the RecyclerView. After a fling or drag the grid settles on the page the
 * flung position falls in.
 */
public class GridPagerSnapHelper extends SnapHelper {

    private int row = 1;
    private int column = 1;
    private RecyclerView recyclerView;

    public GridPagerSnapHelper setRow(int row) {
        this.row = Math.max(1, row);
        return this;
    }

    public GridPagerSnapHelper setColumn(int column) {
        this.column = Math.max(1, column);
        return this;
    }

    private int pageSize() {
        return row * column;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * The distance from the current scroll offset to the start of the page the view is on.
     */
    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (!layoutManager.canScrollHorizontally() || recyclerView == null) {
            return out;
        }
        int width = recyclerView.getWidth();
        if (width <= 0) {
            return out;
        }
        int page = layoutManager.getPosition(targetView) / pageSize();
        out[0] = page * width - recyclerView.computeHorizontalScrollOffset();
        return out;
    }

    /**
     * The first view of the page nearest to the current offset.
     */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (recyclerView == null || layoutManager.getChildCount() == 0) {
            return null;
        }
        int width = recyclerView.getWidth();
        if (width <= 0) {
            return null;
        }
        int page = Math.round(recyclerView.computeHorizontalScrollOffset() / (float) width);
        return findPageStart(layoutManager, page);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (recyclerView == null || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int width = recyclerView.getWidth();
        if (width <= 0) {
            return RecyclerView.NO_POSITION;
        }
        int offset = recyclerView.computeHorizontalScrollOffset();
        int page = velocityX > 0 ? offset / width + 1 : offset / width;
        int lastPage = (layoutManager.getItemCount() - 1) / pageSize();
        page = Math.max(0, Math.min(lastPage, page));
        return page * pageSize();
    }

    private View findPageStart(RecyclerView.LayoutManager layoutManager, int page) {
        int first = page * pageSize();
        View found = null;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int position = layoutManager.getPosition(child);
            if (position / pageSize() == page && (found == null || position == first)) {
                found = child;
            }
        }
        return found;
    }
}
