/*
 * Drives the brightness slider by mapping the window's screenBrightness fraction to 0..255 and
 * back. VolumeController keeps the cached level, the clamping and the listener, while this class
 * only reads and writes. Only an Activity context can change anything; with any other context
 * writes do nothing.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.base;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The brightness of the activity's window, 0..255. Until it is changed here it follows the system
 * brightness.
 */
public class BrightnessSlideListener extends VolumeController {
    private static final int MAX = 255;
    private final Context context;

    public BrightnessSlideListener(Context context) {
        this.context = context;
    }

    @Override
    public int getMaxVolume() {
        return MAX;
    }

    @Override
    protected int readVolume() {
        if (context instanceof Activity) {
            float b = ((Activity) context).getWindow().getAttributes().screenBrightness;
            // A negative screenBrightness means the window follows the system setting, so the
            // system value is read instead, or 127 when it is unset.
            if (b >= 0) {
                // 0.5 gives round(127.5) = 128.
                return Math.round(b * MAX);
            }
        }
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MAX / 2);
    }

    @Override
    protected void writeVolume(int volume) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
            // Level 0 still writes 1/255, so the window brightness is never set to 0, while the
            // cached level stays 0 and isMuted reports true.
            attrs.screenBrightness = Math.max(1, volume) / (float) MAX;
            ((Activity) context).getWindow().setAttributes(attrs);
        }
    }

    @Override
    protected int step() {
        // 17 per volumeUp or volumeDown.
        return MAX / 15;
    }
}
