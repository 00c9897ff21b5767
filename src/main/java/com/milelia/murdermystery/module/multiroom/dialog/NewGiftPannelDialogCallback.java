/*
 * Adapts the item-listener interface for the newer gift panel dialog. Select, child-click and
 * event calls go unchanged to CallbackUtils, with this callback as the source. Bind calls go
 * straight to the dialog's toggleSelected.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.view.View;

import com.syritec.general.callback.CallbackUtils;
import com.syritec.general.callback.ItemListener;

/**
 * 礼物面板回调
 */
public final class NewGiftPannelDialogCallback implements ItemListener {
    /**
     * Set once at construction. onBind uses it with no null check, so a null dialog fails on the
     * first bind.
     */
    public final NewGiftPannelDialog dialog;

    public NewGiftPannelDialogCallback(NewGiftPannelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelect(Object o) {
        CallbackUtils.dispatchData(this, o);
    }

    @Override
    public void onChildClick(View view, int i, Object o) {
        CallbackUtils.dispatchClick(this, view, i, o);
    }

    @Override
    public final void onBind(Object data, int position) {
        dialog.toggleSelected(data, position); // 调用方法
    }

    @Override
    public void onEvent(String action, int position) {
        CallbackUtils.dispatchEvent(this, action, position);
    }
}
