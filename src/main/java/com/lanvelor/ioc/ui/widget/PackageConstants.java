/*
 * Marker interface whose prefix bounds the superclass walk in ViewInjector.injectViewProperties.
 */
package com.lanvelor.ioc.ui.widget;

public interface PackageConstants
{
    String PACKAGE_PREFIX = "com.lanvelor";
}
