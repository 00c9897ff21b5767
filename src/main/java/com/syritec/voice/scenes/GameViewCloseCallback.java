/*
 * Completes a request behind a PiaGameViewWheatScene dialog: success dismisses the dialog, and
 * failure leaves it open and toasts the error message.
 */
package com.syritec.voice.scenes;

import android.content.DialogInterface;

import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.utils.ToastUtils;

class GameViewCloseCallback extends ResultSubscriber<Void> {
	final PiaGameViewWheatScene scene;
	final DialogInterface dialog;

	GameViewCloseCallback(PiaGameViewWheatScene scene, DialogInterface dialog) {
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
	}
}
