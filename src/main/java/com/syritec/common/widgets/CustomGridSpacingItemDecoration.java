/*
 * Grid spacing that also adds an 85dp bottom gap under each item in the last grid row. The parent
 * class sets the regular spacing first, and only the bottom edge is then changed here.
 */
package com.syritec.common.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.general.utils.DimensionUtils;

public class CustomGridSpacingItemDecoration extends GridSpacingItemDecoration {


    public CustomGridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }

    @Override
    public void getItemOffsets(Rect outRect,View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adapter position, 0-based here.
        int pos = parent.getChildAdapterPosition(view);
        if (parent.getAdapter() != null) {
            // Counts complete rows only, despite the name; for example 10 items over 3 columns
            // gives 3.
            int lastRowCount = parent.getAdapter().getItemCount() / spanCount;
            if(parent.getAdapter().getItemCount() % spanCount > 0) {
                // With a partial last row, pos becomes 1-based, so only items after the full rows
                // match; for 10 items and 3 columns only index 9 (pos 10 > 9) gets the gap.
                pos++;
                if(pos - lastRowCount * spanCount > 0) {
                    outRect.bottom = DimensionUtils.dpToPxInt(85);
                }
            } else {
                // With no partial row, the final spanCount items match; for 9 items and 3 columns,
                // indices 6, 7 and 8 get the gap.
                if( parent.getAdapter().getItemCount()- (pos + 1) < spanCount){
                    outRect.bottom = DimensionUtils.dpToPxInt(85);
                }
            }
        }
    }
}
