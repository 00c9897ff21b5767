package com.syritec.voice.widget.dialog.panels;

import android.view.View;

import com.syritec.general.callback.CallbackUtils;
import com.syritec.general.callback.ItemListener;

/**
 * Routes item binds from the category grid to RoomTypePage.onTypeSelected. Other callbacks go to
 * CallbackUtils.
 */
public final class TypeItemClickListener implements ItemListener {
    public final RoomTypePage owner;

    public TypeItemClickListener(RoomTypePage roomTypePage) {
        this.owner = roomTypePage;
    }

    @Override
    public void onSelect(Object obj) {
        CallbackUtils.dispatchData(this, obj);
    }

    @Override
    public void onChildClick(View view, int i, Object obj) {
        CallbackUtils.dispatchClick(this, view, i, obj);
    }

    @Override
    public final void onBind(Object obj, int i) {
        this.owner.onTypeSelected(obj, i);
    }

    @Override
    public void onEvent(String str, int i) {
        CallbackUtils.dispatchEvent(this, str, i);
    }
}
