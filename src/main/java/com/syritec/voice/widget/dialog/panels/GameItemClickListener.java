package com.syritec.voice.widget.dialog.panels;

import android.view.View;

import com.syritec.general.callback.CallbackUtils;
import com.syritec.general.callback.ItemListener;

/**
 * Routes item binds from the game grid to RoomTypePage.onGameTypeSelected, which clears the
 * category selection. Other callbacks go to CallbackUtils.
 */
public final class GameItemClickListener implements ItemListener {
    public final RoomTypePage owner;

    public GameItemClickListener(RoomTypePage voiceRoomClassifyDialog) {
        this.owner = voiceRoomClassifyDialog;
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
    public final void onBind(Object item, int i) {
        owner.onGameTypeSelected(item, i);
    }

    @Override
    public void onEvent(String str, int i) {
        CallbackUtils.dispatchEvent(this, str, i);
    }
}
