/*
 * Decodes the login response. It holds the user id and nick, access and refresh tokens with their
 * type and expiresIn value, the phone, and the flags guideStatus, cancelApply and register.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class LoginModel extends BaseModel {

    public LoginData data;

    public static class LoginData {
        public long userId;
        public String userNick;
        public String accessToken;
        public String tokenType;
        public String refreshToken;
        public long expiresIn;
        public String phone;
        public boolean guideStatus;
        public boolean cancelApply;//如果是true不能显示退出按钮,cancelApply=true时 登录后覆盖弹窗提示
        public boolean register;//是否是新用户
    }
}
