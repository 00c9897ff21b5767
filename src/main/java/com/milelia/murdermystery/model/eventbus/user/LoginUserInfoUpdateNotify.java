package com.milelia.murdermystery.model.eventbus.user;

/**
 * A user signed in and the user data is ready; type tells which kind of sign-in (0: account).
 */
public class LoginUserInfoUpdateNotify {
    public int type;

    public LoginUserInfoUpdateNotify(int type) {
        this.type = type;
    }
}
