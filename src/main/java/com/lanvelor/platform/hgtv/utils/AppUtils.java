/*
 * Two static helpers: one shuts the app down, the other finds an installed package whose name
 * contains a given substring.
 */
package com.lanvelor.platform.hgtv.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanvelor.appbiz.ui.widget.BaseActivity;

import java.util.List;

import tutu.AppManager;

public final class AppUtils {

    /**
     * 结束app
     *
     * @param activity 当前的activity
     */
    public static void exitApp(BaseActivity activity) {
        // Finishes every activity AppManager tracks and then the caller, before System.exit(0)
        // ends the process, so no code after this call runs.
        AppManager.finishAll();
        activity.finish();
        System.exit(0);
    }

    /**
     * 获取程序包名
     *
     * @param name    查找的程序包名称的一部分
     * @return 第一个包含name的包名，找不到时为""
     */
    public static String findPackageName(Context context, String name) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfos = pm.getInstalledPackages(0);
        for (int i = 0; i < pinfos.size(); i++) {
            PackageInfo pinfo = pinfos.get(i);
            // Returns the first match in the order PackageManager lists packages. An empty name
            // matches the first package, since every string contains the empty string.
            if (pinfo.packageName.contains(name)) {
                return pinfo.packageName;
            }
        }
        return "";
    }

}
