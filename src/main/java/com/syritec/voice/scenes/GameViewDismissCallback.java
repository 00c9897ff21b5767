/*
 * Completes a request behind a PiaGameViewWheatScene dialog. Failure toasts the error and keeps
 * the dialog open. Success dismisses it, clears the scene's recording flag, refreshes the record
 * button and then shows the save dialog.
 */
package com.syritec.voice.scenes;

import android.content.DialogInterface;

import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.utils.ToastUtils;

class GameViewDismissCallback extends ResultSubscriber<Void> {
	final PiaGameViewWheatScene scene;
	final DialogInterface dialog;

	GameViewDismissCallback(PiaGameViewWheatScene scene, DialogInterface dialog) {
		this.scene = scene;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(int i, Throwable throwable) {
		ToastUtils.show(throwable.getMessage());
	}

	@Override
	public void onSuccess(Void result) {
		dialog.dismiss();
		scene.recording = false;
		scene.updateRecordButton(true);
		scene.showSaveDialog();
	}
}
