/*
 * getViews looks an id up with findViewById once and caches the result in a SparseArray, so later
 * calls skip the tree search. The typed getters and setText all go through it and cast to the
 * caller's type.
 */
package com.syritec.general.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** View holder that finds a row's views by id once and keeps them. */
public class BaseVh extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseVh(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViews(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id stores null, so the next call searches again.
            views.put(id, view);
        }
        return (T) view;
    }

    public <T extends ImageView> T getImageView(int id) {
        return getViews(id);
    }

    public <T extends TextView> T getTextView(int id) {
        return getViews(id);
    }

    public BaseVh setText(int id, CharSequence text) {
        TextView view = getTextView(id);
        view.setText(text);
        return this;
    }
}
