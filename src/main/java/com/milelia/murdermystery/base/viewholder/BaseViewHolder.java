/*
 * Holds an item view for a RecyclerView adapter, passing it straight to RecyclerView.ViewHolder
 * with no added state.
 */
package com.milelia.murdermystery.base.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
