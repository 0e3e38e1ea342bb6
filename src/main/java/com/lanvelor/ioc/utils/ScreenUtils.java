/*
 * Reads the pixel width from the application context's display metrics, so it needs IocApplication
 * initialised first.
 */
package com.lanvelor.ioc.utils;

import com.lanvelor.ioc.application.IocApplication;

/**
 * The screen's size in pixels.
 */
public final class ScreenUtils {

    public static int getScreenWidth() {
        return IocApplication.appContext.getResources().getDisplayMetrics().widthPixels;
    }
}
