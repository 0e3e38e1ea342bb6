/*
 * A dialog fragment base that inflates the layout a PriorityField annotation names and injects
 * views into it. Without the annotation, onCreateView returns null and no injection happens.
 */
package com.lanvelor.ioc.ui.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tutu.PriorityField;
import tutu.PropertyBinder;

/**
 * Inflates its layout from a class-level PriorityField, injects its holders and binds property
 * observers only while resumed, as AdaFragment does.
 */
public class AdaDialogFragment extends DialogFragment
{
    private static final String TAG = AdaDialogFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = null;
        PriorityField fieldInfo = getClass().getAnnotation(PriorityField.class);
        if (null != fieldInfo)
        {
            // Inflated with attachToRoot false, since the fragment manager attaches the returned
            // view itself.
            view = inflater.inflate(fieldInfo.priority(), container, false);
            ViewInjector.injectDialogFragment(this, view, TAG);
        }
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        PropertyBinder.bind(this, TAG);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        PropertyBinder.unbind(this);
    }
}
