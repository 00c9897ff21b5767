/*
 * Adapts the shared item callback interface for the accompaniment list. Selection, child clicks
 * and events pass through to the matching CallbackUtils dispatch helpers, while onBind calls the
 * owning fragment's onItemClick with the item and its position.
 */
package com.syritec.voice.view.fragment;

import android.view.View;

import com.syritec.general.callback.CallbackUtils;
import com.syritec.general.callback.ItemListener;
import com.syritec.voice.model.AccompanyModel;

/**
 * Description 伴奏Item 监听
 */
public final class AccompanyItemListener implements ItemListener {

    public final AccompanyLibraryFragment fragment;

    public AccompanyItemListener(AccompanyLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(Object data) {
        CallbackUtils.dispatchData(this, data);
    }

    @Override
    public void onChildClick(View view, int position, Object data) {
        CallbackUtils.dispatchClick(this, view, position, data);
    }

    /**
     * 条目点击交给 fragment 处理
     */
    @Override
    public final void onBind(Object data, int position) {
        // The cast assumes every bound item is an AccompanyModel; any other type throws
        // ClassCastException here.
        fragment.onItemClick((AccompanyModel)data, position);
    }

    @Override
    public void onEvent(String eventCode, int dataPosition) {
        CallbackUtils.dispatchEvent(this, eventCode, dataPosition);
    }
}
