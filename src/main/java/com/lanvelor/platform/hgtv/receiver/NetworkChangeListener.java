/*
 * A change that both connects and switches type calls onNetworkConnected first, then
 * onNetworkTypeChanged.
 */
package com.lanvelor.platform.hgtv.receiver;

/**
 * Told by NetworkChangedReceiver when the device gets or loses a connection, and the connection
 * type (ConnectivityManager's, 1 = Wi-Fi) whenever it is connected.
 */
public interface NetworkChangeListener {
    void onNetworkConnected();

    void onNetworkDisconnected();

    void onNetworkTypeChanged(int type);
}
