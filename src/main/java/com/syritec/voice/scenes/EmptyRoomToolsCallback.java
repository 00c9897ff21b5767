/*
 * Subscriber for a VoiceRoomToolsScene request whose result and failure are both ignored; neither
 * method touches the scene.
 */
package com.syritec.voice.scenes;

import com.syritec.common.http.ResultSubscriber;

class EmptyRoomToolsCallback extends ResultSubscriber<Void> {
	final VoiceRoomToolsScene scene;

	EmptyRoomToolsCallback(VoiceRoomToolsScene scene) {
		this.scene = scene;
	}

	@Override
	public void onFailure(int i, Throwable throwable) {
	}

	@Override
	public void onSuccess(Void result) {
	}
}
