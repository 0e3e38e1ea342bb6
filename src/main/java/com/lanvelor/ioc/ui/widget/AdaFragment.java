/*
 * Base fragment that traces each overridden lifecycle callback through LifecycleTracer, inflates
 * its layout from a class-level PriorityField annotation, and fills holder fields through
 * ViewInjector. onCreateView takes the annotation's priority as the layout resource id; without
 * the annotation it returns null and injects nothing. Property bindings exist only between
 * onResume and onPause, so each bind is paired with one unbind.
 */
package com.lanvelor.ioc.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tutu.LifecycleTracer;
import tutu.PriorityField;
import tutu.PropertyBinder;

public class AdaFragment extends Fragment
{
    /**
     * Fully qualified name of this base class; ViewInjector stops its superclass walk once it
     * reaches the class with this name, and PropertyBinder.bind receives the same value.
     */
    private static final String TAG = AdaFragment.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        LifecycleTracer.trace(this, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LifecycleTracer.trace(this, "onCreateView");
        View view = null;

        PriorityField fieldInfo = getClass().getAnnotation(PriorityField.class);
        if (null != fieldInfo)
        {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(fieldInfo.priority(), container, false);
            // Injection must follow inflation because this fragment's ViewHolders search inside
            // this inflated view.
            ViewInjector.injectFragment(this, view, TAG);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        LifecycleTracer.trace(this, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context)
    {
        LifecycleTracer.trace(this, "onAttach context");
        super.onAttach(context);
    }

    @Override
    public void onDetach()
    {
        LifecycleTracer.trace(this, "onDetach");
        super.onDetach();
    }

    @Override
    public void onStart()
    {
        LifecycleTracer.trace(this, "onStart");
        super.onStart();
    }

    @Override
    public void onStop()
    {
        LifecycleTracer.trace(this, "onStop");
        super.onStop();
    }

    @Override
    public void onResume()
    {
        LifecycleTracer.trace(this, "onResume");
        super.onResume();
        // Binding after super.onResume and unbinding in onPause confine property callbacks to the
        // period when the fragment is resumed.
        PropertyBinder.bind(this, TAG);
    }

    @Override
    public void onPause()
    {
        LifecycleTracer.trace(this, "onPause");
        super.onPause();
        PropertyBinder.unbind(this);
    }

    @Override
    public void onDestroyView()
    {
        LifecycleTracer.trace(this, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        LifecycleTracer.trace(this, "onDestroy");
        super.onDestroy();
    }

}
