/*
 * Handles a cancelled tweet-compose broadcast by logging it, showing a toast on the API factory's
 * activity, and posting message 3 to ShareUtils.handler.
 */
package com.calmevia.paysdk.bean.share;

import app.pay.core.YkhwApiFactory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calmevia.paysdk.utils.ShareUtils;

import app.pay.core.ToastHelper;

public class TweetCancelReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		Log.d("hw_share", "User cancelled compose tweet");

		ToastHelper.showMessageOnUi(YkhwApiFactory.getInstance().getActivity(), "Share Tweet Cancel");

		// Code 3 is kept distinct from the 1 that the success receiver posts.
		ShareUtils.handler.sendEmptyMessage(3);

	}

}
