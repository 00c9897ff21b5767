// Stand-in for the Baidu OAuth SDK (sign-in service, not rebuilt): no Baidu account signs in unless a test sets one.
package com.baidu.api;

public class AccessTokenManager {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
