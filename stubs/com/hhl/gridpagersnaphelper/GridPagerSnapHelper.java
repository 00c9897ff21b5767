// Stand-in for GridPagerSnapHelper (not served): snaps a horizontal grid by whole pages of
// row x column items.
package com.hhl.gridpagersnaphelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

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

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    private int pageSize() {
        return row * column;
    }

    private int pageOffset(int page) {
        return page * recyclerView.getWidth();
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int page = layoutManager.getPosition(targetView) / pageSize();
        return new int[]{pageOffset(page) - recyclerView.computeHorizontalScrollOffset(), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (recyclerView == null || recyclerView.getWidth() == 0) {
            return null;
        }
        int offset = recyclerView.computeHorizontalScrollOffset();
        int page = Math.round(offset / (float) recyclerView.getWidth());
        View view = layoutManager.findViewByPosition(page * pageSize());
        return view != null ? view : (layoutManager.getChildCount() > 0 ? layoutManager.getChildAt(0) : null);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (recyclerView == null || recyclerView.getWidth() == 0 || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int page = recyclerView.computeHorizontalScrollOffset() / recyclerView.getWidth();
        if (velocityX > 0) {
            page++;
        }
        int lastPage = (layoutManager.getItemCount() - 1) / pageSize();
        return Math.max(0, Math.min(page, lastPage)) * pageSize();
    }
}
