/*
 * Receives share parameters and a target platform from the launching intent and hands them to a
 * per-platform share path. onCreate first stores title, url, image and content in fields.
 * handleIntent then reads the platform and, when an image path is present, passes through the
 * storage permission check before dispatchShare runs. The Facebook photo path reports success,
 * error or cancel to ShareUtils.handler and finishes, and the Twitter path makes sure a session
 * exists, logging in first if needed, before opening the tweet composer. Results from the share
 * dialog and the Twitter login come back through onActivityResult, which forwards them to
 * callbackManager and twitterAuthClient.
 */
package com.calmevia.paysdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;
import com.calmevia.paysdk.bean.share.ShareContent;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ShareUtils;

import app.pay.core.ToastHelper;
import app.pay.core.YkhwApiFactory;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 第三方分享界面
 */
public class ThirdShareActivity extends YKHWBaseActivity {
    private static final String TAG3 = "ThirdShareActivity";
    private String title;
    private String url;
    private String image;
    private String content;
    /**
     * Stays null until sharePhoto creates it, so a link share has no result forwarded in
     * onActivityResult.
     */
    private CallbackManager callbackManager;
    private Context context;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code are ignored there.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 100011;
    /**
     * Created on the first Twitter login attempt and kept, so onActivityResult can forward the
     * login result to the same client.
     */
    private TwitterAuthClient twitterAuthClient = null;
    /**
     * Holds the sharetype extra; dispatchShare compares it with facebookshare, twittershare and
     * lineshare, and an empty or unknown value matches no branch.
     */
    private String sharePlatform = null;

    /**
     * 检测是否有读取内存的权限
     */
    private void checkStoragePermission() {
        // When the permission is already granted the share starts at once; otherwise the answer
        // arrives in onRequestPermissionsResult, which calls back into this method.
        int permission = getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getPackageName());
        if (permission == PackageManager.PERMISSION_GRANTED) {//已有读取内存的权限
            dispatchShare();
        } else {//请求读取内存的权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
    }

    private void shareFacebook() {
        shareContent(ThirdShareActivity.this);
    }

    private void shareLine() {
    }

    private void readShareParams(Bundle bundle) {
        // With no extras the fields stay null; handleIntent receives the same extras and finishes
        // the activity in that case.
        if (bundle == null) {
            return;
        }
        // Missing keys become empty strings rather than null, so the later TextUtils.isEmpty
        // checks cover both absent and blank values.
        title = bundle.getString("title", "");
        url = bundle.getString("url", "");
        image = bundle.getString("image", "");
        content = bundle.getString("content", "");
    }

    private void dispatchShare() {
        if ("facebookshare".equals(sharePlatform)) {
            shareFacebook();
        } else if ("twittershare".equals(sharePlatform)) {
            shareTwitter();
        } else if ("lineshare".equals(sharePlatform)) {
            shareLine();
        }
    }

    private void handleIntent(Bundle bundle) {
        if (bundle != null) {
            sharePlatform = bundle.getString("sharetype", "");
            Logger.info(TAG3, "sharePlatform:" + sharePlatform);
            // The image is a local file read later, so the permission is requested only when a
            // path is given; a share without an image goes straight to dispatch.
            if (!TextUtils.isEmpty(image)) {
                checkStoragePermission();
            } else {
                dispatchShare();
            }
        } else {
            finish();
        }
    }

    private void postToTwitterComposer() {
        // Uses whatever session is active at call time; on the login path this runs from the
        // authorize success callback.
        final ComposerActivity.Builder builder = new ComposerActivity.Builder(context);
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        builder.session(session);

        if (!TextUtils.isEmpty(image)) {
            // The image string is treated as a local file path and turned into a file Uri.
            builder.image(Uri.fromFile(new File(image)));
        }


        if (!TextUtils.isEmpty(content)) {
            builder.text(content);
        }


        final Intent intent = builder.createIntent();
        startActivity(intent);
        // Finishing right after launching the composer means leaving the composer does not return
        // to this activity; the composer's outcome is not observed here.
        finish();
    }

