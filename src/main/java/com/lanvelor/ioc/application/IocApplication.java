/*
 * Publishes the running Application and its application context in static fields during onCreate.
 * Both are null before then, so code that reads them must not run earlier.
 */
package com.lanvelor.ioc.application;

import android.app.Application;
import android.content.Context;

/**
 * The framework's Application: keeps the running instance and its application context where the
 * framework (HttpClient, NetWorkModule) reads them.
 */
public class IocApplication extends Application {

    public static IocApplication instance;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
    }
}
