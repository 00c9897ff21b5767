/*
 * Launches sharing of a ShareInfo to Facebook, Twitter or LINE and reports the outcome to the
 * share observer from ApiAccessor through a static Handler. Facebook and Twitter shares are handed
 * to ThirdShareActivity as intent extras. LINE gets an ACTION_SEND intent pinned to the LINE app.
 * The share calls write static fields (activity, dialog, platform name, error text) that the
 * Handler reads later, so the most recent caller's values are the ones used. Results are posted as
 * MSG_SUCCESS, MSG_FAILURE or MSG_CANCEL and mapped to 1, -1 or 0 on a shared ValueHolder.
 */
package com.calmevia.paysdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.pay.core.ApiAccessor;
import app.pay.core.ValueHolder;
import app.model.ShareInfo;

import com.calmevia.paysdk.activity.ThirdShareActivity;

import java.io.File;
import java.util.List;

public class ShareUtils
{
	/**
	 * Prefixes the handler's log tags; only initGoogleShare sets it, so other shares log under
	 * whatever value was last set, initially empty.
	 */
	private static String platformName = "";
	private static String TAG = "Shares";
	/** 分享成功 **/
	public static final int MSG_SUCCESS = 1;
	/** 分享失败 **/
	public static final int MSG_FAILURE = 2;
	/** 取消分享 **/
	public static final int MSG_CANCEL = 3;
	private static ProgressDialog progressDialog;
	private static Activity activity;
	/**
	 * MIME type to share text content.
	 */
	private static final String MIME_TEXT_PLAIN = "text/plain";

	/**
	 * MIME type to share image content.
	 */
	private static final String MIME_IMAGE_JPEG = "image/jpeg";

	private static final String LINE_PACKAGE = "jp.naver.line.android";

	/**
	 * Passes the title, url, image and content with sharetype "facebookshare" to
	 * ThirdShareActivity; no result message is posted here.
	 */
	public static void shareToFacebook(final Activity activity, final ShareInfo shareInfo, final ProgressDialog progressDialog)
	{
		Intent intent = new Intent(activity, ThirdShareActivity.class);
		intent.putExtra("sharetype", "facebookshare");

		intent.putExtra("title", shareInfo.title);
		intent.putExtra("url", shareInfo.shareUrl);
		intent.putExtra("image", shareInfo.image);
		intent.putExtra("content", shareInfo.text);
		activity.startActivity(intent);
	}

	/**
	 * Only records the platform name, dialog and activity for later Handler callbacks; it starts
	 * no share itself.
	 */
	public static void initGoogleShare(Activity activity, ShareInfo shareInfo, ProgressDialog progressDialog)
	{
		platformName = "Google";
		ShareUtils.progressDialog = progressDialog;
		ShareUtils.activity = activity;
	}

	public static void shareToLine(Activity activity, ShareInfo shareInfo, ProgressDialog progressDialog)
	{

		ShareUtils.activity = activity;
		Intent intent = createLineIntent(activity, shareInfo);

		try
		{
			if (shareInfo.image != null)
			{
				File file = new File(shareInfo.image);
				// The authority is the app package name plus ".telrilin.fileprovider" and must
				// match a FileProvider the app declares; this content Uri replaces the raw path
				// that createLineIntent put in EXTRA_STREAM.
				Uri uri = FileProvider.getUriForFile(ShareUtils.activity, ShareUtils.activity.getApplicationContext().getPackageName() + ".telrilin.fileprovider", file);
				intent.putExtra(Intent.EXTRA_STREAM, uri);
			}
			activity.startActivity(Intent.createChooser(intent, ""));
			// Success is posted as soon as the chooser is started, not when LINE confirms the
			// share.
			handler.sendEmptyMessage(MSG_SUCCESS);
		}
		catch (Exception e)
		{
			handler.sendEmptyMessage(MSG_FAILURE);
			errorMessage = e.toString();
			Log.e(TAG, "sdk# Line分享异常：" + e.toString());
		}
	}

	/**
	 * Same delegation as shareToFacebook, with sharetype "twittershare".
	 */
	public static void shareToTwitter(final Activity activity, final ShareInfo shareInfo, final ProgressDialog progressDialog)
	{
		Log.e("hw_share", "twitter  "+shareInfo.image);

		Intent intent = new Intent(activity, ThirdShareActivity.class);
		intent.putExtra("sharetype", "twittershare");

		intent.putExtra("title", shareInfo.title);
		intent.putExtra("url", shareInfo.shareUrl);
		intent.putExtra("image", shareInfo.image);
		intent.putExtra("content", shareInfo.text);
		activity.startActivity(intent);
	}

