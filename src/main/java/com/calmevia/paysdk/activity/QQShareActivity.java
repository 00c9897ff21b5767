/*
 * Runs one QQ share built from intent extras and reports how it ended. onCreate reads title, msg,
 * url, icon_old and the toFriend flag, fills one Bundle and calls either shareToQQ or
 * shareToQzone. The Tencent SDK then calls ShareUiListener, which writes 1, 0 or -1 into the
 * shared ValueHolder, hands it to ApiAccessor's share observer if one is set, and finishes the
 * activity. onActivityResult must pass results on to Tencent, or none of those callbacks would
 * fire.
 */
package com.calmevia.paysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.calmevia.paysdk.utils.Logger;

import app.pay.core.ApiAccessor;
import app.pay.core.ValueHolder;
import app.config.ValidationRules;

import java.util.ArrayList;

public class QQShareActivity extends Activity {
    
    /**
     * Platform labels are used only in log messages, chosen in onCreate by toFriend.
     */
    private static final String toFriendsTitle = "QQ";
    private static final String toQzoneTitle = "QQ空间";
    private static final String TAG = "QQShareActivity";

    private Tencent tencent;
    private Bundle shareBundle;
    private ShareUiListener shareListener;

    private String title;
    private String summary;
    private String targetUrl;
    private String imageUrl;
    private Boolean toFriend;

    private String platformName;
    /**
     * A single instance is reused: each listener callback overwrites value before notifying the
     * observer.
     */
    private ValueHolder shareEvent;


    /**
     * 分享到qq
     */
    private void shareToQQ() {
        shareBundle.putInt("req_type", 1);

        // Here imageUrl goes in as one plain string, while the Qzone path sends it as a list.
        shareBundle.putString("title", title);
        shareBundle.putString("summary", summary);
        shareBundle.putString("targetUrl", targetUrl);
        shareBundle.putString("imageUrl", imageUrl);
        tencent.shareToQQ(this, shareBundle, shareListener);
    }

    /**
     * 分享到QQ空间
     */
    private void shareToQzone() {
        shareBundle.putInt("req_type", 1);
        shareBundle.putString("title", title);
        shareBundle.putString("summary", summary);
        shareBundle.putString("targetUrl", targetUrl);
        // Qzone takes image URLs as a string list, so the single icon URL is wrapped in a
        // one-element list.
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(imageUrl);
        shareBundle.putStringArrayList("imageUrl", imgList);
        tencent.shareToQzone(this, shareBundle, shareListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the SDK together with shareListener, which is how onComplete,
        // onCancel or onError get called.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        // The extra handleResultData call runs only for this request code paired with one of the
        // listed result codes.
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, shareListener);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取各分享字段与数据
        tencent=Tencent.createInstance(ValidationRules.qqAppId,getApplicationContext());
        title=getIntent().getStringExtra("title");
        summary=getIntent().getStringExtra("msg");
        targetUrl=getIntent().getStringExtra("url");
        imageUrl=getIntent().getStringExtra("icon_old");
        // The default of true means a missing toFriend extra shares to QQ friends rather than
        // Qzone.
        toFriend=getIntent().getBooleanExtra("toFriend",true);
        shareEvent=new ValueHolder();
        //监听器
        shareListener=new ShareUiListener();
        // The bundle must exist before either share method runs, since both write their keys into
        // it.
        shareBundle=new Bundle();
        if (toFriend){
            platformName=toFriendsTitle;
            shareToQQ();
        }else {
            platformName=toQzoneTitle;
            shareToQzone();
        }

    }

    /**
     * 分享监听器
     */
    private class ShareUiListener implements IUiListener {
        /**
         * Each callback ends with finish(), so the activity lasts exactly one share attempt.
         */
        @Override
        public void onCancel() {
            // 0 marks a cancel; with no observer registered, the outcome is only logged.
            shareEvent.value = 0;
            if (ApiAccessor.getShareObserver() != null) {
                ApiAccessor.getShareObserver().onEvent(shareEvent);
            }
            Logger.d(TAG, "sdk#" + platformName + "分享取消");

            finish();
        }

        @Override
        public void onComplete(Object o) {
            // 1 marks success.
            shareEvent.value = 1;
            if (ApiAccessor.getShareObserver() != null) {
                ApiAccessor.getShareObserver().onEvent(shareEvent);
            }
            Logger.d(TAG, "sdk#" + platformName + "分享成功");
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            // -1 marks failure, and the SDK's error message goes to the error log.
            shareEvent.value = -1;
            if (ApiAccessor.getShareObserver() != null) {
                ApiAccessor.getShareObserver().onEvent(shareEvent);
            }
            Log.e(TAG, "sdk#" + platformName + "分享失败:" + uiError.errorMessage);
            finish();
        }
    }

}
