/*
 * Handles the reply to the SetMike request that RoomSettingPage sends when its wheat button is
 * clicked.
 */
package com.syritec.voice.widget.dialog.panels;

import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.support.VoiceRoomManager;

class WheatToggleSubscriber extends ResultSubscriber<Void> {
    final RoomSettingPage owner;
    final boolean targetState;

    WheatToggleSubscriber(RoomSettingPage roomSettingPage, boolean targetState) {
        this.owner = roomSettingPage;
        this.targetState = targetState;
    }

    @Override
    public void onFailure(int code, Throwable t) {
        ToastUtils.show(t.getMessage());
    }

    @Override
    public void onSuccess(Void empty) {
        // Only on success are the static reconnecting flag, the owner's button and the listener
        // set to the requested state; on failure the error message is shown and all three stay
        // unchanged.
        VoiceRoomManager.reconnecting = targetState;
        owner.wheatButton.setSelected(targetState);
        if (owner.listener != null) {
            owner.listener.onVoiceEnabledChanged(targetState);
        }
    }
}
