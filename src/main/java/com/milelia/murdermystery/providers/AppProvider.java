/*
 * Implements AppProviderIml so shared modules can reach app-specific data and screens: profile
 * fields and stored flags from preference singletons and CommonUtil, friend-request and gift calls
 * run with RxJava on the IO scheduler with results handled on the main thread, and dialogs or
 * popups for token expiry, recharge, invites, sharing and gift panels. The only instance state is
 * giftPannelDialog. Each panel-showing method replaces it, and showEditGiftNumDialog reads it. A
 * panel must therefore be shown before the number popup can change its count. Every other method
 * either delegates at once or runs its own one-shot flow.
 */
package com.milelia.murdermystery.providers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hyphenate.chat.EMClient;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norvedor.album.Action;
import com.norvedor.album.Album;
import com.norvedor.album.AlbumFile;
import com.norvedor.album.Filter;
import com.syritec.common.callback.ActionCallback;
import com.syritec.common.callback.BoolStringCallback;
import com.syritec.common.callback.GiftPanelListener;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.callback.StringCallback;
import com.syritec.common.event.TokenInvalidEvent;
import com.syritec.common.model.WheatItemModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.AppContext;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.VirtualPeopleActivity;
import com.milelia.murdermystery.api.WebSocketUrls;
import com.milelia.murdermystery.chat.http.ChatApiManager;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.easeui.ECChatActivity;
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.dialog.GiftEditNumPopupWindow;
import com.milelia.murdermystery.module.multiroom.dialog.InviteVoiceFriendDialog;
import com.milelia.murdermystery.module.multiroom.dialog.NewGiftPannelDialog;
import com.milelia.murdermystery.module.multiroom.model.ReqSendGiftModel;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.multiroom.widgets.NewShareAppPopupWindow;
import com.milelia.murdermystery.module.user.activity.ChooseLoginActivity;
import com.milelia.murdermystery.module.user.activity.MyWalletActivity;
import com.milelia.murdermystery.third.UmengUtility;
import com.milelia.murdermystery.utils.ActivityStack;
import com.milelia.murdermystery.utils.AppPrefs;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.ImageShareUtils;
import com.milelia.murdermystery.utils.ResourceDownloader;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.ToastUtil;

import com.syritec.api.annotation.Provider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Provider
public class AppProvider implements AppProviderIml {
    /**
     * Latest gift panel created by showPersonalSendGiftDialog or showWheatSendGiftDialog; stays
     * null until one of them runs, and each call replaces the previous reference.
     */
    private NewGiftPannelDialog giftPannelDialog;
    @Override
    public String getToken() {
        // Read straight from user preferences under the key "token"; an absent entry yields the
        // empty string rather than null.
        return UserInfoPreferences.getInstance().getString("token", "");
    }

