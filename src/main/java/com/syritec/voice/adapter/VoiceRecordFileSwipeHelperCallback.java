/*
 * Turns a left swipe on a recording row into a sideways scroll that reveals the row's second
 * child, an ImageView, without ever dismissing the row.
 */
package com.syritec.voice.adapter;

import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class VoiceRecordFileSwipeHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // No drag directions and only left swipes.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            ViewGroup viewGroup = (ViewGroup) viewHolder.itemView;
            // The row root must be a ViewGroup with an ImageView at child index 1, or these casts
            // fail.
            ImageView view = (ImageView) viewGroup.getChildAt(1);
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The reveal stops at the image's layout width in pixels, e.g. width 200: dX -150
                // scrolls to 150, while dX -250 is skipped so the last offset stays; a
                // MATCH_PARENT or WRAP_CONTENT width is negative and blocks scrolling entirely.
                if (Math.abs(dX) <= layoutParams.width) {
                    viewHolder.itemView.scrollTo((int) -dX, 0);
                }
            }

        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * Left empty, so a completed swipe leaves the item in the list.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
