/*
 * Holds user values, such as those under the token, nickname and profile keys, in a private
 * SharedPreferences file behind a lazily created singleton. The constructor stores the file in a
 * static field and also keeps one Editor. The put methods do not use that editor and open a fresh
 * one per write, while getEditor hands it out and clearAll empties the file through it. putBoolean
 * uses apply and the other puts use commit. removeKeys drops a batch of keys in one commit.
 */
package com.milelia.murdermystery.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.milelia.murdermystery.YokaApplication;

public class UserInfoPreferences {
    /**
     * 用户信息保存该key
     */
    public static final String KEY_USER_BEAN = "USER_BEAN";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_EXPIRES_IN = "expires_in";
    public static final String KEY_USER_SIGN = "usersign";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_LEVEL = "user_level";
    public static final String KEY_NICKNAME = "nickname";
    public static final String KEY_IMG_URL = "img_url";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_SEX = "sex";
    public static final String KEY_BIRTHDAY = "birthday";
    public static final String KEY_SCORE = "score";
    public static final String KEY_PHONE = "phone";
    //是否是首次登录
    public static final String KEY_IS_FIRST_REGIST = "is_first_regist";
    //weixin openid
    public static final String KEY_WEIXIN_OPENID = "weixin_openid";
    public static final String KEY_SHOW_PHONE = "show_phone";
    //QQ openid
    public static final String KEY_QQ_OPENID = "qq_openid";
    //是否已经跳过引导页
    public static final String KEY_IS_GUIDE = "is_guide";

    public static final String KEY_IS_MODIFY_NICKNAME = "is_modify_nickname";
    public static final String KEY_IS_MODIFY_GENDER = "IS_MODIFY_GENDER";
    //用户是否是作者 true:是 false:否
    public static final String KEY_IS_AUTHOR = "is_author";
    // 是否是第一次使用表情包
    public static final String KEY_IS_FIRST_EASE_VERSION = "isFirstEaseVersion";
    public static final String KEY_DIAMOND_ANDROID = "diamond_android";
    /**
     * 用户逃跑数量
     */
    public static final String KEY_ESCAPE_NUM = "escapeNum";

    /**
     * 用户金币数量
     */
    public static final String KEY_COIN_LEFT = "coin_left";

    /**
     * 用户头像框
     */
    public static final String KEY_AVATAR_FRAME = "avatar_frame";
    /**
     * 是否有测试地址权限
     */
    public static final String KEY_HAS_TEST_AUTHORITY = "has_test_authority";
    /**
     * 是否显示审查剧本tab
     */
    public static final String KEY_SHOW_REVIEW_SCRIPT_TAB = "showReviewScriptTab";
    /**
     * 是否实名认证,0:未认证  1:认证未通过   2：认证通过',
     **/
    public static final String KEY_IS_REAL_NAME_CERTIFY = "is_real_name_certify";
    /**
     * 是否已经创建过语音房间
     */
    public static final String KEY_IS_CREATED_VOICE_ROOM = "is_created_voice_room";

    //是否没收通知
    public static final String KEY_NOTICE_TOGGLE = "notice_toggle";
    //是否开启退出提示
    public static final String KEY_EXIT_TIPS_TOGGLE = "EXIT_TIPS_TOGGLE";
    //是否开启房间密码邀请提示
    public static final String KEY_INVITE_PASSWORD_ROOM_TOGGLE = "INVITE_PASSWORD_ROOM_TOGGLE";


    public static final String KEY_SHOW_SEND_GIFT_TO_AUTHOR = "show_send_gift_to_author";

    public static final String KEY_BACKGROUND_ISSUE_STATUS = "background_issue_status";
    public static final String KEY_AVATAR_ISSUE_STATUS = "avatar_issue_status";
    public static final String KEY_BACKGROUND_STATUS = "background_status";
    public static final String KEY_AVATAR_STATUS = "avatar_status";

    public static final String KEY_FACE_SYNC = "FACE_SYNC";
    // 真实年龄和标识
    public static final String KEY_REAL_AGE = "REAL_AGE";
    public static final String KEY_AGE_FLAG = "AGE_FLAG";
    //真实姓名
    public static final String KEY_REAL_NAME = "REAL_NAME";

    /**
     * Null until getInstance first runs; afterwards shared by all callers.
     */
    private static UserInfoPreferences instance;

    /**
     * Static so the put and remove methods can read it through the class name; set only in the
     * constructor.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * Long-lived editor from the constructor, shared by getEditor callers and clearAll; changes
     * pending on it are saved by whoever applies or commits it next.
     */
    private SharedPreferences.Editor editor;

    /**
     * File name; changing it would make the app start from an empty file with none of the stored
     * values.
     */
    public static final String PREFS_NAME = "name_share_preference_userinfo";

    private UserInfoPreferences() {


        sharedPreferences = YokaApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Creates the instance and opens the file on the first call only.
     */
    public static UserInfoPreferences getInstance() {
        if (instance == null) {
            instance = new UserInfoPreferences();
        }
        return instance;
    }



    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * Returns the shared editor rather than a new one: edits made through it are not saved until
     * someone calls apply or commit on it, and the apply in clearAll also saves any edits left
     * pending here.
     */
    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public float getFloat(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    public int getInt(String key, int i) {
        return sharedPreferences.getInt(key, i);
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public boolean hasKey(String key) {
        return sharedPreferences.contains(key);
    }

    public void setFloat(String key, float f) {
        putFloat(key, f);
    }

    public void setInt(String key, int i) {
        putInt(key, i);
    }

    /**
     * jsonMove is the value stored under key; forwards to putLong, which commits.
     */
    public void setLong(String key, long jsonMove) {
        putLong(key, jsonMove);
    }

    public void setString(String key, String value) {
        putString(key, value);
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }


    /**
     * apply returns at once, writes to disk in the background and reports no result.
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences sharedPreferences = UserInfoPreferences.sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public void putFloat(String key, float f) {
        SharedPreferences sharedPreferences = UserInfoPreferences.sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putFloat(key, f);
        // commit blocks until the file is written; its result is not passed back.
        edit.commit();
    }

    public void putInt(String key, int i) {
        SharedPreferences sharedPreferences = UserInfoPreferences.sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, i);
        edit.commit();
    }

    public void putLong(String key, long l) {
        SharedPreferences sharedPreferences = UserInfoPreferences.sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(key, l);
        edit.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences sharedPreferences = UserInfoPreferences.sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * A null array is ignored; all listed keys are removed in one commit.
     */
    public void removeKeys(String... keys) {
        if (keys != null) {
            SharedPreferences sharedPreferences = UserInfoPreferences.sharedPreferences;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            for (String key : keys) {
                edit.remove(key);
            }
            edit.commit();
        }
    }

    /**
     * Works on the shared editor, and SharedPreferences performs clear before any puts on the same
     * editor, so values put through getEditor and not yet saved survive the wipe and are written
     * by this apply. Example: getEditor().putString(KEY_TOKEN, t) without apply, then clearAll(),
     * leaves only KEY_TOKEN in the file.
     */
    public void clearAll() {
        editor.clear();
        editor.apply();
    }
}
