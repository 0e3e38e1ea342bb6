/*
 * Lazily locates a fragment for a field that ViewInjector fills, given an owner (an AdaActivity, a
 * Fragment or a View) and either a resource id or a resource name. getFragment turns a name into
 * an id on first use, searches the owner's fragment manager, and caches a non-null result; a null
 * result is retried on the next call. The owner is held weakly, so once it is collected, lookups
 * return null unless a fragment was already cached.
 */
package com.lanvelor.ioc.ui.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import tutu.ResourceFinder;

import java.lang.ref.WeakReference;

import tutu.Logger;

public class FragmentHolder<T extends Fragment>
{
    private WeakReference<Object> targetRef;
    private int fragmentId;
    private String fragmentTag;

    private T cachedFragment;

    public FragmentHolder(Object target, int fragmentId)
    {
        this.targetRef = new WeakReference<Object>(target);
        this.fragmentId = fragmentId;
    }

    public FragmentHolder(Object target, String fragmentTag)
    {
        this.targetRef = new WeakReference<Object>(target);
        // -1 means the id is not yet resolved; getFragment replaces it with the id found for the
        // tag.
        this.fragmentId = -1;
        this.fragmentTag = fragmentTag;
    }

    @SuppressWarnings("unchecked")
    public T getFragment()
    {
        // A cached fragment is returned even if the owner has since been collected.
        if (null != cachedFragment)
        {
            return cachedFragment;
        }

        try
        {
            Object o = targetRef.get();
            if (o instanceof AdaActivity)
            {
                AdaActivity activity = (AdaActivity) o;
                // The resolved id is stored, so a later retry after a miss skips the name lookup.
                if (-1 == fragmentId)
                {
                    fragmentId = ResourceFinder.getId(activity, fragmentTag);
                }
                cachedFragment = (T) activity.getSupportFragmentManager().findFragmentById(fragmentId);
            }
            else if (o instanceof Fragment)
            {
                Fragment f = (Fragment) o;
                if (-1 == fragmentId)
                {
                    fragmentId = ResourceFinder.getId(f.getContext(), fragmentTag);
                }
                // For a fragment owner, the manager that holds that fragment is searched, not its
                // child fragment manager.
                cachedFragment = (T) f.getFragmentManager().findFragmentById(fragmentId);
            }
            else if (o instanceof View)
            {
                View v = (View) o;
                Context context = v.getContext();
                // A view whose context is not an AdaActivity leaves the result null.
                if (context instanceof AdaActivity)
                {
                    AdaActivity activity = (AdaActivity) context;
                    if (-1 == fragmentId)
                    {
                        fragmentId = ResourceFinder.getId(context, fragmentTag);
                    }
                    cachedFragment = (T) activity.getSupportFragmentManager().findFragmentById(fragmentId);
                }
            }
        }
        catch (Throwable e)
        {
            // Any failure, such as a null fragment manager, is logged and yields null for this
            // call only.
            cachedFragment = null;
            Logger.e("AdaFragmentHolder", e.toString());
        }

        return cachedFragment;
    }
}
