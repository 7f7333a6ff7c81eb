package com.jalrotro.manyidai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrotro.manyidai.app.App;

/**
 * Reads and writes the app's SharedPreferences (keys such as isFirst, userPhone, password, token,
 * select_device).
 */
public class SpUtils {
    private static final String PREFS_NAME = "app_prefs";

    private static SharedPreferences prefs() {
        // App.instance must be set before the first call. MODE_PRIVATE keeps the file to this app.
        return App.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored string, or "" when the key is missing.
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the value.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Returns the stored flag, or false when the key is missing.
     */
    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
