package com.milelia.murdermystery.easeui.domain;

/**
 * Profile of an IM user handed out by EaseManager.UserInfoProvider.
 */
public class UserInfo {
    public String username;
    public String nickname;
    public String avatar;
}
