/*
 * Holds the two process-wide observable network values that NetWorkModule and its receiver write
 * and AdaProperty exposes; interface fields are implicitly static and final.
 */
package com.lanvelor.ioc.property;

import com.lanvelor.ioc.module.network.NetWorkModule;

import tutu.ObservableProperty;

public interface NetProperties
{
    ObservableProperty<NetWorkModule.NetType> networkType = new ObservableProperty<NetWorkModule.NetType>(NetWorkModule.NetType.None);
    ObservableProperty<Boolean>               networkAvailable = new ObservableProperty<Boolean>(true);
}
