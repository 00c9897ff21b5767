package com.milelia.murdermystery.module.multiroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of dots under a paged, horizontal grid (the gift panel): one dot per page, the current
 * page's dot filled. A page holds the grid's rows (its span count) times setPageColumn columns.
 */
public class CircleGapPageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private int pageColumn = 1;
    private int gap;
    private int currentPage;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            updateCurrentPage();
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public CircleGapPageIndicator(Context context) {
        this(context, null);
    }

    public CircleGapPageIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleGapPageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (5 * getResources().getDisplayMetrics().density);
    }

    public void setPageColumn(int pageColumn) {
        this.pageColumn = Math.max(1, pageColumn);
        invalidate();
    }

    public void setGap(int gap) {
        this.gap = gap;
        requestLayout();
        invalidate();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            invalidate();
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
            if (this.recyclerView.getAdapter() != null) {
                this.recyclerView.getAdapter().unregisterAdapterDataObserver(dataObserver);
            }
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().registerAdapterDataObserver(dataObserver);
        }
        currentPage = 0;
        requestLayout();
        invalidate();
    }

    private int pageSize() {
        int rows = 1;
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            rows = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        }
        return rows * pageColumn;
    }

    private int pageCount() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return 0;
        }
        int count = recyclerView.getAdapter().getItemCount();
        return (count + pageSize() - 1) / pageSize();
    }

    private void updateCurrentPage() {
        int width = recyclerView.getWidth();
        if (width <= 0) {
            return;
        }
        int page = Math.round(recyclerView.computeHorizontalScrollOffset() / (float) width);
        if (page != currentPage) {
            currentPage = page;
            invalidate();
        }
    }

    private float radius() {
        return 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pages = pageCount();
        float diameter = radius() * 2;
        int width = (int) (pages * diameter + Math.max(0, pages - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) diameter + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int pages = pageCount();
        if (pages <= 1) {
            return;
        }
        float r = radius();
        float total = pages * r * 2 + (pages - 1) * gap;
        float x = (getWidth() - total) / 2f + r;
        float y = getHeight() / 2f;
        for (int i = 0; i < pages; i++) {
            paint.setColor(i == currentPage ? Color.WHITE : Color.argb(0x66, 0xFF, 0xFF, 0xFF));
            canvas.drawCircle(x, y, r, paint);
            x += r * 2 + gap;
        }
    }
}