	static void finishShare()
	{
		dismissDialog();
	}

	@SuppressLint("HandlerLeak")
	public static Handler handler = new Handler()
	{
		// One instance is reused for every message, so each observer event receives the same
		// object with value set to 1, -1 or 0.
		ValueHolder valueHolder = new ValueHolder();

		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case MSG_SUCCESS:
					Logger.d(platformName + "分享成功", "分享成功");

					finishShare();
					valueHolder.value = 1;
					if (ApiAccessor.getShareObserver() != null)
					{
						ApiAccessor.getShareObserver().onEvent(valueHolder);
					}
					break;
				case MSG_FAILURE:
					Log.e(platformName + "分享失败", "失败原因：" + errorMessage);

					finishShare();
					valueHolder.value = -1;
					if (ApiAccessor.getShareObserver() != null)
					{
						ApiAccessor.getShareObserver().onEvent(valueHolder);
					}
					break;
				case MSG_CANCEL:
					Logger.d(platformName + "分享取消", "取消");
					finishShare();
					valueHolder.value = 0;
					if (ApiAccessor.getShareObserver() != null)
					{
						ApiAccessor.getShareObserver().onEvent(valueHolder);
					}
					break;

				default:
					break;
			}
		}

	};
	/**
	 * Set by shareToLine when launching fails and logged by the MSG_FAILURE branch.
	 */
	static String errorMessage;

	private static Intent createLineIntent(Activity activity, ShareInfo shareInfo)
	{
		Log.d("hw-share-line", "create line intent");
		Intent intent = new Intent(Intent.ACTION_SEND);

		// Joins text and URL with one space, e.g. text "Hi" and URL "u" give "Hi u"; empty text
		// leaves just the URL.
		StringBuilder contentBuilder = new StringBuilder();
		if (!TextUtils.isEmpty(shareInfo.text))
		{
			contentBuilder.append(shareInfo.text);
		}
		if (shareInfo.shareUrl != null)
		{
			if (contentBuilder.length() > 0)
			{
				contentBuilder.append(' ');
			}
			contentBuilder.append(shareInfo.shareUrl.toString());
		}


		intent.putExtra(Intent.EXTRA_TEXT, contentBuilder.toString());

		intent.setType(MIME_TEXT_PLAIN);
		// With an image, the type switches to image/jpeg and the plain file path goes in
		// EXTRA_STREAM.
		String imagePath = shareInfo.image;
		if (imagePath != null)
		{
			intent.putExtra(Intent.EXTRA_STREAM, imagePath);
			intent.setType(MIME_IMAGE_JPEG);
		}

		// Pick the first activity that belongs to the LINE app
		PackageManager pm = activity.getPackageManager();
		// Pins the first resolved handler whose package starts with the LINE package name, making
		// the intent explicit; returns null if none matches.
		List<ResolveInfo> mc = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo resolveInfo : mc)
		{
			if (resolveInfo.activityInfo.packageName.startsWith(LINE_PACKAGE))
			{
				Log.d("hw-share-line", "resolveInfo activity: " + resolveInfo.activityInfo.name);
				intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
				return intent;
			}
		}

		return null;
	}

	/**
	 * progressDialog is only stored by initGoogleShare, so the activity is finished only after
	 * that call.
	 */
	private static void dismissDialog()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			activity.finish();
		}
	}

	/**
	 * 根据平台分享到相应的账户
	 *
	 * @param activity
	 * @param platform
	 *            平台类型 facebook twitter line
	 * @param shareInfo
	 */
	public static void shareToPlatform(Activity activity, String platform, ShareInfo shareInfo)
	{
		// Matches exact lowercase names; any other value does nothing, and a null platform throws
		// NullPointerException.
		if (platform.equals("facebook"))
		{
			ShareUtils.shareToFacebook(activity, shareInfo, null);
		} else if (platform.equals("twitter"))
		{
			ShareUtils.shareToTwitter(activity, shareInfo, null);
		} else if (platform.equals("line"))
		{
			ShareUtils.shareToLine(activity, shareInfo, null);
		}
	}

}
