// Stand-in for Umeng share's settings.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }

    public boolean needAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }
}
