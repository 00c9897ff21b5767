/*
 * Two distinct integer request codes, 10001 and 10002, shared as constants.
 */
package com.milelia.murdermystery.utils;

public class RequestCodes {
    public    static final int REQUEST_CODE_FIRST = 10001;
    public    static final int REQUEST_CODE_SECOND = 10002;
}
