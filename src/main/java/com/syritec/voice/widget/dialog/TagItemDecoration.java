/*
 * Adds a right-hand gap after each badge of a RecyclerView except the one at the adapter's last
 * position.
 */
package com.syritec.voice.widget.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 6dp gap after every title badge but the last.
 */
class TagItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With no adapter, last is 0. Only a view whose position is below last gets the gap.
        int last = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount() - 1;
        // Turns 6dp into pixels by screen density. At density 3 the gap is Math.round(18.0), which
        // is 18px.
        outRect.right = position < last ? Math.round(6 * view.getResources().getDisplayMetrics().density) : 0;
    }
}
