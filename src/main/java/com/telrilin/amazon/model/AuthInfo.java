package com.telrilin.amazon.model;

/**
 * What an Amazon sign-in hands back: the access token and the account's id and name.
 */
public class AuthInfo {
    public final String accessToken;
    public final String userId;
    public final String userName;

    public AuthInfo(String accessToken, String userId, String userName) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "AuthInfo{userId='" + userId + "', userName='" + userName + "'}";
    }
}
