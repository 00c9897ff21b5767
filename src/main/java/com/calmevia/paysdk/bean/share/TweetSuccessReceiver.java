/*
 * Handles a tweet-success broadcast: when the intent carries extras, it logs, shows a toast on the
 * factory's activity, and posts message 1 to ShareUtils.handler.
 */
package com.calmevia.paysdk.bean.share;

import app.pay.core.YkhwApiFactory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.calmevia.paysdk.utils.ShareUtils;

import app.pay.core.ToastHelper;

public class TweetSuccessReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		Log.e("hw_share", "share success111");
		// An intent without extras is only logged, so no toast appears and the handler gets no
		// message.
		if (extras != null) {
			Log.e("hw_share", "share success");
			extras.getLong("EXTRA_TWEET_ID");
			ToastHelper.showMessageOnUi(YkhwApiFactory.getInstance().getActivity(), "Share Tweet Success");
			ShareUtils.handler.sendEmptyMessage(1);
		}
	}

}
