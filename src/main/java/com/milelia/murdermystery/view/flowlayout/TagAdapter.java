/*
 * Holds the tag list and one change listener. setData swaps the list and notifies the listener,
 * and notifyDataChanged lets callers signal changes they made in place. Subclasses build each
 * tag's View in getView.
 */
package com.milelia.murdermystery.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Data and views of a TagFlowLayout's tags.
 */
public abstract class TagAdapter<T> {

    /**
     * Package-private; only one listener is held, and setting a new one replaces the old one.
     */
    interface OnDataChangedListener {
        void onChanged();
    }

    private List<T> data;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        // A null list becomes an empty one, so getCount returns 0. The given list is kept, not
        // copied, so outside edits are seen once notifyDataChanged is called.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataChanged();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        // An index outside 0..getCount()-1 throws IndexOutOfBoundsException from List.get.
        return data.get(position);
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
