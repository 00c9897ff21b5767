/*
 * Process-wide holder of int constants, regex pattern strings and mutable static state, plus one
 * e-mail check. The int constants are plain values, several repeated under different names. The
 * regex strings describe account, phone, ID-card and name formats. The mutable static fields are
 * shared by every caller in the process. lang is read by UrlConfig.initUrls when it builds
 * endpoint suffixes, so it must be set before that call. isEmail is the only method.
 */
package app.config;

import android.graphics.Bitmap;

import java.util.regex.Pattern;

public class ValidationRules {
    public static boolean tenthFlag;
    /**
     * Several constants below repeat a value under another name: CODE_37 and CODE_37_SECOND are
     * both 37, and CODE_83 appears three times. Because of this, a switch cannot use two such
     * names as separate cases.
     */
    public static final int CODE_37 = 37;
    public static final int CODE_114 = 114;
    /**
     * INDEX_1, PLUS_ONE, SIGN_POSITIVE and CODE_1 all equal 1, so a comparison against one of them
     * also matches the others.
     */
    public static final int INDEX_1 = 1;
    public static final int CODE_37_SECOND = 37;
    public static final int CODE_115 = 115;
    public static final int INDEX_2 = 2;
    public static final int CODE_38 = 38;
    public static final int CODE_116 = 116;
    public static final int INDEX_3 = 3;
    public static final int CODE_39 = 39;
    public static final int CODE_117 = 117;
    public static final int INDEX_4 = 4;
    public static final int CODE_40 = 40;
    public static final int CODE_118 = 118;
    public static final int INDEX_5 = 5;
    public static final int CODE_41 = 41;
    public static final int CODE_119 = 119;
    public static final int INDEX_6 = 6;
    public static final int CODE_48 = 48;
    public static final int CODE_120 = 120;
    public static final int INDEX_7 = 7;
    public static final int CODE_49 = 49;
    public static final int CODE_121 = 121;
    public static final int INDEX_8 = 8;
    public static final int CODE_50 = 50;
    public static final int CODE_121_SECOND = 121;
    public static final int INDEX_9 = 9;
    public static final int CODE_51 = 51;
    public static final int CODE_128 = 128;
    public static final int PLUS_ONE = 1;
    public static final int CODE_52 = 52;
    public static final int CODE_129 = 129;
    public static final int MINUS_ONE = -1;
    public static final int CODE_53 = 53;
    public static final int CODE_130 = 130;
    public static final int PLUS_TWO = 2;
    public static final int CODE_54 = 54;
    public static final int CODE_131 = 131;
    public static final int MINUS_TWO = -2;
    public static final int CODE_55 = 55;
    public static final int CODE_132 = 132;
    public static final int PLUS_THREE = 3;
    public static final int CODE_56 = 56;
    public static final int CODE_133 = 133;
    public static final int MINUS_THREE = -3;
    public static final int CODE_57 = 57;
    public static final int CODE_134 = 134;
    public static final int SIGN_POSITIVE = 1;
    public static final int CODE_64 = 64;
    public static final int CODE_135 = 135;
    public static final int SIGN_NEGATIVE = -1;
    public static final int CODE_65 = 65;
    public static final int CODE_136 = 136;
    public static final int SIGN_ZERO = 0;
    public static final int CODE_66 = 66;
    public static final int CODE_137 = 137;
    public static int state;
    public static final int CODE_67 = 67;
    public static final int CODE_144 = 144;
    /**
     * Initialized at class load, so reading it before any write returns a non-null string;
     * secondText and thirdText behave the same.
     */
    public static String firstText = "";
    public static final int CODE_256 = 256;
    public static final int CODE_145 = 145;
    public static String secondText = "";
    public static final int CODE_257 = 257;
    public static final int CODE_146 = 146;
    public static String thirdText = "";
    public static final int CODE_68 = 68;
    public static final int CODE_147 = 147;
    /**
     * Whole-string pattern of 6 to 15 ASCII letters, digits or underscores; a 5-character name
     * fails and a 15-character one passes.
     */
    public static final String ACCOUNT_REGEX = "^[a-zA-Z0-9_]{6,15}$";
    public static final int CODE_69 = 69;
    public static final int CODE_148 = 148;
    /**
     * Exactly 11 digits, a leading 1 plus ten more, so a 10- or 12-digit number fails.
     */
    public static final String PHONE_REGEX = "^1[0-9]{10}$";
    public static final int CODE_258 = 258;
    /**
     * Layout of 15 characters: a nonzero digit, seven digits, a month up to 12, a day up to 31,
     * then three digits (1+7+2+2+3 = 15).
     */
    public static final String ID_CARD_15_REGEX = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
    public static final int CODE_259 = 259;
    public static final String USER_INFO = "userInfo";
    /**
     * Layout of 18 characters: six digits starting nonzero, a four-digit year starting nonzero,
     * month, day, three digits, and a final digit or X/x (6+4+2+2+3+1 = 18).
     */
    public static final String ID_CARD_18_REGEX = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$";
    public static final int CODE_70 = 70;
    public static final String ACCOUNT = "account";
    /**
     * Two to five characters from U+4E00 to U+9FA5, optionally followed by more such groups each
     * joined by a middle dot (U+00B7). The pattern has no anchors, so whether a whole input must
     * match depends on the matching call used.
     */
    public static final String CHINESE_NAME_REGEX = "[\\u4E00-\\u9FA5]{2,5}(?:\u00b7[\\u4E00-\\u9FA5]{2,5})*";
    public static final int CODE_71 = 71;
    public static final String PASSWORD = "password";
    public static final int CODE_1 = 1;
    public static final int CODE_72 = 72;
    public static final String SAVED_ACCOUNT = "saved_account";
    public static final int CODE_2 = 2;
    public static final int CODE_73 = 73;
    public static final String TOKEN = "token";
    public static final int CODE_3 = 3;
    public static final int CODE_80 = 80;
    public static final String IS_UC = "is_uc";
    public static final int CODE_4 = 4;
    public static final int CODE_81 = 81;
    public static final String SAVE_PWD = "savepwd";
    public static final int CODE_5 = 5;
    public static final int CODE_82 = 82;
    public static final String PLATFORM_ACCOUNT = "ykaccount";
    public static final int CODE_6 = 6;
    public static final int CODE_83 = 83;
    public static final String GET_ONLINE_TIME = "get_online_time";
    public static final int CODE_7 = 7;
    public static final int CODE_83_SECOND = 83;
    public static final String GET_OFFLINE_TIME = "get_offline_time";
    public static final int CODE_8 = 8;
    public static final int CODE_84 = 84;
    public static final String GET_EXIST_TIME = "get_exist_time";
    public static final int CODE_9 = 9;
    public static final int CODE_83_THIRD = 83;
    public static final String GET_REST_TIME = "get_rest_time";
    public static final int CODE_16 = 16;
    public static final int CODE_84_SECOND = 84;
    /**
     * Single shared Bitmap slot, null until a caller assigns it.
     */
    public static Bitmap bitmap;
    public static final int CODE_17 = 17;
    public static final int CODE_88 = 88;
    /**
     * Read by UrlConfig.initUrls to form the "/lang/<n>" suffix; for example, lang 2 gives
     * "/lang/2". URLs built earlier keep the old suffix until initUrls or refreshUrls runs again.
     */
    public static int lang;
    public static final int CODE_18 = 18;
    public static final int CODE_89 = 89;
    /**
     * Not final despite the fixed-looking starting values 1, 2 and 3, so any caller can reassign
     * typeOne, typeTwo or typeThree.
     */
    public static int typeOne = 1;
    public static final int CODE_19 = 19;
    public static final int CODE_96 = 96;
    public static int typeTwo = 2;
    public static final int CODE_20 = 20;
    public static final int CODE_97 = 97;
    public static int typeThree = 3;
    public static final int CODE_21 = 21;
    public static final int CODE_98 = 98;
    /**
     * firstFlag through ninthFlag, like tenthFlag, have no initializer and start false.
     */
    public static boolean firstFlag;
    public static final int CODE_22 = 22;
    public static final int CODE_99 = 99;
    public static boolean secondFlag;
    public static final int CODE_23 = 23;
    public static final int CODE_100 = 100;
    public static boolean thirdFlag;
    public static final int CODE_24 = 24;
    public static final int CODE_101 = 101;
    public static boolean fourthFlag;
    public static final int CODE_25 = 25;
    public static final int CODE_102 = 102;
    public static boolean fifthFlag;
    public static final int CODE_32 = 32;
    public static final int CODE_103 = 103;
    public static boolean sixthFlag;
    public static final int CODE_33 = 33;
    public static final int CODE_104 = 104;
    public static boolean seventhFlag;
    public static final int CODE_34 = 34;
    public static final int CODE_105 = 105;
    public static boolean eighthFlag;
    public static final int CODE_35 = 35;
    public static final int CODE_112 = 112;
    public static boolean ninthFlag;
    public static final int CODE_36 = 36;
    public static final int CODE_113 = 113;

