/*
 * Stores player settings in a private SharedPreferences file, "player_preference". Only the
 * full-screen flag is written here, under "full_screen".
 */
package com.lanvelor.platform.hgtv.ucloudwidget.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's saved settings.
 */
public class PlayerPreference {
    private static final String NAME = "player_preference";
    private static final String KEY_FULL_SCREEN = "full_screen";
    private final SharedPreferences preferences;

    public PlayerPreference(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void saveFullScreen(boolean fullScreen) {
        // apply returns at once and writes the file in the background.
        preferences.edit().putBoolean(KEY_FULL_SCREEN, fullScreen).apply();
    }
}
