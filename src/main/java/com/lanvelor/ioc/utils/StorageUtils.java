/*
 * Uses getExternalFilesDir(null), which is null when external storage is unavailable, and falls
 * back to the internal files folder in that case.
 */
package com.lanvelor.ioc.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files (images): its external files folder, or its internal one when
 * there is no external storage.
 */
public final class StorageUtils {

    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