    private void shareTwitter() {
        // Initializes the Twitter kit on every call, then builds an OkHttp client that logs at
        // BASIC level for whichever API client is registered below.
        Twitter.initialize(this);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().addInterceptor(logging);
        TwitterSession activeSession = TwitterCore.getInstance().getSessionManager().getActiveSession();
        TwitterApiClient apiClient;
        // With a saved session the API client is bound to it and the composer opens at once.
        if (activeSession != null) {
            Log.e("hw_share", "activeSession not null");
            apiClient = new TwitterApiClient(activeSession, httpClient.build());
            TwitterCore.getInstance().addApiClient(activeSession, apiClient);
            postToTwitterComposer();
        } else {

            Log.e("hw_share", "activeSession is null");
            // Without a session a guest API client is registered, then the user is sent through
            // login.
            apiClient = new TwitterApiClient(httpClient.build());
            TwitterCore.getInstance().addGuestApiClient(apiClient);

            if (twitterAuthClient == null) {
                twitterAuthClient = new TwitterAuthClient();

            }
            // The login result comes back through onActivityResult, which forwards it only when
            // the request code equals this client's request code.
            twitterAuthClient.authorize(ThirdShareActivity.this, new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    // 登录成功！
                    Log.e("tw_login", "success==" + result.data.getUserId());
                    Log.e("tw_login", "success==" + result.data.getUserName());
                    // The composer opens only after a successful login.
                    postToTwitterComposer();
                }

                @Override
                public void failure(TwitterException exception) {
                    // 登录失败！
                    exception.printStackTrace();
                    Log.e("tw_login", "onCancel==" + exception.getMessage());
                    exception.printStackTrace();
                    // A failed login ends the activity without sending any code to
                    // ShareUtils.handler.
                    finish();
                }
            });
        }
    }


    /**
     * 分享链接或图片
     */
    public void shareContent(Activity activity) {
        // The url takes precedence: with both url and image set only the link is shared, and with
        // neither set nothing is shown.
        if (!TextUtils.isEmpty(url)) {
            shareLink(activity, url);
        } else if (!TextUtils.isEmpty(image)) {
            sharePhoto(activity, image);
        }

    }

    /**
     * 分享网页
     */
    public void shareLink(Activity activity, String url) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();
        ShareDialog shareDialog = new ShareDialog(activity);
        // WEB mode with no registered callback, so a link share sends nothing to
        // ShareUtils.handler and this method does not finish the activity.
        shareDialog.show(content, ShareDialog.Mode.WEB);
    }

    /**
     * 分享图片和视频
     */
    public void shareMediaContent(Activity activity, ShareContent shareContent) {
        // Builds a photo from the local image path plus one video entry from shareContent's url,
        // shown in AUTOMATIC mode with no result callback.
        Bitmap bitmap = BitmapFactory.decodeFile(shareContent.getImagePath());
        SharePhoto sharePhoto = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();

        // The url is used as a local video Uri for setLocalUrl, not as a web link.
        Uri uri = Uri.parse(shareContent.getUrl()); //得到uri路径
        ShareVideo shareVideo = new ShareVideo.Builder()
                .setLocalUrl(uri)
                .build();
        ShareMediaContent shareMediaContent = new ShareMediaContent.Builder()
                .addMedium(sharePhoto)
                .addMedium(shareVideo)
                .build();

        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.show(shareMediaContent, ShareDialog.Mode.AUTOMATIC);
    }

    /**
     * 分享照片
     *
     * @param image     需要分享的图片本地地址
     */
    public void sharePhoto(final Activity activity, String image) {
        Log.e("hw_share", "image:" + image);
        Bitmap bitmap = BitmapFactory.decodeFile(image);

        SharePhoto sharePhoto = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();

        SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
                .addPhoto(sharePhoto)
                .build();
        final ShareDialog shareDialog = new ShareDialog(activity);
        // When no dialog mode can show photo content, a toast appears and the activity finishes
        // without a code sent to ShareUtils.handler.
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            shareDialog.show(sharePhotoContent, ShareDialog.Mode.AUTOMATIC);
            // Assigned here so onActivityResult can route the dialog's result; the callback is
            // registered in this same call, before any result can arrive.
            callbackManager = CallbackManager.Factory.create();
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    Log.e("hw_share", "facebook share success");
                    ToastHelper.showMessageOnUi(YkhwApiFactory.getInstance().getActivity(), "Share Facebook Success");
                    // Outcomes reach ShareUtils.handler as message codes: 1 on success, 2 on error
                    // and 3 on cancel, each followed by finish.
                    ShareUtils.handler.sendEmptyMessage(1);
                    finish();
                }

                @Override
                public void onCancel() {
                    Log.e("hw_share", "facebook share onCancel");
                    ToastHelper.showMessageOnUi(YkhwApiFactory.getInstance().getActivity(), "Share Facebook Cancel");
                    ShareUtils.handler.sendEmptyMessage(3);
                    finish();
                }

                @Override
                public void onError(FacebookException error) {
                    Log.e("hw_share", "facebook share onError");
                    ToastHelper.showMessageOnUi(YkhwApiFactory.getInstance().getActivity(), "Share Facebook Error");
                    ShareUtils.handler.sendEmptyMessage(2);
                    finish();
                }
            });
        } else {
            Toast.makeText(activity, "Facebook not found error", Toast.LENGTH_LONG).show();
            finish();
        }
    }


    /**
     * 分享视频
     */
    public void shareVideo(Activity activity, ShareContent shareContent) {
        Uri uri = Uri.parse(shareContent.getUrl()); //得到uri路径
        ShareVideo shareVideo = new ShareVideo.Builder()
                .setLocalUrl(uri)
                .build();
        ShareVideoContent shareVideoContent = new ShareVideoContent.Builder()
                .setVideo(shareVideo)
                .build();

        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.show(shareVideoContent, ShareDialog.Mode.AUTOMATIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager exists only after a photo share, and twitterAuthClient only after a
        // Twitter login attempt, so either may be null here.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (twitterAuthClient != null && requestCode == twitterAuthClient.getRequestCode()) {
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = ThirdShareActivity.this;
        readShareParams(getIntent().getExtras());
        // readShareParams must run first, because handleIntent checks the image field to decide
        // whether to request the permission.
        handleIntent(getIntent().getExtras());


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // The permission is checked again instead of reading grantResults; when granted,
            // checkStoragePermission sees the grant and dispatches the share.
            int permission = getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getPackageName());
            if (permission == PackageManager.PERMISSION_GRANTED) {//已有读取内存的权限
                checkStoragePermission();
            } else {
                // A refusal is reported with code 3, the same code the photo share sends on
                // cancel.
                ShareUtils.handler.sendEmptyMessage(3);
                finish();
            }
        }
    }
}
