/*
 * Reads and writes plain string and boolean settings through one shared SharedPreferences file.
 * There is one instance for the whole app, created from the App context the first time it is used.
 */
package com.valdelio.ebooksystem.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdelio.ebooksystem.common.App;

/**
 * Plain key/value settings in one preferences file; a missing key reads as "" or false.
 */
public class SharedPrefUtils {

    private static final String PREFERENCES_NAME = "app_settings";
    /**
     * Created on the first getInstance call. Because that method is synchronized, concurrent first
     * calls still build only one instance.
     */
    private static SharedPrefUtils instance;

    private final SharedPreferences preferences;

    private SharedPrefUtils(Context context) {
        // MODE_PRIVATE keeps the file to this app's process and user id.
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefUtils getInstance() {
        if (instance == null) {
            instance = new SharedPrefUtils(App.getInstance());
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following getString already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A key that was never set reads as "", never null.
        return preferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A key that was never set reads as false.
        return preferences.getBoolean(key, false);
    }
}
