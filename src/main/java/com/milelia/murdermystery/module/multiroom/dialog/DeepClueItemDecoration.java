package com.milelia.murdermystery.module.multiroom.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.utils.CommonUtil;

/**
 * Spaces the tips of the deep-clue list: a gap above every tip but the first.
 */
public class DeepClueItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = CommonUtil.dpToPx(10f);
        }
    }
}
