package com.milelia.murdermystery.easeui.domain;

/**
 * The signed-in user as EaseManager keeps it for the chat screens.
 */
public class CurrentUser {
    public String userId;
    public String nickname;
    public String avatar;
}