    @SuppressLint("CheckResult")
    @Override
    public void applyAddFriend(long userId, final BoolStringCallback callback) {
        // The request body is a JSON object with one numeric field, "fid", holding the target user
        // id.
        JsonObject params = new JsonObject();
        params.addProperty("fid", userId);
        ChatApiManager.getInstance().getChatApi().applyAddFriend(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(model -> {
                    // Two server codes count as success: code 1000 or 124001 reports true, while
                    // any other code, for example 500, reports false. The server message is passed
                    // through either way, and a null callback is skipped.
                    if (callback != null)
                        callback.onResult(model.code == 1000 || model.code == 124001, model.msg);
                }, throwable -> {
                    // A transport or parsing error never reaches the server message, so the
                    // callback gets false with a localized failure string instead.
                    if (callback != null)
                        callback.onResult(false, StringUtils.getString(R.string.send_add_friend_failure));
                });
    }

    @Override
    public String getAccessToken() {
        return CommonUtil.getAccessToken();
    }

    @Override
    public String getUserAvatar() {
        return CommonUtil.getImgUrl();
    }

    @Override
    public String getUserNick() {
        return CommonUtil.getNickname();
    }

    @Override
    public String getUserId() {
        return CommonUtil.getUserId();
    }

    @Override
    public String getUserAvatarFrame() {
        return CommonUtil.getAvatarFrame();
    }

    @Override
    public int getUserSex() {
        return CommonUtil.getSex();
    }

    @Override
    public String getClientId() {
        // The push client id is looked up with the application context, so it does not depend on
        // any activity being alive.
        return PushManager.getInstance().getClientid(AppContext.getContext());
    }

    @Override
    public String getChannelKey() {
        // The channel comes from manifest meta-data under the key UMENG_CHANNEL, read through
        // CommonUtil.getMetaData.
        return CommonUtil.getMetaData(AppContext.getContext(), "UMENG_CHANNEL");
    }

    @Override
    public void openWebActivity(Context context, String url) {
        WebViewActivity.launch(context, url);
    }

    @Override
    public String getWebSocketUrl() {
        // Only API levels 21 and 22 get jwsUrl; every other level gets wssJapiUrl. For example,
        // API 22 gives jwsUrl, while API 19 and API 23 both give wssJapiUrl.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? WebSocketUrls.jwsUrl
                : WebSocketUrls.wssJapiUrl;
    }

    @Override
    public void tokenInvalid(Context context) {
        // A null context is replaced by the most recent activity that ActivityStack holds.
        if (context == null) {
            context = ActivityStack.getInstance().getLastActivity();
        }
        // With neither a passed context nor a tracked activity there is nothing to host the
        // dialog, so the call returns without any prompt or logout.
        if (context == null) {
            return;
        }

        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.showSingleButton(AppContext.getResources().getString(R.string.dialog_title_hint),
                AppContext.getResources().getString(R.string.token_invalid_please_relogin),
                AppContext.getResources().getString(R.string.ok));
        // Both cancel flags are false, so the only way out of the dialog is the single OK button.
        commonDialog.setCancelable(false, false);
        commonDialog.show();
        // The parameter was reassigned above, so it is not effectively final; this copy lets the
        // anonymous listener capture it.
        Context finalContext = context;
        commonDialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickPositive() {
                // The dialog is closed before navigating. Navigation clears caches and the task,
                // and only then is TokenInvalidEvent posted on RxBus for other listeners.
                commonDialog.close();
                navToLogin(finalContext);
                RxBus.getInstance().post(new TokenInvalidEvent());
            }

            // Left empty because showSingleButton offers no negative button.
            @Override
            public void onClickNegative() {
            }
        });
    }

    private void navToLogin(Context context) {
        // Shows the expiry toast, clears cached user data and logs out of the chat client
        // (EMClient) before any screen change, so the login screen starts with no user state.
        ToastUtil.showMessageToastWithDuration(AppContext.getResources().getString(R.string.login_already_expired),0);
        CommonUtil.clearUserCache();
        EMClient.getInstance().logout(true);
        Intent i = new Intent(context, ChooseLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the existing back stack, so Back cannot
        // return to a logged-in screen. NEW_TASK also allows a non-Activity context to start the
        // login screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    @Override
    public void openAlbum(Activity activity, StringCallback callback) {
        // The picker opens only inside onGranted. If permission is not granted, nothing here
        // invokes the callback.
        PermissionHelper.requestReadPicture(activity, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // Single choice in a 3-column grid with no camera and no cropping. The size filter
                // returns true for files above 20 * 1024 * 1024 = 20,971,520 bytes, and with
                // afterFilterVisibility(false) such files are not shown.
                Album.image(activity)
                        .singleChoice()
                        .columnCount(3)
                        .camera(false)
                        .cropImage(false)
                        .filterSize(sizeLong -> sizeLong > 20 * 1024 * 1024)
                        .afterFilterVisibility(false)
                        .filterMimeType(new Filter<String>() {
                            @Override
                            public boolean filter(String attributes) {
                                // Returns false for every MIME type, so the type filter lets all
                                // images through.
                                return false;
                            }
                        })
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                // Only the first path is reported. An empty result, or a cancel,
                                // never calls the callback, so callers must not wait on it.
                                if (!result.isEmpty()) {
                                    if (callback != null) {
                                        callback.onResult(result.get(0).getPath());
                                    }
                                }
                            }
                        })
                        .onCancel(new Action<String>() {
                            // Cancelling is deliberately silent; no callback value is produced.
                            @Override
                            public void onAction(@NonNull String result) {
                            }
                        })
                        .start();
            }
        });
    }

    @Override
    public boolean getFaceSync() {
        return CommonUtil.isFaceSync();
    }

    @Override
    public void setFaceSync(boolean faceSync) {
        // Written under "FACE_SYNC" in user preferences, while the getter goes through
        // CommonUtil.isFaceSync.
        UserInfoPreferences.getInstance().setBoolean("FACE_SYNC", faceSync);
    }

    @Override
    public void audioRecord() {
        DoBestUtils.audioRecord();
    }

    @Override
    public void clickLeaveForAWile() {
        DoBestUtils.clickLeaveForAWile();
    }

    @Override
    public void enterPage(String title, String pageType) {
        DoBestUtils.enterPage(title, pageType);
    }

    /**
     * 显示输入礼物数量的弹窗
     */
    @Override
    public void showEditGiftNumDialog(View view) {
        // The entered number is forwarded to the current gift panel. If no panel has been shown
        // yet, the field is null and the number is dropped.
        GiftEditNumPopupWindow numPopupWindow = new GiftEditNumPopupWindow(view.getContext(), num -> {
            if (giftPannelDialog != null) {
                giftPannelDialog.setGiftNum(num);
            }

        });
        // Anchored at the bottom of the window that contains the given view.
        numPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @SuppressLint("CheckResult")
    @Override
    public void sendGiftApi(long giftId, long targetUserId, GiftPanelListener giftPanelListener) {
        ReqSendGiftModel reqSendGiftModel = new ReqSendGiftModel();
        // The long id is narrowed to int. Values above Integer.MAX_VALUE wrap, so ids must fit in
        // 32 bits.
        reqSendGiftModel.giftId = (int) giftId;
        // The quantity is fixed at one, with exactly one recipient; the number popup above does
        // not feed this request.
        reqSendGiftModel.giftNum = 1;
        reqSendGiftModel.targetUserIds = new ArrayList<>();
        reqSendGiftModel.targetUserIds.add(targetUserId);
        MultiRoomClient.getInstance().getMultiRoomApi().sendGift(reqSendGiftModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendGiftResultModel -> {
                    if (sendGiftResultModel != null) {
                        // On code 1000 the user sees a success toast, and only this branch
                        // notifies giftPanelListener.
                        if (sendGiftResultModel.code == 1000) {
                            ToastUtil.showMessageToast(StringUtils.getString(R.string.send_gitf_sucess));
                            if (giftPanelListener != null) {
                                giftPanelListener.sendFinish(sendGiftResultModel);
                            }
                        } else if (sendGiftResultModel.code == 100001) {
                            // Code 100001 opens a two-button prompt on the current top activity
                            // instead of a toast; the listener is not notified.
                            Activity activity = ActivityUtils.getTopActivity();
                            CommonDialog dialog = new CommonDialog(activity);
                            dialog.showTwoButtons(activity.getString(R.string.tip_diamond_not_enough),
                                    "", StringUtils.getString(R.string.think_a_moment), StringUtils.getString(R.string.goto_charge));
                            dialog.setListener(new CommonDialog.OnButtonClickListener() {

                                @Override
                                public void onClickPositive() {
                                    dialog.dismiss();
                                    // Confirming opens the wallet screen at tab position 0.
                                    MyWalletActivity.launchWithPosition(activity, 0);
                                }

                                @Override
                                public void onClickNegative() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            // Any other code shows the server message; a null result model does
                            // nothing at all.
                            ToastUtil.showMessageToast(sendGiftResultModel.msg);
                        }
                    }
                }, throwable -> {
                    // Network or parsing failures show a generic retry toast, and the listener is
                    // not notified.
                    ToastUtil.showMessageToast(StringUtils.getString(R.string.network_request_failed_retry));
                });
    }

    /**
     * 显示私聊礼物面板
     */
    @Override
    public void showPersonalSendGiftDialog(View view, long userId, String userNick, String userAvatar,GiftPanelListener giftPanelListener) {
        // The panel is built as a view, not a window. The passed view must be a FrameLayout, or
        // the casts below throw ClassCastException.
        giftPannelDialog = new NewGiftPannelDialog(view.getContext());
        giftPannelDialog.getAllGiftList();
        giftPannelDialog.setOnGiftPannelDialogCallback(giftPanelListener);
        giftPannelDialog.setUserInfo(true,0,userId,userNick,userAvatar);
        // Tapping an empty area removes the panel that the field holds at that moment, read when
        // the lambda runs. The panel is then added to fill the container.
        giftPannelDialog.setEmptyPanelClickListener(() -> ((FrameLayout) view).removeView(giftPannelDialog));
        ((FrameLayout) view).addView(giftPannelDialog,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));

    }

    /**
     * 显示麦上赠礼面板
     */
    @Override
    public void showWheatSendGiftDialog(View view, List<WheatItemModel> list, boolean all, long selectedUserId,GiftPanelListener giftPanelListener) {
        // Same overlay mechanics as the private-chat panel, but the panel is filled with the seat
        // list, the all flag and the preselected user id.
        giftPannelDialog = new NewGiftPannelDialog(view.getContext());
        giftPannelDialog.getAllGiftList();
        giftPannelDialog.setOnGiftPannelDialogCallback(giftPanelListener);
        giftPannelDialog.setWheatSeatUserInfoList(list,all,selectedUserId);
        giftPannelDialog.setEmptyPanelClickListener(() -> ((FrameLayout) view).removeView(giftPannelDialog));
        ((FrameLayout) view).addView(giftPannelDialog,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void goToChatActivity(Activity activity, long userId) {
        // The chat screen takes the user id as a string, so the long is converted here.
        ECChatActivity.start(activity,String.valueOf(userId));
    }

    @Override
    public void goToShare(Activity activity, View view, String url, String title, String content, String imgUrl) {
        NewShareAppPopupWindow popupWindow = new NewShareAppPopupWindow(activity, new NewShareAppPopupWindow.OnPostClickListener() {
            @Override
            public void onShareWechatClick() {
                // Each in-app share first checks the app's package name. When it is missing, a
                // toast replaces the share call.
                if (CommonUtil.isPackageInstalled(activity, "com.tencent.mm")) {
                    UmengUtility.shareWebUrl(activity, url, title, content, imgUrl, SHARE_MEDIA.WEIXIN, true, 1);
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat,0);
                }
            }

            @Override
            public void onShareWechatCircleClick() {
                if (CommonUtil.isPackageInstalled(activity, "com.tencent.mm")) {
                    UmengUtility.shareWebUrl(activity, url, title, content, imgUrl, SHARE_MEDIA.WEIXIN_CIRCLE, true, 1);
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, 0);
                }
            }

            @Override
            public void onShareQQClick() {
                // Either of two package names satisfies this check.
                if (CommonUtil.isPackageInstalled(activity, "com.tencent.mobileqq") || CommonUtil.isPackageInstalled(activity, "com.tencent.qqlite")) {
                    UmengUtility.shareWebUrl(activity, url, title, content, imgUrl, SHARE_MEDIA.QQ, true, 1);
                }else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_qq, 0);
                }
            }

            @Override
            public void onShareTwitterClick() {
                // The ImageShareUtils targets skip any install check and receive the same four
                // values, in the order title, content, image, url.
                ImageShareUtils.shareImageToTwitter(title,content,imgUrl,url);
            }

            @Override
            public void onShareLineClick() {
                ImageShareUtils.shareImageToLine(title,content,imgUrl,url);
            }

            @Override
            public void onShareFacebookClick() {
                ImageShareUtils.shareImageToFacebook(title,content,imgUrl,url);
            }
        });

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean isCreatedVoiceRoom() {
        return UserInfoPreferences.getInstance().getBoolean("is_created_voice_room", false);
    }

    @Override
    public void setCreatedVoiceRoomFlag(boolean flag) {
        UserInfoPreferences.getInstance().setBoolean("is_created_voice_room", flag);
    }

    @Override
    public void showInviteVoiceDialog(AppCompatActivity activity, int roomId, String url, String title, String content, String imgUrl) {
        // The dialog reads the room id and a fixed type of 1 from its arguments bundle.
        Bundle bundle  = new Bundle();
        bundle.putInt("room_id", roomId);
        bundle.putInt("type", 1);
        InviteVoiceFriendDialog dialog = new InviteVoiceFriendDialog();
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager());
        // The listener is attached after show(); its three actions repeat the install-checked
        // share calls of goToShare.
        dialog.setShareClick(new InviteVoiceFriendDialog.ShareClick() {
            @Override
            public void wechat() {
                if (CommonUtil.isPackageInstalled(activity, "com.tencent.mm")) {
                    UmengUtility.shareWebUrl(activity, url, title, content, imgUrl, SHARE_MEDIA.WEIXIN, true, 1);
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, 0);
                }
            }

            @Override
            public void timeLine() {
                if (CommonUtil.isPackageInstalled(activity, "com.tencent.mm")) {
                    UmengUtility.shareWebUrl(activity, url, title, content, imgUrl, SHARE_MEDIA.WEIXIN_CIRCLE, true, 1);
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, 0);
                }
            }

            @Override
            public void qq() {
                if (CommonUtil.isPackageInstalled(activity, "com.tencent.mobileqq") || CommonUtil.isPackageInstalled(activity, "com.tencent.qqlite")) {
                    UmengUtility.shareWebUrl(activity, url, title, content, imgUrl, SHARE_MEDIA.QQ, true, 1);
                }else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_qq, 0);
                }
            }
        });
    }

    @Override
    public void toRecharge(Context context, boolean isMCoin, boolean isVoice) {
        if (isMCoin) {
            MCoinChargeDialog mCoinChargeDialog = new MCoinChargeDialog();
            // isVoice is passed to setPlaying on whichever dialog is chosen.
            mCoinChargeDialog.setPlaying(isVoice);
            // Only a FragmentActivity supplies the fragment manager. For any other context the
            // dialog is built but never shown, and the call silently does nothing.
            if (context instanceof FragmentActivity) {
                mCoinChargeDialog.show(((FragmentActivity)context).getSupportFragmentManager());
            }
        } else {
            DiamondChargeDialog diamondChargeDialog = new DiamondChargeDialog();
            diamondChargeDialog.setPlaying(isVoice);
            if (context instanceof FragmentActivity) {
                diamondChargeDialog.show(((FragmentActivity)context).getSupportFragmentManager());
            }
        }
    }

    @Override
    public int getLauncherIcon() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public void downloadLive2dModelResource(String url, SimpleCallback callback) {
        // Arguments are handed over as callback first, then url.
        ResourceDownloader.download(callback, url);
    }

    @Override
    public void toTransformVirtualPeople(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity.
        Intent intent = new Intent(context, VirtualPeopleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void updateDiamonds(int diamonds) {
        // Only the cached balance is updated through CommonUtil; no request is made.
        CommonUtil.setDiamond(diamonds);
    }

    @Override
    public void updateGoldCoin(int coins) {
        CommonUtil.setCoinLeft(coins);
    }

    @Override
    public void goToShare(Activity activity, View view, String url,
                          String title,
                          String content,
                          String imgUrl,
                          boolean showDelete,
                          ActionCallback deleteEventCallback) {
        // Same share targets as the shorter overload. In addition, showDelete goes to the popup,
        // and its delete action runs deleteEventCallback when that callback is non-null.
        NewShareAppPopupWindow popupWindow = new NewShareAppPopupWindow(activity, new NewShareAppPopupWindow.OnPostClickListener() {
            @Override
            public void onShareWechatClick() {
                if (CommonUtil.isPackageInstalled(activity, "com.tencent.mm")) {
                    UmengUtility.shareWebUrl(activity, url, title, content, imgUrl, SHARE_MEDIA.WEIXIN, true, 1);
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat,0);
                }
            }

            @Override
            public void onShareWechatCircleClick() {
                if (CommonUtil.isPackageInstalled(activity, "com.tencent.mm")) {
                    UmengUtility.shareWebUrl(activity, url, title, content, imgUrl, SHARE_MEDIA.WEIXIN_CIRCLE, true, 1);
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, 0);
                }
            }

            @Override
            public void onShareQQClick() {
                if (CommonUtil.isPackageInstalled(activity, "com.tencent.mobileqq") || CommonUtil.isPackageInstalled(activity, "com.tencent.qqlite")) {
                    UmengUtility.shareWebUrl(activity, url, title, content, imgUrl, SHARE_MEDIA.QQ, true, 1);
                }else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_qq, 0);
                }
            }

            @Override
            public void onShareTwitterClick() {
                ImageShareUtils.shareImageToTwitter(title,content,imgUrl,url);
            }

            @Override
            public void onShareLineClick() {
                ImageShareUtils.shareImageToLine(title,content,imgUrl,url);
            }

            @Override
            public void onShareFacebookClick() {
                ImageShareUtils.shareImageToFacebook(title,content,imgUrl,url);
            }

            @Override
            public void onDelete() {
                if (deleteEventCallback != null) {
                    deleteEventCallback.onDone();
                }
            }
        }, showDelete);

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean isRealNameCertify() {
        // Both this flag and the voice-room flag default to false until their setters store a
        // value.
        return UserInfoPreferences.getInstance().getBoolean("is_real_name_certify", false);
    }

    @Override
    public void setRealNameCertify(boolean real) {
        UserInfoPreferences.getInstance().setBoolean("is_real_name_certify", real);
    }

    @Override
    public boolean isOpenLowEnergy() {
        return AppPrefs.isLowEnergyModeOn();
    }

    @Override
    public void setLowEnergy(boolean open) {
        AppPrefs.setLowEnergyModeOn(open);
    }

    @Override
    public boolean teenagerMode() {
        // Read from app config preferences, not user preferences, and no setter exists in this
        // class.
        return AppConfigPreferences.getInstance().getBoolean("teenager_status", false);
    }
}
