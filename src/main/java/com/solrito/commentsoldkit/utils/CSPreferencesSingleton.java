/*
 * Wraps the private "CSPreferences" file. init must run before getInstance, which returns null
 * until then; each init call replaces the instance. Writes use apply, so reads see them at once
 * while the disk write happens later. getBoolean gives false for an unwritten key.
 */
package com.solrito.commentsoldkit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences; getString gives "notSet" for a key never written.
 */
public class CSPreferencesSingleton {
    private static CSPreferencesSingleton instance;
    private final SharedPreferences preferences;

    private CSPreferencesSingleton(Context context) {
        preferences = context.getSharedPreferences("CSPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Replaces any earlier instance; callers holding the old one still write to the same file.
     */
    public static void init(Context context) {
        instance = new CSPreferencesSingleton(context);
    }

    public static CSPreferencesSingleton getInstance() {
        return instance;
    }

    public String getString(String key) {
        return getString(key, "notSet");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply does not block the caller on the disk write, unlike commit.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
