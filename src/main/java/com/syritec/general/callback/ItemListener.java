package com.syritec.general.callback;

import android.view.View;

/**
 * Events of a list: onBind gets a tapped row's item, onChildClick the tapped view as well; the
 * other callbacks are for lists that select items or raise named events. Each one a listener does
 * not handle goes to CallbackUtils, which ignores it.
 */
public interface ItemListener<T> {
    default void onBind(T data, int position) {
    }

    default void onChildClick(View view, int position, Object data) {
        CallbackUtils.dispatchClick(this, view, position, data);
    }

    default void onItemClick(View view, int position, Object data) {
        CallbackUtils.onItemClick(this, view, position, data);
    }

    default void onItemClick(Object data, int position) {
    }

    default void onSelect(Object data) {
        CallbackUtils.dispatchData(this, data);
    }

    default void onData(Object data) {
        CallbackUtils.onData(this, data);
    }

    default void onEvent(String event, int position) {
        CallbackUtils.dispatchEvent(this, event, position);
    }

    default void onTextEvent(String text, int position) {
        CallbackUtils.onTextEvent(this, text, position);
    }
}
