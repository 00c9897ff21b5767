// Stand-in for Login with Amazon (sign-in service, not rebuilt): no Amazon account signs in unless a test sets one.
package com.amazon.identity.auth.device.api.authorization;

public class User {
    private final String userId;
    private final String userName;
    private final String userEmail;

    public User(String userId, String userName, String userEmail) {
        this.userId = userId;
        this.userName = userName;
        this.userEmail = userEmail;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
