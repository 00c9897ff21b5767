// Stand-in for the Baidu OAuth SDK (sign-in service, not rebuilt): no Baidu account signs in unless a test sets one.
package com.baidu.api;

public class BaiduException extends Exception {
    public BaiduException(String message) {
        super(message);
    }
}
