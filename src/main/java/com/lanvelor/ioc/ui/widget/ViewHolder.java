/*
 * Lazily finds a view for a field that ViewInjector fills, from an owner that is a View or an
 * AdaActivity plus either an id or a resource name, and forwards common View calls to it. getView
 * resolves the name to an id once, searches the owner, and caches the view when found; the owner
 * is weakly held. Each forwarding method calls getView and dereferences the result directly, so it
 * needs the view to be found; when it is not, the call throws NullPointerException.
 */
package com.lanvelor.ioc.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;

import tutu.ResourceFinder;

import java.lang.ref.WeakReference;

import tutu.Logger;

public class ViewHolder<T extends View>
{
    /**
     * Tag used when logging lookup failures.
     */
    protected static final String TAG = "AdaView";

    private WeakReference<Object> targetRef;
    private int viewId;
    private String viewTag;

    private T cachedView;

    public ViewHolder(Object target, int viewId)
    {
        this.targetRef = new WeakReference<>(target);
        this.viewId = viewId;
    }

    public ViewHolder(Object target, String viewTag)
    {
        this.targetRef = new WeakReference<>(target);
        // -1 means the id is not yet resolved; getView fills it in from viewTag on first use.
        this.viewId = -1;
        this.viewTag = viewTag;
    }

    @SuppressWarnings("unchecked")
    public T getView()
    {
        // A found view is cached and returned on later calls without touching the owner again.
        if (null != cachedView)
        {
            return cachedView;
        }

        try
        {
            Object o = targetRef.get();
            // A View owner is searched together with its descendants, which is how fragments are
            // served: ViewInjector passes their inflated root view as the owner.
            if (o instanceof View)
            {
                View v = (View) o;
                if (-1 == viewId)
                {
                    // The name is resolved against the owner's context, e.g. a field named
                    // mTitleText arrives here as "title_text".
                    viewId = ResourceFinder.getId(v.getContext(), viewTag);
                }
                cachedView = v.findViewById(viewId);
            }
            else if (o instanceof AdaActivity)
            {
                AdaActivity activity = (AdaActivity) o;
                if (-1 == viewId)
                {
                    viewId = ResourceFinder.getId(activity, viewTag);
                }
                cachedView = activity.findViewById(viewId);
            }
        }
        catch (Throwable e)
        {
            // A failed lookup is logged and returns null; the next call tries again.
            cachedView = null;
            Logger.e(TAG, e.toString());
        }

        return cachedView;
    }

    public void setOnClickListener2(View.OnClickListener listener)
    {
        getView().setOnClickListener(listener);
    }

    public void setOnTouchListener2(View.OnTouchListener listener)
    {
        getView().setOnTouchListener(listener);
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setVisibility2(int viewVisibilityToConstant)
    {
        getView().setVisibility(viewVisibilityToConstant);
    }

    public int getVisibility2()
    {
        return getView().getVisibility();
    }

    public void setSelected2(boolean b)
    {
        getView().setSelected(b);
    }

    public boolean isSelected2()
    {
        return getView().isSelected();
    }

    public void setBackground2(Drawable drawable)
    {
        getView().setBackground(drawable);
    }

    public void setBackgroundColor2(int color)
    {
        getView().setBackgroundColor(color);
    }

    public void setBackgroundResource2(int resId)
    {
        getView().setBackgroundResource(resId);
    }

    public Drawable getBackground2()
    {
        return getView().getBackground();
    }

    public void setEnabled2(boolean b)
    {
        getView().setEnabled(b);
    }

    public boolean isEnabled2()
    {
        return getView().isEnabled();
    }

    public void setAnimation2(Animation animation)
    {
        getView().setAnimation(animation);
    }

    public Animation getAnimation2()
    {
        return getView().getAnimation();
    }

    public void clearAnimation2()
    {
        getView().clearAnimation();
    }

    public void startAnimation2(Animation animation)
    {
        getView().startAnimation(animation);
    }

    /**
     * Returns the view's ViewPropertyAnimator, on which the caller sets up and starts the
     * animation.
     */
    public ViewPropertyAnimator animate2()
    {
        return getView().animate();
    }

    public void setClickable2(boolean clickable)
    {
        getView().setClickable(clickable);
    }

    public boolean isClickable2()
    {
        return getView().isClickable();
    }

    public Context getContext2()
    {
        return getView().getContext();
    }
}
