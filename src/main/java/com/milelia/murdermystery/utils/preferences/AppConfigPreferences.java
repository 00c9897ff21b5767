/*
 * Keeps app-wide values that do not belong to any one user in a single private SharedPreferences
 * file, reached through a lazily created singleton. The constructor opens the file and stores it
 * in a static field that every getter, put and remove method reads. The set methods forward to the
 * matching put methods, and each put opens its own editor and writes one key. Boolean, long and
 * string writes use apply, which updates memory at once and writes to disk in the background.
 * Float and int writes and key removal use commit, which writes before returning.
 */
package com.milelia.murdermystery.utils.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.milelia.murdermystery.YokaApplication;

/**
 * 存放app全局数据，跟具体某一个用户无关
 */
public class AppConfigPreferences {

    public static final String KEY_IS_FIRST_OPEN = "IS_FIRST_OPEN";

    /**
     * Name of the backing file; changing it makes the app read a new, empty file, so every value
     * stored under the old name falls back to its default.
     */
    public static final String PREFS_NAME = "name_share_preference_appconfig";

    public static final String KEY_AGREE_ONE_KEY_STATEMENT = "is_agree_one_key_statement";
    public static final String KEY_AGREE_PRIVACY_STATEMENT = "is_agree_privacy_statement";
    public static final String KEY_OPEN_NOTIFICATION_SETTING = "is_open_notification_setting";
    /**
     * 不再提醒的日期
     */
    public static final String KEY_NOT_TIP_DATE = "not_tip_date";
    public static final String KEY_NOT_TIP_DATE_BY_SEND_GIFT_AUTHOR = "not_tip_date_by_send_gift_author";

    /**
     * 是否有未读系统信息
     */
    public static final String KEY_HAVE_UNREAD_SYSTEM_MESSAGE = "have_unread_system_message";
    /**
     * 是否有未读好友信息
     */
    public static final String KEY_HAVE_UNREAD_INVITE_MESSAGE = "have_unread_invite_message";
    /**
     * 是否有新的链接好友的消息
     */
    public static final String KEY_HAVE_UNREAD_NEW_FRIEND_MESSAGE = "have_unread_new_friend_message";
    /**
     * 是否有新的报名，阅读等消息
     */
    public static final String KEY_HAVE_UNREAD_CIRCLE_MESSAGE = "have_unread_circle_message";

    // tooken过期key
    public static final String KEY_TOKEN_IS_EXPIRED = "token_is_expired";

    public static final String KEY_DAILY_SIGN_DIALOG = "daily_sign_dialog";
    // 每日显示 某个活动
    public static final String KEY_DAILY_SHOW_ACTIVITIES = "DAILY_SHOW_ACTIVITIES";
    // 上次登陆方式
    public static final String KEY_LAST_LOGIN_TYPE = "last_login_type";
    //首页云玩引导
    public static final String KEY_INDEX_WORLD_GAME_GUIDE = "index_world_game_guide";
    //消息弹窗引导
    public static final String KEY_MESSAGE_WORLD_GAME_GUIDE = "message_world_game_guide";
    //邀请提示
    public static final String KEY_INVITE_WORLD_GAME_TIPS = "invite_world_game_tips";
    // 虚拟人物延时化身提示
    public static final String KEY_VIRTUAL_PEOPLE_TRANSFORM_TIPS = "VIRTUAL_PEOPLE_TRANSFORM_TIPS";
    //邀请弹窗引导 跟随播放
    public static final String KEY_INVITE_POP_GUIDE = "invite_pop_guide";
    //进入青少年模式
    public static final String KEY_TEENAGER_STATUS = "teenager_status";
    //青少年密码
    public static final String KEY_TEENAGER_PWD = "teenager_pwd";
    //青少年密码开启的时间
    public static final String KEY_TEENAGER_TIME = "teenager_time";

    public static final String KEY_ADVERTISE_DATA_STRING = "advertise_data_string";

    public static final String KEY_UPDATE_DIALOG_SHOWED_TODAY = "UPDATE_DIALOG_SHOWED_TODAY";
    private SharedPreferences.Editor editor;

    /**
     * Null until the first getInstance call; every later call reuses it.
     */
    private static AppConfigPreferences instance = null;

    /**
     * Static and filled in by the constructor, so it stays null until getInstance has run once;
     * the put and remove methods read it through the class name.
     */
    private static SharedPreferences sharedPreferences = null;

    private AppConfigPreferences() {
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = YokaApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * The first call builds the instance and opens the file; later calls return the same object.
     */
    public static AppConfigPreferences getInstance() {
        if (instance == null) {
            instance = new AppConfigPreferences();
        }
        return instance;
    }


    /**
     * Returns defValue when the key is absent; a key stored under a different type makes
     * SharedPreferences throw ClassCastException, so each key must be read with the type it was
     * written with.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    /**
     * i is the default returned when the key is absent.
     */
    public int getInt(String key, int i) {
        return sharedPreferences.getInt(key, i);
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * True whenever the key exists, whatever type its value has.
     */
    public boolean hasKey(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * There is no setLong here, so long values are written through putLong directly.
     */
    public void setFloat(String key, float f) {
        putFloat(key, f);
    }

    public void setInt(String key, int i) {
        putInt(key, i);
    }

    public void setString(String key, String value) {
        putString(key, value);
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }


    /**
     * apply returns at once and reports no result, yet a read right after still sees the new value
     * because the in-memory map is updated first.
     */
    @SuppressLint("ApplySharedPref")
    public void putBoolean(String key, boolean value) {
        SharedPreferences sharedPreferences = AppConfigPreferences.sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * commit blocks the calling thread until the file is written; its success flag is not passed
     * back to the caller.
     */
    @SuppressLint("ApplySharedPref")
    public void putFloat(String key, float f) {
        SharedPreferences sharedPreferences = AppConfigPreferences.sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putFloat(key, f);
        edit.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void putInt(String key, int i) {
        SharedPreferences sharedPreferences = AppConfigPreferences.sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, i);
        edit.commit();
    }

    /**
     * Unlike putLong in GamePreferences and UserInfoPreferences, this one uses apply.
     */
    @SuppressLint("ApplySharedPref")
    public void putLong(String key, long time) {
        SharedPreferences sharedPreferences = AppConfigPreferences.sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(key, time);
        edit.apply();
    }

    @SuppressLint("ApplySharedPref")
    public void putString(String key, String value) {
        SharedPreferences sharedPreferences = AppConfigPreferences.sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * A null array does nothing; otherwise all keys go into one editor and one commit, and later
     * reads return whatever default the caller passes.
     */
    public void removeKeys(String... keys) {
        if (keys != null) {
            SharedPreferences sharedPreferences = AppConfigPreferences.sharedPreferences;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            for (String key : keys) {
                edit.remove(key);
            }
            edit.commit();
        }
    }

}
