/*
 * Wraps one private SharedPreferences file, "preference", in static methods. init takes it from
 * the application context, so the static field holds no activity.
 */
package com.lanvelor.platform.hgtv.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's plain settings ("SetUpVersion", sign-in dates) in one preferences file; init must run
 * before the first get or put.
 */
public final class PreferenceUtil {

    private static SharedPreferences prefs;

    private PreferenceUtil() {
    }

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
