/*
 * Wraps the Umeng SDK for SDK setup, third-party login and logout, and sharing. preUmengInit and
 * umengInit each pick the debug or release app key and logging level from ApiUrls.IS_DEBUG;
 * UMConfigure expects preInit to run before init. The login and logout calls send SDK results to
 * CustomLoginHandler. That handler shows a loading dialog, maps each platform's result keys onto
 * one four-string callback, and shows a toast on error or cancel. The share helpers build a
 * UMImage or UMWeb payload, open the SDK share action, and report shares to the backend through
 * MultiRoomClient and, when asked, CommonEngine.shareApp2, whose success is broadcast as
 * ShareAppNotify on EventBus. The host activity must forward its results through onActivityResult,
 * or the SDK never sees what the third-party app returned.
 */
package com.milelia.murdermystery.third;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.client.engine.CommonEngine;
import com.milelia.murdermystery.client.engine.callback.ResponseCallback;
import com.milelia.murdermystery.client.engine.factory.EngineFactory;
import com.milelia.murdermystery.dialog.LoadingDialogHelper;
import com.milelia.murdermystery.model.eventbus.user.ShareAppNotify;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import com.blankj.utilcode.util.StringUtils;

/**
 * @describe 友盟工具类
 */

public class UmengUtility {

    /**
     * Hands the activity result to UMShareAPI. This is how auth and share results from an external
     * app reach CustomLoginHandler and the share listeners.
     */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    public static void platformInit(Context context) {
    }

    public static void preUmengInit(Context context) {
        {
            // The channel comes from the manifest meta-data key UMENG_CHANNEL, read through
            // YokaApplication.appContext rather than the context passed in.
            String umengChannel = CommonUtil.getMetaData(YokaApplication.appContext, "UMENG_CHANNEL");
            // Debug builds use the dev app key with SDK logging on; release builds use the
            // production key with logging off.
            if (ApiUrls.IS_DEBUG) {
                //开启日志 测试
                UMConfigure.setLogEnabled(true);

                UMConfigure.preInit(context, context.getString(R.string.uMeng_app_dev_key), umengChannel);
            } else {
                //屏蔽日志
                UMConfigure.setLogEnabled(false);
                UMConfigure.preInit(context, context.getString(R.string.uMeng_app_key), umengChannel);
            }
        }
    }


