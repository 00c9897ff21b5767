/*
 * Row holder that looks up child views by id once and keeps them in a sparse array, so repeated
 * binds of a recycled row skip findViewById.
 */
package com.milelia.murdermystery.module.multiroom.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BaseVh extends RecyclerView.ViewHolder {
    private SparseArrayCompat<View> mViews;

    public BaseVh(@NonNull View itemView) {
        super(itemView);
        mViews = new SparseArrayCompat<>();
    }

    public ImageView getImageView(@IdRes int viewId) {
        return (ImageView) getViews(viewId);
    }

    public TextView getTextView(@IdRes int viewId) {
        return (TextView) getViews(viewId);
    }

    public void setText(@IdRes int viewId, CharSequence value) {
        TextView view = getViews(viewId);
        view.setText(value);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getViews(@IdRes int viewId) {
        // A missing id stores null, which reads as a miss, so it is looked up again on the next
        // call; the unchecked cast means asking for the wrong view type fails with
        // ClassCastException at the caller.
        View view = mViews.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }
}
