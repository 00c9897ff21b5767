/*
 * Adapts the category grid's item callbacks to RoomTypePage. onBind is the one method that reaches
 * the page: it passes the item and its position to onTypeSelected, which moves the selection into
 * the category grid and clears the game grid. onSelect, onChildClick and onEvent go straight to
 * the matching CallbackUtils dispatch method, with this listener as the source.
 */
package com.syritec.voice.widget.dialog.panels;

import android.view.View;

import com.syritec.general.callback.CallbackUtils;
import com.syritec.general.callback.ItemListener;

public final class TypeItemClickListener implements ItemListener {
    public final RoomTypePage owner;

    public TypeItemClickListener(RoomTypePage roomTypePage) {
        this.owner = roomTypePage;
    }

    @Override
    public void onSelect(Object data) {
        CallbackUtils.dispatchData(this, data);
    }

    @Override
    public void onChildClick(View view, int position, Object data) {
        CallbackUtils.dispatchClick(this, view, position, data);
    }

    @Override
    public final void onBind(Object item, int position) {
        this.owner.onTypeSelected(item, position);
    }

    @Override
    public void onEvent(String event, int position) {
        CallbackUtils.dispatchEvent(this, event, position);
    }
}
