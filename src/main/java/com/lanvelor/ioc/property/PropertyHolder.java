/*
 * Exposes an ObservableProperty; the flag constants supply PropertyBinding's default values.
 */
package com.lanvelor.ioc.property;

import tutu.ObservableProperty;

public interface PropertyHolder
{
    boolean FLAG_TRUE = true;
    boolean FLAG_FALSE = false;

    ObservableProperty<?> value();
}
