/*
 * Holds the signed-in user's data for the whole SDK in one shared instance and offers dialogs for
 * logging out or restarting. The userInfo object carries the data. Each getter reads one of its
 * fields and falls back to an empty string only when userInfo itself is null. logout, resetSession
 * and clearCache each empty the session in a different way. The dialogs do nothing unless a user
 * id is present.
 */
package app.model;

import app.pay.core.YkhwApiFactory;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.UserAccountStore;

import app.pay.core.ConfigFlags;
import app.pay.core.TextCallback;
import app.dialog.DialogHelper;
import game.payment.model.ChannelGameInfo;

/**
 * 用户登录用model
 */
public class SessionManager {

    /**
     * This field is public, and logout and resetSession replace it outright, so callers should
     * read it again rather than keep an old reference.
     */
    public ChannelGameInfo userInfo = null;

    private static SessionManager instance;

    /**
     * False on creation; only setReloginRequired changes it, and logout does not reset it.
     */
    private boolean reloginRequired;

    public SessionManager() {
        this.userInfo = new ChannelGameInfo();
        reloginRequired = false;
    }

    /**
     * Created lazily on first use. The constructor is public, so other instances can still be made
     * apart from this shared one.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Replaces the user data, sets flagA to true and the other six flags to false, and blanks the
     * saved_account and token entries in UserAccountStore. The account and password entries that
     * AutoLogin reads are left as they are.
     */
    public void logout(Context context) {
        this.userInfo = new ChannelGameInfo();
        ConfigFlags.flagA = true;
        ConfigFlags.flagB = false;
        ConfigFlags.flagC = false;
        ConfigFlags.flagD = false;
        ConfigFlags.flagE = false;
        ConfigFlags.flagF = false;
        ConfigFlags.flagG = false;
        UserAccountStore.saveUserInfo("saved_account", "", context);
        UserAccountStore.saveUserInfo("token", "", context);
    }

    /**
     * Resets the existing user object in place instead of swapping it, so anyone holding a
     * reference to userInfo sees the cleared state.
     */
    public void clearCache() {
        this.userInfo.reset();
    }

    public void showLogoutDialog(final Activity activity, final TextCallback callback) {
        if (TextUtils.isEmpty(getInstance().getUserId())) {
            return;
        }
        DialogHelper.createTwoButtonDialog(activity, String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Public_Hint"))),
                String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Dialog_Hint_1"))), activity, String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Public_OK"))),
                String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Public_Cancel"))), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Class.toString adds a "class " prefix, which is why the compared string
                        // starts with it. Only an activity of that class is finished.
                        if (activity.getClass().toString().equals("class com.mchsdk.paysdk.activity.YKHWPersonalInfoActivity")) {
                            activity.finish();
                        }
                        YkhwApiFactory.getInstance().checkNotice(activity);
                        // The logout itself runs only when a callback was passed, right after the
                        // callback is told "1".
                        if (callback != null) {
                            callback.onEvent("1");
                            logout(activity);
                        }
                    }
                }).show();
    }


    // Returns "" if null
    public String getAccountName() {
        if (null == this.userInfo)
            return "";
        return this.userInfo.getAccount();
    }

    public String getUserType() {
        if (null == this.userInfo)
            return "";
        // Appending an empty string turns the field's value into text, whatever its type.
        return this.userInfo.getBindPtbMoney() + "";
    }

    public String getNickname() {
        if (null == this.userInfo)
            return "";
        return this.userInfo.getGameName();
    }

    public String getAvatarUrl() {
        if (null == this.userInfo)
            return "";
        return this.userInfo.getAvatarUrl();
    }

    public String getEmail() {
        if (null == this.userInfo)
            return "";
        return this.userInfo.getSessionKey();
    }

    public String getRealName() {
        if (null == this.userInfo)
            return "";
        return this.userInfo.getPhoneNumber();
    }

    public String getToken() {
        if (null == this.userInfo)
            return "";
        return this.userInfo.getPassword();
    }

    public String getRoleId() {
        if (null == this.userInfo)
            return "";
        return this.userInfo.getExtra();
    }

    public String getServerId() {
        if (null == this.userInfo)
            return "";
        return this.userInfo.getRemark();
    }

    public String getUserId() {
        if (null == this.userInfo)
            return "";
        return this.userInfo.getUserId();
    }

    public String getStatus() {
        if (this.userInfo == null) {
            return "";
        }
        return this.userInfo.getPlatformMoney() + "";
    }

    public boolean getReloginRequired() {
        return reloginRequired;
    }

    /**
     * Unlike logout, this leaves the config flags and the stored account entries untouched.
     */
    public void resetSession(Context context) {
        YkhwApiFactory.getInstance().checkNotice(context);
        this.userInfo = new ChannelGameInfo();
    }

    /**
     * 弹出重新启动提示弹窗
     */
    public void showRestartDialog(final Activity activity, TextCallback callback) {
        if (TextUtils.isEmpty(getInstance().getUserId())) {
            Log.e("sdk", "userId is null !");
            return;
        }
        DialogHelper.showCallbackDialog(activity, String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Public_Hint"))),
                String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Restart_Hint_1"))), activity,
                String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Public_OK"))),
                String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Public_Cancel"))), callback);
    }

    /**
     * Writes into the phone number field, which is what getRealName returns. Null or empty input
     * is ignored, and so is a call when userInfo is null.
     */
    public void setExtraInfo(String extraInfo) {
        if (userInfo != null && !TextUtils.isEmpty(extraInfo)) {
            userInfo.setPhoneNumber(extraInfo);
        }
    }

    public void setReloginRequired(boolean toLogin) {
        this.reloginRequired = toLogin;
    }
}
