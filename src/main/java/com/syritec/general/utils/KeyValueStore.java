/*
 * Each instance opens the private preferences file key_value_store through AppContext, so
 * AppContext.init must run first. Getters return the given default for absent keys, and setters
 * write asynchronously with apply.
 */
package com.syritec.general.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Small persistent key/value store over the app's shared preferences. */
public class KeyValueStore {
    private static final String NAME = "key_value_store";
    private final SharedPreferences prefs;

    public KeyValueStore() {
        // If AppContext was never initialised, the context is null and this line throws
        // NullPointerException.
        prefs = AppContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String def) {
        // Reading a key that was stored with another type throws ClassCastException.
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
