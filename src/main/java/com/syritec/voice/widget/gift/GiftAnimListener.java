/*
 * Callback through which a gift slot reports its index and gift data.
 */
package com.syritec.voice.widget.gift;

import com.syritec.voice.model.VoiceRoomMsgModel;

public interface GiftAnimListener {

    void onGiftStage(int index, VoiceRoomMsgModel data);
}
