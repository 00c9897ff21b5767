/*
 * Declares the callbacks a wheat scene receives: setting the Live2D audience listener, showing a
 * message, mute and lock state, updating or removing a user, and showing a user's model or an
 * audience stage change.
 */
package com.syritec.voice.scenes;

import com.syritec.common.model.WheatItemModel;

interface WheatEventListener {
	void setLive2dListener(VoiceRoomLive2dScene.AudienceListener audienceListener);

	void showWheatMessage(String message);

	void  setWheatMuted(boolean mute);

	void setWheatLocked(boolean lock);

	void updateWheatItem(String id, String backG, WheatItemModel wheatItemModel);

	void removeWheatUser(long userId);

	void showWheatUserModel(long uid, String url, String zipUrl, String customParameter);

	void notifyAudienceStageChange(long uid, String url, String zipUrl, String customParameter);
}
