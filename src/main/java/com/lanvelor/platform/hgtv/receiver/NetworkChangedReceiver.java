/*
 * Turns connectivity broadcasts into listener calls by comparing each broadcast's state with the
 * last one kept in known, connected and type.
 */
package com.lanvelor.platform.hgtv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lanvelor.platform.hgtv.utils.NetworkUtils;

/**
 * Registered for ConnectivityManager.CONNECTIVITY_ACTION by the player screens. The first
 * broadcast only records the state; later ones report a change of connection or of type.
 */
public class NetworkChangedReceiver extends BroadcastReceiver {
    private NetworkChangeListener listener;
    private boolean known;
    private boolean connected;
    private int type = -1;

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener the state is not recorded, so the first broadcast after setListener is
        // still treated as the first.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) || listener == null) {
            return;
        }
        boolean nowConnected = NetworkUtils.isConnected(context);
        int nowType = NetworkUtils.getNetworkType(context);
        boolean wasKnown = known;
        boolean wasConnected = connected;
        int oldType = type;
        known = true;
        connected = nowConnected;
        type = nowType;
        // The first broadcast has nothing to compare against, so it records and returns without
        // calling the listener.
        if (!wasKnown) {
            return;
        }
        if (nowConnected && !wasConnected) {
            listener.onNetworkConnected();
        } else if (!nowConnected && wasConnected) {
            listener.onNetworkDisconnected();
        }
        // For example Wi-Fi (1) to mobile (0) while connected calls onNetworkTypeChanged(0); a
        // type change seen while disconnected is not reported.
        if (nowConnected && nowType != oldType) {
            listener.onNetworkTypeChanged(nowType);
        }
    }
}
