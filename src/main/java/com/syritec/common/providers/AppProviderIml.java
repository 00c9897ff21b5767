/*
 * Contract, registered through IProvider, that shared code calls to reach app-level features. It
 * exposes the signed-in user's session data (tokens, id, nickname, avatar, client id), in-app
 * navigation, sharing, friend and chat actions, gift panels and recharge. It also holds
 * persisted-looking flags for low-energy mode, face sync, real-name certification and teenager
 * mode. Callers depend only on this interface, so any implementation must supply every method,
 * including both goToShare overloads.
 */
package com.syritec.common.providers;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;

import com.syritec.api.interfaces.IProvider;
import com.syritec.common.callback.ActionCallback;
import com.syritec.common.callback.BoolStringCallback;
import com.syritec.common.callback.GiftPanelListener;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.callback.StringCallback;
import com.syritec.common.model.WheatItemModel;

import java.util.List;

public interface AppProviderIml extends IProvider {
    String getToken();

    String getAccessToken();

    String getUserId();

    String getUserNick();

    int getUserSex();

    String getUserAvatar();

    String getClientId();

    /**
     * Entry point for reacting to an invalid session token; takes a Context so the implementation
     * can open UI.
     */
    void tokenInvalid(Context context);

    /**
     * Read side of the flag written by setCreatedVoiceRoomFlag.
     */
    boolean isCreatedVoiceRoom();

    void setCreatedVoiceRoomFlag(boolean flag);

    @DrawableRes
    int getLauncherIcon();

    /**
     * 打开应用内部的界面
     *
     * @param path
     * @param jsonParams
     */
    void enterPage(String path, String jsonParams);

    /**
     * 跳转到web页面
     * @param context
     * @param url 链接
     */
    void openWebActivity(Context context, String url);

    void openAlbum(Activity activity, StringCallback callback);

    void audioRecord();

    void goToShare(Activity activity, View shareDialog, String url, String title, String desc, String type);

    void goToShare(Activity activity, View shareDialog, String url, String title, String desc, String type, boolean isChatThumbHws, ActionCallback callback);

    void showInviteVoiceDialog(AppCompatActivity activity, int type,
                               String openRoomId,  String nickName,  String avatar,  String content);

    /**
     * Result is delivered asynchronously through the callback rather than returned.
     */
    void applyAddFriend(long userId, BoolStringCallback callback);

    void goToChatActivity(Activity activity, long userId);

    void showWheatSendGiftDialog(View parentView, List<WheatItemModel> wheatList, boolean backState, long defaultUid, GiftPanelListener listener);

    void sendGiftApi(long userId, long size, GiftPanelListener listener);

    void showEditGiftNumDialog(View itemView);

    /**
     * Takes the user's sex as a String, whereas getUserSex returns an int, so callers must convert
     * between the two forms.
     */
    void showPersonalSendGiftDialog(View parentView, long userId, String userSex, String userName, GiftPanelListener listener);

    void clickLeaveForAWile();

    void downloadLive2dModelResource(String live2dModel, SimpleCallback callback);

    void toRecharge(Context context,boolean isSource,boolean isShowBlack);

    /**
     * Push new balance values after a recharge or gift spend; both take plain ints.
     */
    void updateDiamonds(int diamonds);

    void updateGoldCoin(int GoldCoin);


    String getWebSocketUrl();


    void setLowEnergy(boolean isLowEnergy);


    boolean isOpenLowEnergy();


    void setFaceSync(boolean isFaceSync);

    boolean getFaceSync();

    String getChannelKey();

    void setRealNameCertify(boolean isRealNameCertify);

    boolean isRealNameCertify();

    /**
     * 是否青少年模式
     */
    boolean teenagerMode();

    void toTransformVirtualPeople(Context context);

    String getUserAvatarFrame();
}
