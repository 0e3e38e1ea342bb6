/*
 * Answers network questions from the active NetworkInfo; a missing ConnectivityManager or no
 * active network counts as no network. The no-argument forms read IocApplication.appContext, so it
 * has to be set before they run.
 */
package com.lanvelor.platform.hgtv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvelor.ioc.application.IocApplication;
import com.lanvelor.ioc.module.network.NetWorkModule;

/**
 * The device's network state, from ConnectivityManager. The forms without a Context ask the
 * application's.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Available means the network could be brought up; it need not be connected yet.
        return info != null && info.isAvailable();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        // Same result as isConnected(context).
        return isConnected(context);
    }

    /** ConnectivityManager's type of the active network (TYPE_WIFI is 1), or -1 with none. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? -1 : info.getType();
    }

    public static boolean isConnected() {
        return isConnected(IocApplication.appContext);
    }

    public static boolean isAvailable() {
        return isNetworkAvailable(IocApplication.appContext);
    }

    public static NetWorkModule.NetType getNetType() {
        NetworkInfo info = activeNetwork(IocApplication.appContext);
        // A network that is available but not connected still gives None.
        if (info == null || !info.isConnected()) {
            return NetWorkModule.NetType.None;
        }
        // Every type other than Wi-Fi, such as mobile or ethernet, is reported as Mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetWorkModule.NetType.Wifi : NetWorkModule.NetType.Mobile;
    }
}
