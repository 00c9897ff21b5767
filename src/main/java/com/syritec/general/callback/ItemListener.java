package com.syritec.general.callback;

import android.view.View;

/** Clicks on a list row: onBind gets the row's item, onChildClick also the clicked view. */
public interface ItemListener<T> {
    default void onBind(T data, int position) {
    }

    default void onChildClick(View view, int position, Object data) {
    }

    default void onItemClick(Object data, int position) {
    }
}