    public static void umengInit(Context context) {
        String packageName = context.getString(R.string.uMeng_app_bundle_id);

        if (ApiUrls.IS_DEBUG) {
            //开启日志 测试
            UMConfigure.setLogEnabled(true);
            UMConfigure.init(context, context.getString(R.string.uMeng_app_dev_key), packageName, UMConfigure.DEVICE_TYPE_PHONE, null);
        } else {
            //屏蔽日志
            UMConfigure.setLogEnabled(false);
            UMConfigure.init(context, context.getString(R.string.uMeng_app_key), packageName, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        // Getting the UMShareAPI instance sets up the share module early. Any exception is only
        // printed, so umengInit itself does not throw from this step.
        try {
            UMShareAPI.get(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化平台信息
        platformInit(context);
    }


    /**
     * 友盟登录授权 退出
     */
    public static void umengLoginOutWithPlatForm(Activity context, SHARE_MEDIA share_media, final UmengCallBackLisener lisener) {
        // Revokes authorisation for the requested platform. The result goes to a new
        // CustomLoginHandler, which also shows the loading dialog on start.
        UMShareAPI.get(context).deleteOauth(context, share_media, new CustomLoginHandler(context, lisener));
        // With no saved value the default of 0 matches no LOGIN_TYPE, so only a stored 4
        // (Facebook) triggers the extra Facebook revoke below.
        int lastLoginType = AppConfigPreferences.getInstance().getInt("last_login_type", 0);
        //如果上一次登录类型是Facebook 退出登录
        if (lastLoginType == LOGIN_TYPE.Facebook) {
            UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.FACEBOOK, new CustomLoginHandler(context, lisener));
        }
    }


    /**
     * 友盟登录授权
     */
    public static void umengLoginWithPlatform(Activity context, SHARE_MEDIA type, final UmengCallBackLisener lisener) {

        // 获取用户信息时需要授权
        UMShareConfig config = new UMShareConfig();
        // Makes the SDK authorise again each time user info is fetched, instead of reusing a
        // cached authorisation, so getPlatformInfo always goes through the platform's login.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(context).setShareConfig(config);

        // The fetched profile arrives in CustomLoginHandler.onComplete, which turns it into the
        // four-string callback on lisener.
        UMShareAPI.get(context).getPlatformInfo(context, type, new CustomLoginHandler(context, lisener));
    }

    public static void shareImg(Activity activity, String webUrl, String imgUrl, SHARE_MEDIA share_media) {

        // webUrl is loaded as the shared image itself and imgUrl as its thumbnail; both are URL
        // strings, not resource ids.
        UMImage image = new UMImage(activity, webUrl);
        UMImage thumb = new UMImage(activity, imgUrl);
        image.setThumb(thumb);
        new ShareAction(activity).withMedia(image)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Only a success on a platform outside these twelve is reported to the
                        // backend as share(0), on an IO thread. The empty error consumer makes
                        // RxJava swallow request failures instead of raising an unhandled-error
                        // exception.
                        if (platform != SHARE_MEDIA.MORE
                                && platform != SHARE_MEDIA.SMS
                                && platform != SHARE_MEDIA.EMAIL
                                && platform != SHARE_MEDIA.FLICKR
                                && platform != SHARE_MEDIA.FOURSQUARE
                                && platform != SHARE_MEDIA.TUMBLR
                                && platform != SHARE_MEDIA.POCKET
                                && platform != SHARE_MEDIA.PINTEREST
                                && platform != SHARE_MEDIA.INSTAGRAM
                                && platform != SHARE_MEDIA.GOOGLEPLUS
                                && platform != SHARE_MEDIA.YNOTE
                                && platform != SHARE_MEDIA.EVERNOTE) {
                            MultiRoomClient.getInstance()
                                    .getMultiRoomApi()
                                    .share(0)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<BaseModel>() {
                                        @Override
                                        public void accept(BaseModel baseModel) throws Exception {

                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Failures are only logged, and only for platforms outside the same
                        // excluded set and when a Throwable is present; nothing is shown to the
                        // user.
                        if (platform != SHARE_MEDIA.MORE
                                && platform != SHARE_MEDIA.SMS
                                && platform != SHARE_MEDIA.EMAIL
                                && platform != SHARE_MEDIA.FLICKR
                                && platform != SHARE_MEDIA.FOURSQUARE
                                && platform != SHARE_MEDIA.TUMBLR
                                && platform != SHARE_MEDIA.POCKET
                                && platform != SHARE_MEDIA.PINTEREST
                                && platform != SHARE_MEDIA.INSTAGRAM
                                && platform != SHARE_MEDIA.GOOGLEPLUS
                                && platform != SHARE_MEDIA.YNOTE
                                && platform != SHARE_MEDIA.EVERNOTE && t != null) {
                            LogUtil.log("throw", "throw:" + t.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                    }
                }).share();
    }

    /**
     * Shares a web page whose thumbnail is a drawable resource id. A successful share is reported
     * only when shareAppStatistics is true and the platform is not excluded.
     */
    public static void shareWebUrl(Activity activity, String webUrl,
                                   String title, String descText, int imgId,
                                   SHARE_MEDIA share_media, boolean shareAppStatistics) {

        UMWeb image = new UMWeb(webUrl);
        image.setTitle(title);
        //图片资源
        UMImage thumb = new UMImage(activity, imgId);
        image.setThumb(thumb);
        image.setDescription(descText);
        new ShareAction(activity).withMedia(image)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        if (platform != SHARE_MEDIA.MORE
                                && platform != SHARE_MEDIA.SMS
                                && platform != SHARE_MEDIA.EMAIL
                                && platform != SHARE_MEDIA.FLICKR
                                && platform != SHARE_MEDIA.FOURSQUARE
                                && platform != SHARE_MEDIA.TUMBLR
                                && platform != SHARE_MEDIA.POCKET
                                && platform != SHARE_MEDIA.PINTEREST
                                && platform != SHARE_MEDIA.INSTAGRAM
                                && platform != SHARE_MEDIA.GOOGLEPLUS
                                && platform != SHARE_MEDIA.YNOTE
                                && platform != SHARE_MEDIA.EVERNOTE) {
                            if(shareAppStatistics){
                                // Two reports go out here: share(0) to the multi-room API, with
                                // its result ignored, and shareApp2, whose success posts
                                // ShareAppNotify so any EventBus subscriber can react to the
                                // completed share.
                                MultiRoomClient.getInstance()
                                        .getMultiRoomApi()
                                        .share(0)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<BaseModel>() {
                                            @Override
                                            public void accept(BaseModel baseModel) throws Exception {

                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                            }
                                        });
                                EngineFactory.getInstance().create(CommonEngine.class)
                                        .shareApp2(new ResponseCallback<BaseModel>() {
                                            @Override
                                            public void onResponse(BaseModel response) {
                                                ShareAppNotify shareAppNotify = new ShareAppNotify();
                                                EventBus.getDefault().post(shareAppNotify);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        if (platform != SHARE_MEDIA.MORE
                                && platform != SHARE_MEDIA.SMS
                                && platform != SHARE_MEDIA.EMAIL
                                && platform != SHARE_MEDIA.FLICKR
                                && platform != SHARE_MEDIA.FOURSQUARE
                                && platform != SHARE_MEDIA.TUMBLR
                                && platform != SHARE_MEDIA.POCKET
                                && platform != SHARE_MEDIA.PINTEREST
                                && platform != SHARE_MEDIA.INSTAGRAM
                                && platform != SHARE_MEDIA.GOOGLEPLUS
                                && platform != SHARE_MEDIA.YNOTE
                                && platform != SHARE_MEDIA.EVERNOTE && t != null) {
                            LogUtil.log("throw", "throw:" + t.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                    }
                }).share();
    }

    /**
     * Same as the eight-argument form with type 0.
     */
    public static void shareWebUrl(Activity activity, String webUrl,
                                   String title, String descText, String imgUrl,
                                   SHARE_MEDIA share_media, boolean shareAppStatistics) {
        shareWebUrl(activity, webUrl, title, descText, imgUrl, share_media, shareAppStatistics, 0);
    }

    public static void shareWebUrl(Activity activity, String webUrl,
                                   String title, String descText, String imgUrl,
                                   SHARE_MEDIA share_media, boolean shareAppStatistics, int type) {
        // Unlike the other share helpers, share(type) is sent before the share UI opens. It
        // therefore goes out for every call, whatever the platform or outcome and even when
        // shareAppStatistics is false; only shareApp2 below waits for a successful result.
        MultiRoomClient.getInstance()
                .getMultiRoomApi()
                .share(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel baseModel) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

        UMWeb image = new UMWeb(webUrl);
        image.setTitle(title);
        //图片资源
        UMImage thumb = new UMImage(activity, imgUrl);
        image.setThumb(thumb);
        image.setDescription(descText);
        new ShareAction(activity).withMedia(image)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        if (platform != SHARE_MEDIA.MORE
                                && platform != SHARE_MEDIA.SMS
                                && platform != SHARE_MEDIA.EMAIL
                                && platform != SHARE_MEDIA.FLICKR
                                && platform != SHARE_MEDIA.FOURSQUARE
                                && platform != SHARE_MEDIA.TUMBLR
                                && platform != SHARE_MEDIA.POCKET
                                && platform != SHARE_MEDIA.PINTEREST
                                && platform != SHARE_MEDIA.INSTAGRAM
                                && platform != SHARE_MEDIA.GOOGLEPLUS
                                && platform != SHARE_MEDIA.YNOTE
                                && platform != SHARE_MEDIA.EVERNOTE) {
                            // After a successful share on a platform outside the excluded set,
                            // shareApp2 runs only when shareAppStatistics is true; its success
                            // posts ShareAppNotify on EventBus, and its errors are ignored.
                            if(shareAppStatistics){
                                EngineFactory.getInstance().create(CommonEngine.class)
                                        .shareApp2(new ResponseCallback<BaseModel>() {
                                            @Override
                                            public void onResponse(BaseModel response) {
                                                ShareAppNotify shareAppNotify = new ShareAppNotify();
                                                EventBus.getDefault().post(shareAppNotify);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        if (platform != SHARE_MEDIA.MORE
                                && platform != SHARE_MEDIA.SMS
                                && platform != SHARE_MEDIA.EMAIL
                                && platform != SHARE_MEDIA.FLICKR
                                && platform != SHARE_MEDIA.FOURSQUARE
                                && platform != SHARE_MEDIA.TUMBLR
                                && platform != SHARE_MEDIA.POCKET
                                && platform != SHARE_MEDIA.PINTEREST
                                && platform != SHARE_MEDIA.INSTAGRAM
                                && platform != SHARE_MEDIA.GOOGLEPLUS
                                && platform != SHARE_MEDIA.YNOTE
                                && platform != SHARE_MEDIA.EVERNOTE && t != null) {
                            LogUtil.log("throw", "throw:" + t.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                    }
                }).share();
    }

    /**
     * Receives auth results for both login and logout. The activity is held weakly so that a
     * pending SDK callback does not keep it in memory; the listener is held by a strong reference
     * despite its field name.
     */
    private static class CustomLoginHandler implements UMAuthListener {

        private WeakReference<Activity> mActivity;
        private UmengCallBackLisener weakListener;

        private CustomLoginHandler(Activity activity, UmengCallBackLisener weakListener) {
            mActivity = new WeakReference<>(activity);
            this.weakListener = weakListener;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The activity may already have been collected, giving null. Any exception from
            // showing the dialog is swallowed, so a failed dialog never stops the auth flow.
            Activity context = mActivity.get();
            try {
                LoadingDialogHelper.getInstance().show(context, true).show();
            } catch (Exception e) {
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtil.i("CustomLoginHandler onComplete");
            // The loading dialog is dismissed before the result is dispatched, so it closes even
            // for platforms that get no callback below.
            LoadingDialogHelper.getInstance().dismissLoading();
            if (data != null) {
                // 只记录键名，不记录令牌等值
                for (String key : data.keySet()) {
                    LogUtil.log("CustomLoginHandler", key);
                }
                // WeChat, QQ and Twitter results are read with the keys unionid, access_token,
                // openid and name. Facebook uses uid, accessToken, id and name instead. For any
                // other platform no callback fires. A missing key passes null, and weakListener
                // must be non-null on these paths or the call throws.
                if (platform == SHARE_MEDIA.WEIXIN) {
                    weakListener.onCompletele(data.get("unionid"), data.get("access_token"), data.get("openid"), data.get("name"));
                } else if (platform == SHARE_MEDIA.QQ) {
                    weakListener.onCompletele(data.get("unionid"), data.get("access_token"), data.get("openid"), data.get("name"));
                } else if (platform == SHARE_MEDIA.FACEBOOK) {
                    weakListener.onCompletele(data.get("uid"), data.get("accessToken"), data.get("id"), data.get("name"));
                } else if (platform == SHARE_MEDIA.TWITTER) {
                    weakListener.onCompletele(data.get("unionid"), data.get("access_token"), data.get("openid"), data.get("name"));
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // An auth failure closes the dialog and shows the Throwable's message as a short
            // toast.
            LogUtil.i("CustomLoginHandler onError t = " + t.getMessage());
            LoadingDialogHelper.getInstance().dismissLoading();
            ToastUtil.showMessageToastWithDuration(t.getMessage(), Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtil.i("CustomLoginHandleronCancel");
            LoadingDialogHelper.getInstance().dismissLoading();
            // A cancelled auth shows the localised cacel_authorization string instead of an SDK
            // message.
            ToastUtil.showMessageToastWithDuration(StringUtils.getString(R.string.cacel_authorization), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Login type codes; in this class only Facebook (4) is used, compared with the saved
     * last_login_type preference when logging out.
     */
    public interface LOGIN_TYPE {
        int PHONE = 1;
        int WeXin = 2;
        int QQ = 3;
        int Facebook = 4;
        int Twitter = 5;
        int Google = 6;
        int SGSSDK = 100;
    }

    public interface UmengCallBackLisener {
        /**
         * The arguments always come in the order unionid, token, openid, name. For Facebook those
         * positions hold uid, accessToken, id and name, and any of them may be null when the
         * platform omits that key.
         */
        void onCompletele(String unionid, String token, String openid, String name);
    }

}
