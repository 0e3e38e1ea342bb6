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

import com.lanvelor.appbiz.application.BaseApplication;
import com.lanvelor.ioc.property.AdaProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import tutu.AppInitializer;

/** The start-up creates NetWorkModule, and the network property then follows connectivity changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetWorkModuleTest {

    @Test
    public void networkPropertyFollowsConnectivity() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        AppInitializer.init(app, BaseApplication.class.getName());
        assertFalse((Boolean) AdaProperty.NetWorkAvailable.value().get());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((Boolean) AdaProperty.NetWorkAvailable.value().get());
        assertEquals(NetWorkModule.NetType.Wifi, AdaProperty.NetWorkType.value().get());
    }
}
