/*
 * Handles the server reply to a doodle-game start request for a GameDoodleViewScene. On success it
 * turns each returned message model into a chat-room text message through VoiceRoomManager and
 * hands the batch to the scene's listener. It then enables drawing and swaps the start text for
 * the paint tools. On failure it either opens an invite dialog or shows the error text.
 */
package com.syritec.voice.scenes;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.model.DrawGameStartModel;
import com.syritec.voice.model.EasyModeMsgModel;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.widget.dialog.InviteUserDialog;

import java.util.ArrayList;
import java.util.List;

class DoodleGameStartCallback extends ResultSubscriber<DrawGameStartModel> {
	final GameDoodleViewScene scene;

	DoodleGameStartCallback(GameDoodleViewScene scene) {
		this.scene = scene;
	}

	@Override
	public void onFailure(int i, Throwable throwable) {
		// Error code 190034 opens an invite dialog whose confirm shares the room; every other code
		// only toasts the throwable's message.
		if (i == 190034) {
			InviteUserDialog inviteUserDialog = new InviteUserDialog(scene.rootView.getContext(), new InviteUserDialog.InviteConfirmListener() {
				@Override
				public void onConfirm() {
					scene.shareRoom();
				}
			});
			inviteUserDialog.show();
		} else {
			ToastUtils.show(throwable.getMessage());
		}
	}

	@Override
	public void onSuccess(DrawGameStartModel startModel) {
		// Messages are built only when a room is current and the list is non-empty, but the
		// drawing UI below is enabled even when this check fails.
		if (VoiceRoomManager.roomInfo != null && startModel != null && startModel.easeModMsgVoList != null && startModel.easeModMsgVoList.size() > 0) {
			List<EMMessage> list = new ArrayList<>();
			for (EasyModeMsgModel model : startModel.easeModMsgVoList) {
				EMMessage message = VoiceRoomManager.sendTextMessage(VoiceRoomManager.roomInfo.chatRoomId, model.msg, model.ext);
				list.add(message);
			}
			if (scene.listener != null) {
				scene.listener.onMessagesReceived(list);
			}
		}
		scene.doodleView.setEnableDraw(true);
		scene.beginGameText.setVisibility(View.GONE);
		scene.paintGroup.setVisibility(View.VISIBLE);
	}
}
