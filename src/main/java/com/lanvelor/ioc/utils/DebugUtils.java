/*
 * Passes the format and arguments to Logger.warn under the fixed tag "DebugUtils".
 */
package com.lanvelor.ioc.utils;

import tutu.Logger;

/**
 * Debug warnings, through {@link Logger}.
 */
public final class DebugUtils {

    public static void warn(String format, Object... args) {
        Logger.warn("DebugUtils", format, args);
    }
}
