/*
 * Stores game-related values in its own private SharedPreferences file through a lazily created
 * singleton, following the same pattern as AppConfigPreferences. The constructor fills a static
 * SharedPreferences field, getters read it with caller-supplied defaults, and set methods forward
 * to put methods that each open a fresh editor. Only putBoolean uses apply; the other puts and
 * removeKeys use commit and block until the write is done. resetNotificationFlags clears two keys
 * through removeKeys.
 */
package com.milelia.murdermystery.utils.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.milelia.murdermystery.YokaApplication;

/**
 * 游戏相关数据
 */
public class GamePreferences {

    /**
     * A separate file from the app-config and user-info stores, so keys with equal names in those
     * classes do not collide.
     */
    public static final String PREFS_NAME = "name_share_preference_game";

    public static final String KEY_NOT_PUSH_ADD_FRIEND_AFTER_GAME_DATE = "not_push_add_friend_after_game_date";

    /**
     * 记录玩家是否打开过示证信息
     */
    public static final String KEY_OPEN_CLUE_UNREAD = "OPEN_CLUE_UNREAD";

    /**
     * 语音房主关闭频道的关键字
     */
    public static final String KEY_ROOM_VOICE_TURN_OFF_PREFIX = "room_voice_turn_off_";

    public static final String KEY_SELF_PLAYED = "self_played";

    public static final String KEY_SINGLE_USE_TIME = "single_use_time";

    private SharedPreferences.Editor editor;

    /**
     * Null until the first getInstance call.
     */
    private static GamePreferences instance = null;

    /**
     * Set by the constructor and read by every getter, put and remove method.
     */
    private static SharedPreferences sharedPreferences = null;

    private GamePreferences() {
        sharedPreferences = YokaApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static GamePreferences getInstance() {
        if (instance == null) {
            instance = new GamePreferences();
        }
        return instance;
    }


    /**
     * Returns defValue when the key is missing; reading a key with a different type than it was
     * stored with throws ClassCastException.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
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

    public void setString(String key, String value) {
        putString(key, value);
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }


    @SuppressLint("ApplySharedPref")
    public void putBoolean(String key, boolean value) {
        SharedPreferences sharedPreferences = GamePreferences.sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        // apply updates memory at once and disk later, with no result reported.
        edit.apply();
    }

    @SuppressLint("ApplySharedPref")
    public void putFloat(String key, float f) {
        SharedPreferences sharedPreferences = GamePreferences.sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putFloat(key, f);
        // commit writes to disk on the calling thread before returning.
        edit.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void putInt(String key, int i) {
        SharedPreferences sharedPreferences = GamePreferences.sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, i);
        edit.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void putLong(String key, long l) {
        SharedPreferences sharedPreferences = GamePreferences.sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(key, l);
        edit.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void putString(String key, String value) {
        SharedPreferences sharedPreferences = GamePreferences.sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * A null array is ignored; the listed keys are removed in one commit.
     */
    public void removeKeys(String... keys) {
        if (keys != null) {
            SharedPreferences sharedPreferences = GamePreferences.sharedPreferences;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            for (String key : keys) {
                edit.remove(key);
            }
            edit.commit();
        }
    }


    /**
     * Removes both keys in a single commit, so later reads return whatever default each caller
     * passes.
     */
    public void resetNotificationFlags() {
        removeKeys(KEY_NOT_PUSH_ADD_FRIEND_AFTER_GAME_DATE, KEY_OPEN_CLUE_UNREAD);
    }
}
