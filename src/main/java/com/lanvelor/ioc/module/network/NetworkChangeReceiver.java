/*
 * Re-reads both network properties from NetworkUtils on every delivered broadcast; the intent's
 * contents are not inspected, so each broadcast triggers a full refresh.
 */
package com.lanvelor.ioc.module.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvelor.ioc.property.NetProperties;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

class NetworkChangeReceiver extends BroadcastReceiver
{
    final NetWorkModule module;

    NetworkChangeReceiver(NetWorkModule module)
    {
        this.module = module;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        NetProperties.networkType.set(NetworkUtils.getNetType());
        NetProperties.networkAvailable.set(NetworkUtils.isAvailable());
    }
}
