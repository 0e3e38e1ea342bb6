/*
 * A base activity whose onCreate sets the layout named by a class-level Priority annotation,
 * injects views through ViewInjector and registers on tutu.EventBus.
 */
package com.lanvelor.ioc.ui.widget;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import tutu.EventBus;
import tutu.Priority;
import tutu.PropertyBinder;

/**
 * Sets its content view from a class-level Priority and injects the view and fragment holders,
 * receives its Subscribe methods' signals while created, and binds property observers only while
 * resumed (as AdaFragment does).
 */
public class AdaActivity extends AppCompatActivity
{
    private static final String TAG = AdaActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Priority layoutInfo = getClass().getAnnotation(Priority.class);
        // A missing annotation or a priority of 0 leaves the content view unset, so the subclass
        // must set it itself.
        if (null != layoutInfo && 0 != layoutInfo.priority())
        {
            setContentView(layoutInfo.priority());
        }
        // Runs after setContentView, so the layout's views already exist when they are injected.
        ViewInjector.injectActivity(this, TAG);
        EventBus.register(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        PropertyBinder.bind(this, TAG);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        PropertyBinder.unbind(this);
    }

    @Override
    protected void onDestroy()
    {
        // Unregisters before super.onDestroy, so no signal reaches an activity that is being
        // destroyed.
        EventBus.unregister(this);
        super.onDestroy();
    }
}
