/*
 * Turns a fetched chat-model reply into messages for a VoiceRoomToolsScene. Each message model is
 * sent to the current chat room as text through VoiceRoomManager, and the sent messages are given
 * to the scene's messageListener together. A failed request only shows its error text.
 */
package com.syritec.voice.scenes;

import com.hyphenate.chat.EMMessage;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.model.EasyModeMsgModel;
import com.syritec.voice.model.RoomChatModel;
import com.syritec.voice.support.VoiceRoomManager;

import java.util.ArrayList;
import java.util.List;

class RoomChatMessageCallback extends ResultSubscriber<RoomChatModel> {
	final VoiceRoomToolsScene scene;

	RoomChatMessageCallback(VoiceRoomToolsScene scene) {
		this.scene = scene;
	}

	@Override
	public void onFailure(int i, Throwable throwable) {
		ToastUtils.show(throwable.getMessage());
	}

	@Override
	public void onSuccess(RoomChatModel chatModel) {
		// Nothing is sent unless a room is current and the reply carries at least one message
		// model.
		if (VoiceRoomManager.roomInfo != null && chatModel != null && chatModel.easeModMsgVoList != null && chatModel.easeModMsgVoList.size() > 0) {
			List<EMMessage> list = new ArrayList<>();
			for (EasyModeMsgModel model : chatModel.easeModMsgVoList) {
				EMMessage message = VoiceRoomManager.sendTextMessage(VoiceRoomManager.roomInfo.chatRoomId, model.msg, model.ext);
				list.add(message);
			}
			// The messages are already sent by this point; a missing listener only skips the local
			// notification.
			if (scene.messageListener != null) {
				scene.messageListener.onMessagesReceived(list);
			}
		}
	}
}
