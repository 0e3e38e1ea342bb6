/*
 * Seeds the shared network properties and keeps them current: the constructor sets the type to
 * None and the availability from a direct check, then registers a NetworkChangeReceiver on the
 * application context for connectivity broadcasts, which rewrites both properties on each change.
 */
package com.lanvelor.ioc.module.network;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.lanvelor.ioc.application.IocApplication;
import com.lanvelor.ioc.property.NetProperties;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

import tutu.BaseModule;

public final class NetWorkModule extends BaseModule
{
    public enum NetType
    {
        None,
        Wifi,
        Mobile
    }

    private BroadcastReceiver    receiver;

    public NetWorkModule()
    {
        // The type stays None until the receiver's first onReceive replaces it, while availability
        // is read right away.
        NetProperties.networkType.set(NetType.None);
        NetProperties.networkAvailable.set(NetworkUtils.isAvailable());

        receiver = new NetworkChangeReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        IocApplication.appContext.registerReceiver(receiver, filter);
    }
}
