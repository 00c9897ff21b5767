/*
 * Wraps one SharedPreferences file taken from the SDK activity's Application. Each open call
 * builds a new wrapper and records it in the static instance field. Most reads and writes call
 * release afterwards, which clears that field and this object's preferences, so a wrapper serves
 * one operation and callers open again for the next. Writes use commit when the flag is true and
 * apply otherwise; the methods ending in 3 always pass false. remove2, clear2 and the methods that
 * delegate to them do not release.
 */
package com.telrilin.amazon.purchase;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.telrilin.amazon.api.SdkManager;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Silences lint's warning about commit, which the flag-true write paths use.
 */
@SuppressLint("ApplySharedPref")
public final class SharedPrefs {

    /**
     * Set to null by release; any later call on the same wrapper then fails with a
     * NullPointerException.
     */
    private SharedPreferences preferences;

    /**
     * Set by open to the newest wrapper and cleared by release.
     */
    private static SharedPrefs instance;

    /**
     * Requires SdkManager to hold an activity, because the file is opened through its Application.
     */
    private SharedPrefs(String shared, int mode) {
        this.preferences = SdkManager.getInstance().getActivity().getApplication().getSharedPreferences(shared, mode);
    }

    private void release() {
        SharedPrefs.instance = null;
        this.preferences = null;
    }

    public static SharedPrefs getDefault() {
        // The empty name is replaced by the default file name in open; mode 0 is
        // Context.MODE_PRIVATE.
        return SharedPrefs.open("", 0);
    }

    public static SharedPrefs getWithMode(int mode) {
        return SharedPrefs.open("", mode);
    }

    public static SharedPrefs getNamed(String shared) {
        return SharedPrefs.open(shared, 0);
    }

    public static SharedPrefs open(String shared, int mode) {
        // Null, empty or whitespace-only names such as "  " all map to the file "airisdk_shared".
        if (SharedPrefs.isBlank(shared)) shared = "airisdk_shared";
        SharedPrefs prefs = new SharedPrefs(shared, mode);
        SharedPrefs.instance = prefs;
        return prefs;
    }

    /**
     * Returns false at the first character that Character.isWhitespace rejects; null and "" count
     * as blank.
     */
    private static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        int length = s.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * commit writes synchronously; apply queues the write; the wrapper is released either way.
     */
    public void putLong3(@NonNull String key, long value, boolean flag) {
        if (flag) this.preferences.edit().putLong(key, value).commit();
        else this.preferences.edit().putLong(key, value).apply();
        this.release();
    }

    public void putLong2(@NonNull String key, long value) {
        this.putLong3(key, value, false);
    }

    public void putString3(@NonNull String key, String value) {
        this.putString2(key, value, false);
    }

    public void putString2(@NonNull String key, String value, boolean flag) {
        if (flag) this.preferences.edit().putString(key, value).commit();
        else this.preferences.edit().putString(key, value).apply();
        this.release();
    }

    public void putStringSet3(@NonNull String key, Set<String> value) {
        this.putStringSet2(key, value, false);
    }

    public void putStringSet2(@NonNull String key, Set<String> value, boolean flag) {
        if (flag) this.preferences.edit().putStringSet(key, value).commit();
        else this.preferences.edit().putStringSet(key, value).apply();
        this.release();
    }

    public void putBoolean3(@NonNull String key, boolean value) {
        this.putBoolean2(key, value, false);
    }

    public void putBoolean2(@NonNull String key, boolean value, boolean flag) {
        if (flag) this.preferences.edit().putBoolean(key, value).commit();
        else this.preferences.edit().putBoolean(key, value).apply();
        this.release();
    }

    public void remove3(@NonNull String key) {
        this.remove2(key, false);
    }

    /**
     * Does not release, so the same wrapper can still be used after a remove.
     */
    public void remove2(@NonNull String key, boolean flag) {
        if (flag) this.preferences.edit().remove(key).commit();
        else this.preferences.edit().remove(key).apply();
    }

    public void clear3() {
        this.clear2(false);
    }

    /**
     * Empties the whole file, not a single key, and also keeps the wrapper usable.
     */
    public void clear2(boolean flag) {
        if (flag) this.preferences.edit().clear().commit();
        else this.preferences.edit().clear().apply();
    }

    public boolean contains(@NonNull String key) {
        boolean contains = this.preferences.contains(key);
        this.release();
        return contains;
    }

    public Map<String, ?> getAll() {
        Map<String, ?> all = this.preferences.getAll();
        this.release();
        return all;
    }

    public boolean getBoolean(@NonNull String key) {
        return this.getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull String key, boolean defValue) {
        boolean aBoolean = this.preferences.getBoolean(key, defValue);
        this.release();
        return aBoolean;
    }

    /**
     * When the key is absent, the one-argument readers return -1 for float, int and long, false
     * for boolean, "" for string and an empty set for string sets.
     */
    public float getFloat(@NonNull String key) {
        return this.getFloat(key, -1.0f);
    }

    public float getFloat(@NonNull String key, float defValue) {
        float aFloat = this.preferences.getFloat(key, defValue);
        this.release();
        return aFloat;
    }

    public int getInt(@NonNull String key) {
        return this.getInt(key, -1);
    }

    public int getInt(@NonNull String key, int defValue) {
        int anInt = this.preferences.getInt(key, defValue);
        this.release();
        return anInt;
    }

    public long getLong(@NonNull String key) {
        return this.getLong(key, -1L);
    }

    public long getLong(@NonNull String key, long defValue) {
        long aLong = this.preferences.getLong(key, defValue);
        this.release();
        return aLong;
    }

    public String getString(@NonNull String key) {
        return this.getString(key, "");
    }

    public String getString(@NonNull String key, String defValue) {
        String string = this.preferences.getString(key, defValue);
        this.release();
        return string;
    }

    public Set<String> getStringSet(@NonNull String key) {
        return this.getStringSet(key, Collections.<String>emptySet());
    }

    public Set<String> getStringSet(@NonNull String key, Set<String> defValue) {
        Set<String> stringSet = this.preferences.getStringSet(key, defValue);
        this.release();
        return stringSet;
    }

    public void putFloat3(@NonNull String key, float value) {
        this.putFloat2(key, value, false);
    }

    public void putFloat2(@NonNull String key, float value, boolean flag) {
        if (flag) this.preferences.edit().putFloat(key, value).commit();
        else this.preferences.edit().putFloat(key, value).apply();
        this.release();
    }

    public void putInt3(@NonNull String key, int value) {
        this.putInt2(key, value, false);
    }

    public void putInt2(@NonNull String key, int value, boolean flag) {
        if (flag) this.preferences.edit().putInt(key, value).commit();
        else this.preferences.edit().putInt(key, value).apply();
        this.release();
    }

}
