/*
 * Collects a game role's details and attaches a handler that turns request results into callback
 * events. The constructor copies fields from an AccountInfo. uploadRole checks for a signed-in
 * account and fills a RoleRequest. The handler maps result codes to "1" or "0".
 */
package app.model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calmevia.paysdk.utils.Logger;

import app.pay.core.AccountInfo;
import app.pay.core.ErrorCallback2;
import app.pay.sdk.net.account.RoleRequest;

/**
 * 上传角色信息model
 */
public class RoleUploader {


    public static final String ROLE_TAG = "UploadRole";
    String roleExtra;
    String roleId;
    String roleName;
    String roleLevel;
    String serverName;
    String roleVip;

    ErrorCallback2 callback = null;

    /**
     * Fields are copied by position, not by meaning: nickname becomes roleId, avatar URL becomes
     * roleName, token becomes roleLevel, session id becomes serverName and uid becomes roleVip.
     */
    public RoleUploader(AccountInfo roleInfo, ErrorCallback2 callback) {
        roleId = roleInfo.getNickname();
        roleName = roleInfo.getAvatarUrl();
        roleLevel = roleInfo.getToken();
        serverName = roleInfo.getSessionId();
        roleVip = roleInfo.getUid();
        this.callback = callback;
    }


    /**
     * Code 102 gives "1" and code 103 gives "0". Any other code is ignored, and so is every result
     * when no callback was given.
     */
    private Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 102:
                    if (getCallback() != null) {
                        getCallback().onEvent("1");
                    }
                    break;
                case 103:
                    if (getCallback() != null) {
                        getCallback().onEvent("0");
                    }
                    break;
            }
        }

    };

    public ErrorCallback2 getCallback() {
        if (callback != null) {
            return callback;
        } else {
            return null;
        }
    }

    public void uploadRole() {
        // With no user info or an empty account, it only logs a warning and builds no request.
        if (SessionManager.getInstance().userInfo == null
                || TextUtils.isEmpty(SessionManager.getInstance().userInfo.getAccount())) {
            Logger.warn(ROLE_TAG, "请登录");
            return;
        }

        RoleRequest request = new RoleRequest();
        request.setRoleName(roleName);
        request.setRoleLevel(roleLevel);
        request.setServerName(serverName);
        request.setRoleId(roleId);
        request.setRoleVip(roleVip);
        request.setResultHandler(resultHandler);
    }
}
