/*
 * Groups the integer result codes and header names used for backend requests: small result codes,
 * standard HTTP status values, negative error codes, numeric service codes, and the header keys
 * with the bearer prefix.
 */
package com.syritec.common.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ApiCodes {

    /**
     * Has no members and is discarded after compilation, so it performs no checking of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultCode {
    }

    public static final int RESULT_OK = 0;
    public static final int RESULT_ONE = 1;
    public static final int RESULT_TWO = 2;

    /**
     * These values match the standard HTTP status codes of the same names.
     */
    public static final int HTTP_BAD_REQUEST = 400;
    public static final int HTTP_UNAUTHORIZED = 401;
    public static final int HTTP_PAYMENT_REQUIRED = 402;
    public static final int HTTP_FORBIDDEN = 403;
    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_PROXY_AUTH = 407;
    public static final int HTTP_UNSUPPORTED_MEDIA = 415;
    public static final int HTTP_INTERNAL_ERROR = 500;
    public static final int HTTP_NOT_IMPLEMENTED = 501;
    public static final int HTTP_BAD_GATEWAY = 502;
    public static final int HTTP_UNAVAILABLE = 503;

    /**
     * Negative values, kept apart from the non-negative results and HTTP statuses above.
     */
    public static final int ERR_MINUS_ONE = -1;
    public static final int ERR_MINUS_TWO = -2;
    public static final int ERR_MINUS_THREE = -3;
    public static final int ERR_MINUS_FOUR = -4;
    public static final int ERR_MINUS_FIVE = -5;
    public static final int ERR_MINUS_SIX = -6;
    public static final int ERR_MINUS_SEVEN = -7;


    /**
     * Named only by value, so a code's meaning is found where it is checked, not here.
     */
    public final static int CODE_1000 = 1000;

    /**
     * Same value as HTTP_UNAUTHORIZED, so the two cannot both label cases in one switch.
     */
    public final static int UNAUTHORIZED_ALT = 401;
    public final static int CODE_124001 = 124001;
    public static final int CODE_180003 = 180003;
    public static final int CODE_190003= 190003;
    public static final int CODE_190004 = 190004;
    public static final int CODE_190026 = 190026;
    public static final int CODE_190030 = 190030;
    public static final int CODE_190006 = 190006;
    public static final int CODE_190034 = 190034;
    public static final int CODE_200002 = 200002;
    public static final int CODE_200100 = 200100;
    public static final int CODE_200003 = 200003;
    public static final int CODE_100000 = 100000;
    public final static int CODE_100001 = 100001;
    public final static int CODE_200001 = 200001;
    public final static int CODE_21002 = 21002;
    public static final int CODE_124014 = 124014;
    public static final int CODE_124015 = 124015;
    public static final int CODE_124016 = 124016;
    public static final int CODE_124017 = 124017;
    public static final int CODE_124018 = 124018;
    public static final int CODE_124019 = 124019;
    public static final int CODE_124020 = 124020;
    public static final int CODE_124021 = 124021;
    public static final int CODE_124022 = 124022;
    public static final int CODE_124023 = 124023;
    public static final int CODE_124024 = 124024;
    public static final int CODE_124025 = 124025;
    /**
     * Same value as CODE_124015; a switch using both as case labels would not compile.
     */
    public final static int CODE_124015_ALT = 124015;



    /**
     * 请求头 key
     */
    public static final String AUTH_HEADER = "Authorization";
    /**
     * Ends with a space, so a token is appended directly to form the Authorization header value.
     */
    public static final String BEARER_PREFIX = "Bearer ";
    public static final String APP_VERSION_HEADER = "appVersion";
    public static final String EQUIPMENT_NUM_HEADER = "equipmentNum";
}