    /** Third-party app ids the server hands out (bind list, login type request, login intent). */
    public static String wxAppId = "";
    public static String qqAppId = "";
    public static String lnAppId = "";
    public static int thirdAccountCount;
    /** Login platforms the server enables (thirdparty reply: wb, bd, qq, wx, fc, tw, ln, gp, aw). */
    public static boolean weiboEnabled;
    public static boolean baiduEnabled;
    public static boolean qqEnabled;
    public static boolean wechatEnabled;
    public static boolean facebookEnabled;
    public static boolean twitterEnabled;
    public static boolean lineEnabled;
    public static boolean googleEnabled;
    public static boolean amazonEnabled;
    /**
     * Starts false and is independent of the individual platform flags above; setting those does
     * not change it.
     */
    public static boolean loginTypesLoaded;
    public static int newLoginStyle;
    public static int bindState;
    /** Share channels the game offers. */
    public static boolean shareEnabled;
    public static boolean shareQq;
    public static boolean shareQzone;
    public static boolean shareWeChat;
    public static boolean shareMoments;
    public static boolean shareLine;
    public static boolean shareTwitter;

    // Checks the text against a simple e-mail address pattern.
    public static boolean isEmail(String email) {
        // Pattern.matches compiles the regex on every call and requires the whole string to match.
        // The local part starts with a letter or digit and has at least two characters, with
        // single separators that are never doubled, so a one-character local part fails. Each
        // domain label is alphanumeric with at most one hyphenated segment and ends in a dot,
        // followed by a final part of two or more letters.
        return Pattern.matches("^[a-z0-9A-Z](?:[-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$",
                email);
    }
}
