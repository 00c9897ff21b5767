/*
 * Sets a PiaGameViewWheatScene's recording flag from the outcome of a request. Failure leaves
 * recording false and toasts the error with the dialog still open. Success marks recording true,
 * enables the mic through listener2 when one is set, and dismisses the dialog.
 */
package com.syritec.voice.scenes;

import android.content.DialogInterface;

import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.utils.ToastUtils;

class GameViewToggleCallback extends ResultSubscriber<Void> {
	final PiaGameViewWheatScene scene;
	final DialogInterface dialog;

	GameViewToggleCallback(PiaGameViewWheatScene scene, DialogInterface dialog) {
		this.scene = scene;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(int i, Throwable throwable) {
        scene.recording = false;
		ToastUtils.show(throwable.getMessage());
	}

	@Override
	public void onSuccess(Void result) {
        scene.recording = true;
		if (scene.listener2 != null) {
			scene.listener2.setMicEnabled(true);
		}
		dialog.dismiss();
	}
}
