/*
 * Holds shared keys for passing values between screens, request codes, game mode values, app
 * package names and a few mutable process-wide flags. The String keys only work when sender and
 * receiver use the same constant.
 */
package com.milelia.murdermystery.utils;

public class Constants {
    /**
     * Intent or bundle key strings; the stored text, not the constant name, is what must match on
     * both sides.
     */
    public static final String LEAVE_AP_ACTION = "leave_ap";
    public static final String ESCAPE_USER_LIST = "escapeUserList";
    public static final String JOIN_ROOM_RESULT = "joinRoomResult";
    public static final String USER_ID_KEY = "user_id";
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "user_name";
    public static final String IS_SEVEN = "is_seven";
    public static final String IS_THIRTY = "is_thirty";
    /**
     * Public static and not final, so any code can change these flags at any time, and nothing
     * synchronizes them.
     */
    public static boolean sFlagOne = false;
    public static boolean sFlagTwo = false;

    /**
     * Unlike the two flags above, this one starts true.
     */
    public static boolean sFlagThree = true;

    /** True while the user is inside a game room (marquee pushes are shown only there). */
    public static boolean sInWaitRoom = false;

    public static final String VIDEO_BEAN = "video_bean";
    public static final String BANNER_LIST_TYPE = "banner_list_type";
    public static final String RESOURCE_FROM = "resource_from";

    public static final String DEFAULT_IMAGE_URL = "http://cdn.example/1i8x1brvv8fnpx0gjwe2.png";
    /**
     * Page size sent with list requests that read everything in one page.
     */
    public static final int DEFAULT_PAGE_SIZE = 1000;
    //单人模式
    public static final int MODE_SINGLE = 1;
    //多人模式
    public static final int MODE_MULTI = 2;

    public static final String ENCRYPT_SALT = "YOUR_ENCRYPT_SALT";
    public static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
    public static final String ENCRYPTED_PAYLOAD = "mMd4DDTwzEp9Owu3v2auMh3fyNJqIsKDzqUdZg4J+4VqmzM9Yr54aoC75UgO/B6pNeUtkHgzN/d8pkgd1BgpkgNZjmf226Kat1oYp4pzDzHfUG5fszqpyBXn2Min4rq5TOkx4+iu38lBuE8V3SU43RxB07JRPwb2F/WbqwhwarqyLY/LOiHxpWEX91csfrjJg+T3k5RQnIW7XdZPBJL0wOOChk9uFTEfkeDvcApCp9MuytPREoGOyu+PneAVmf1wHhYP6SnXLiwBFXkblD2fHBQvBql68qEJ/qQJncX4Z0Y=";

    public static final String RECRUIT_DESC = "recruit_desc";
    /**
     * IM登录密码
     **/
    public static final String DEFAULT_IM_PASSWORD = "YOUR_IM_PASSWORD";

    /**
     * Request codes for startActivityForResult; results are told apart by these values, so they
     * must stay distinct.
     */
    public static final int REQUEST_CODE_LOGIN = 1001;
    public static final int REQUEST_CODE_REGISTER = 2002;
    public static final String MAIN_INDEX = "main_index";
    public static final String SUB_INDEX = "sub_index";
    /**
     * The stored text is spelled differently from the constant name; code must use the constant,
     * since changing the string would stop it matching data already written under it.
     */
    public static final String IS_SPOILER = "is_spolier";
    public static final String IS_ALL_COMMENT = "is_all_comment";
    public static final String COMMENT_ID = "comment_id";
    public static final String AUTHOR_USER_ID = "author_user_id";
    public static final String TAB_POS = "tab_pos";

    /**
     * Android package names of third-party apps, for checks against installed packages.
     */
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String TWITTER_PACKAGE = "com.twitter.android";
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final String GOOGLE_PLAY_PACKAGE = "com.google.vending";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    // QQ轻聊版
    public static final String QQ_LITE_PACKAGE = "com.tencent.qqlite";
    public static final String WAIT_FOR_SCRIPT_NUM ="wait_for_script_num";

    public static final String ROOM_ID = "room_id";

    // 剧本状态 - 测试
    public static final String SCRIPT_TEST_STATUS = "SCRIPT_TEST";
    // 剧本状态 - 待定稿
    public static final String SCRIPT_DM_STATUS = "SCRIPT_DM";
    // 流程id
    public static final String FLOW_ID = "flow_id";
    // 房间类型
    public static final String ROOM_TYPE = "room_type";
    // 剧本id
    public static final String SCRIPT_ID = "script_id";
    // 剧本状态 - 编剧审核
    public static final String SCRIPT_AUDITING_STATUS = "SCRIPT_AUDITING";
    // 剧本状态 - 定稿审核
    public static final String SCRIPT_CHECKING_STATUS = "SCRIPT_CHECKING";
    // roleId
    public static final String ROLE_ID = "role_id";

    /**
     * 房间号码
     */
    public static final String ROOM_NUMBER = "room_number";

}
