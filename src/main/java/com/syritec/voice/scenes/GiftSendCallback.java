/*
 * Turns the result of a gift send into chat messages for the owning scene. sendFinish builds one
 * message per entry in the result's message list, using the owner's scene to build each one and
 * tagging it with the current room's chat room id. It then passes the whole list to the scene's
 * listener. The other three panel callbacks do nothing here.
 */
package com.syritec.voice.scenes;

import com.syritec.common.callback.GiftPanelListener;
import com.syritec.common.model.SendGiftResultModel;
import com.syritec.voice.callback.MessageListener;
import com.syritec.voice.scenes.GameDoodleViewScene.DoodleGiftContext;
import com.syritec.voice.support.VoiceRoomManager;

import java.util.ArrayList;
import java.util.List;

class GiftSendCallback implements GiftPanelListener {
    /**
     * sendFinish reads owner.scene without a null check, so the owner and its scene must both be
     * set before a send finishes.
     */
    final DoodleGiftContext owner;

    GiftSendCallback(DoodleGiftContext owner) {
        this.owner = owner;
    }

    @Override
    public void sendFinish(SendGiftResultModel result) {
        List messages;
        // A missing result, data or list, or no current room, returns without calling the
        // listener.
        if (result == null || result.data == null || result.data.easeModMsgVoList == null
                || VoiceRoomManager.roomInfo == null) {
            return;
        }
        messages = new ArrayList<>();
        for (SendGiftResultModel.EaseMsgModel msg : result.data.easeModMsgVoList) {
            // chatRoomId is read once per message.
            messages.add(owner.scene.buildGiftMessage(msg, VoiceRoomManager.roomInfo.chatRoomId));
        }
        MessageListener messageListener = owner.scene.listener;
        // An empty message list still reaches the listener as an empty list. With no listener set,
        // the built messages are dropped.
        if (messageListener != null) {
            messageListener.onMessagesReceived(messages);
        }
    }

    @Override
    public void openEditNumPannel() {

    }

    @Override
    public void toRecharge() {

    }

    @Override
    public void toExchangeMBi() {

    }
}
