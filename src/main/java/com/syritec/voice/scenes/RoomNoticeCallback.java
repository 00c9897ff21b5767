/*
 * Picks the announcement that VoiceRoomTopInfoScene shows from a fetched notice string. A
 * non-empty reply is shown and also stored as the current room's notice. An empty reply or a
 * failure falls back to the stored notice, or to the no_public string resource when there is no
 * room or no stored notice.
 */
package com.syritec.voice.scenes;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.voice.R;
import com.syritec.voice.support.VoiceRoomManager;

class RoomNoticeCallback extends ResultSubscriber<String> {
	final VoiceRoomTopInfoScene scene;

	RoomNoticeCallback(VoiceRoomTopInfoScene scene) {
		this.scene = scene;
	}

	@Override
	public void onFailure(int i, Throwable throwable) {
		scene.showAnnouncement(VoiceRoomManager.roomInfo != null && !TextUtils.isEmpty(VoiceRoomManager.roomInfo.roomNotice) ? VoiceRoomManager.roomInfo.roomNotice : StringUtils.getString(R.string.no_public));
	}

	@Override
	public void onSuccess(String s) {
		if (TextUtils.isEmpty(s)) {
			scene.showAnnouncement(VoiceRoomManager.roomInfo != null && !TextUtils.isEmpty(VoiceRoomManager.roomInfo.roomNotice) ? VoiceRoomManager.roomInfo.roomNotice : StringUtils.getString(R.string.no_public));
		} else {
			// Storing the reply lets a later empty reply or failure show it as the fallback.
			if (VoiceRoomManager.roomInfo != null) {
				VoiceRoomManager.roomInfo.roomNotice = s;
			}
			scene.showAnnouncement(s);
		}
	}
}
