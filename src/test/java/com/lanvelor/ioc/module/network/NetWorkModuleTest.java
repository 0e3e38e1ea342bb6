/*
 * Drives connectivity changes through Robolectric's ConnectivityManager shadow and checks that the
 * app-wide AdaProperty network values follow them. Each phase follows the same order: set the
 * active network, broadcast CONNECTIVITY_ACTION, then idle the main looper so whatever handles the
 * broadcast has run before the properties are read. The no-network phase comes first, so the Wifi
 * result can only come from the second broadcast.
 */
package com.lanvelor.ioc.module.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.ioc.property.AdaProperty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The app's start creates NetWorkModule, and the network property then follows connectivity changes. */
public class NetWorkModuleTest extends AppTestSupport {

    @Test
    public void networkPropertyFollowsConnectivity() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection at all, which must read as
        // unavailable with NetType.None.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered through the main looper; without idling, the assertions would
        // read the properties before they change.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse((Boolean) AdaProperty.NetWorkAvailable.value().get());
        assertEquals(NetWorkModule.NetType.None, AdaProperty.NetWorkType.value().get());

        // Detailed state CONNECTED, type TYPE_WIFI, subtype 0, available true and state CONNECTED
        // together describe a fully connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((Boolean) AdaProperty.NetWorkAvailable.value().get());
        assertEquals(NetWorkModule.NetType.Wifi, AdaProperty.NetWorkType.value().get());
    }
}
