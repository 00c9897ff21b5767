// Stand-in for the Weibo SDK (sign-in service, not rebuilt): no Weibo account signs in unless a test sets one.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
