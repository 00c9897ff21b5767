package com.milelia.murdermystery.easeui.domain;

import com.hyphenate.chat.EMContact;

/**
 * An IM user as the chat screens show it: the IM name, a nickname and an avatar URL.
 */
public class EaseUser extends EMContact {
    private String avatar;

    public EaseUser(String username) {
        super(username);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
