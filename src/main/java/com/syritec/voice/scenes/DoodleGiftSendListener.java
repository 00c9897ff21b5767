package com.syritec.voice.scenes;

import com.hyphenate.chat.EMMessage;
import com.syritec.common.callback.GiftPanelListener;
import com.syritec.common.model.SendGiftResultModel;
import com.syritec.voice.support.VoiceRoomManager;

import java.util.ArrayList;
import java.util.List;

class DoodleGiftSendListener implements GiftPanelListener {
	final GameDoodleViewScene.DoodleGiftContext owner;

	DoodleGiftSendListener(GameDoodleViewScene.DoodleGiftContext owner) {
		this.owner = owner;
	}

	@Override
	public void sendFinish(SendGiftResultModel resultModel) {
		// Returns without notifying when the result, data or list is missing, or when there is no
		// current room. An empty list still notifies, with no messages.
		if (resultModel == null || resultModel.data == null || resultModel.data.easeModMsgVoList == null
				|| VoiceRoomManager.roomInfo == null) {
			return;
		}
		List<EMMessage> list = new ArrayList<>();
		for (SendGiftResultModel.EaseMsgModel model : resultModel.data.easeModMsgVoList) {
			// Messages are built in list order for the current room's chat.
			EMMessage message = owner.scene.buildGiftMessage(model, VoiceRoomManager.roomInfo.chatRoomId);
			list.add(message);
		}
		if (owner.scene.listener != null) {
			owner.scene.listener.onMessagesReceived(list);
		}
	}

	@Override
	public void toRecharge() {

	}

	@Override
	public void openEditNumPannel() {

	}

	@Override
	public void toExchangeMBi() {

	}
}
