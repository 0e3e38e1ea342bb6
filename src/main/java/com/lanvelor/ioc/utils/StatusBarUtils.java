/*
 * Reads the system status_bar_height dimension through the application context, and turns
 * FLAG_FULLSCREEN on or off for a given window.
 */
package com.lanvelor.ioc.utils;

import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

import com.lanvelor.ioc.application.IocApplication;

/**
 * The status bar: its height, and hiding it for full-screen play.
 */
public final class StatusBarUtils {

    public static int getStatusBarHeight() {
        Resources resources = IocApplication.appContext.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, and the height then falls back to
        // 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void setFullScreen(Window window, boolean fullScreen) {
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
