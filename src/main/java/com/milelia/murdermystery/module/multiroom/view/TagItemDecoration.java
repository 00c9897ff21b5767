package com.milelia.murdermystery.module.multiroom.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.utils.CommonUtil;

/**
 * Spaces the title icons of a user card's horizontal tag row: a gap before every icon but the first.
 */
public class TagItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = CommonUtil.dpToPx(4f);
        }
    }
}
