package com.syritec.voice;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.syritec.common.callback.ActionCallback;
import com.syritec.common.callback.BoolStringCallback;
import com.syritec.common.callback.GiftPanelListener;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.callback.StringCallback;
import com.syritec.common.model.WheatItemModel;
import com.syritec.common.providers.AppProviderIml;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's side of the voice module in the tests: the signed-in seed user (10001) and a record of
 * what the module asked the app for.
 */
public final class TestAppProvider implements AppProviderIml {
    public static final TestAppProvider INSTANCE = new TestAppProvider();

    public String userId = "10001";
    public String token = "seed-token-10001";
    public final List<String> pagesOpened = new ArrayList<>();
    public StringCallback albumCallback;
    public String albumResult;
    private boolean createdRoom;
    private boolean lowEnergy;
    private boolean faceSync;
    private boolean realName = true;

    @Override public String getToken() { return token; }
    @Override public String getAccessToken() { return token; }
    @Override public String getUserId() { return userId; }
    @Override public String getUserNick() { return "Mika"; }
    @Override public int getUserSex() { return 1; }
    @Override public String getUserAvatar() { return ""; }
    @Override public String getClientId() { return "test-client"; }
    @Override public void tokenInvalid(Context context) { pagesOpened.add("login"); }
    @Override public boolean isCreatedVoiceRoom() { return createdRoom; }
    @Override public void setCreatedVoiceRoomFlag(boolean flag) { createdRoom = flag; }
    @Override public int getLauncherIcon() { return android.R.drawable.sym_def_app_icon; }
    @Override public void enterPage(String path, String jsonParams) { pagesOpened.add(path); }
    @Override public void openWebActivity(Context context, String url) { pagesOpened.add(url); }

    @Override
    public void openAlbum(Activity activity, StringCallback callback) {
        albumCallback = callback;
        if (albumResult != null) {
            callback.onResult(albumResult);
        }
    }

    @Override public void audioRecord() { pagesOpened.add("audioRecord"); }
    @Override public void goToShare(Activity activity, View shareDialog, String url, String title, String desc, String type) { pagesOpened.add("share " + url); }
    @Override public void goToShare(Activity activity, View shareDialog, String url, String title, String desc, String type, boolean isChatThumbHws, ActionCallback callback) { pagesOpened.add("share " + url); }
    @Override public void showInviteVoiceDialog(androidx.appcompat.app.AppCompatActivity activity, int type, String openRoomId, String nickName, String avatar, String content) { pagesOpened.add("invite " + openRoomId); }
    @Override public void applyAddFriend(long userId, BoolStringCallback callback) { callback.onResult(true, ""); }
    @Override public void goToChatActivity(Activity activity, long userId) { pagesOpened.add("chat " + userId); }
    /** The seats the room offered the gift panel, and where the panel reports a sent gift. */
    public List<WheatItemModel> giftSeats;
    public GiftPanelListener giftListener;

    @Override
    public void showWheatSendGiftDialog(View parentView, List<WheatItemModel> wheatList, boolean backState, long defaultUid, GiftPanelListener listener) {
        pagesOpened.add("gifts");
        giftSeats = new ArrayList<>(wheatList);
        giftListener = listener;
    }

    @Override public void sendGiftApi(long userId, long size, GiftPanelListener listener) { pagesOpened.add("gift " + userId); }
    @Override public void showEditGiftNumDialog(View itemView) { pagesOpened.add("giftNum"); }
    @Override public void showPersonalSendGiftDialog(View parentView, long userId, String userSex, String userName, GiftPanelListener listener) { pagesOpened.add("gift to " + userId); }
    @Override public void clickLeaveForAWile() { pagesOpened.add("leaveForAWhile"); }
    @Override public void downloadLive2dModelResource(String live2dModel, SimpleCallback callback) { callback.onFailed("no live2d models in tests"); }
    @Override public void toRecharge(Context context, boolean isSource, boolean isShowBlack) { pagesOpened.add("recharge"); }
    @Override public void updateDiamonds(int diamonds) { }
    @Override public void updateGoldCoin(int goldCoin) { }
    @Override public String getWebSocketUrl() { return System.getProperty("game.server", "").replace("http", "ws") + "/japi/sub"; }
    @Override public void setLowEnergy(boolean isLowEnergy) { lowEnergy = isLowEnergy; }
    @Override public boolean isOpenLowEnergy() { return lowEnergy; }
    @Override public void setFaceSync(boolean isFaceSync) { faceSync = isFaceSync; }
    @Override public boolean getFaceSync() { return faceSync; }
    @Override public String getChannelKey() { return "test"; }
    @Override public void setRealNameCertify(boolean isRealNameCertify) { realName = isRealNameCertify; }
    @Override public boolean isRealNameCertify() { return realName; }
    @Override public boolean teenagerMode() { return false; }
    @Override public void toTransformVirtualPeople(Context context) { pagesOpened.add("transform"); }
    @Override public String getUserAvatarFrame() { return ""; }
}
