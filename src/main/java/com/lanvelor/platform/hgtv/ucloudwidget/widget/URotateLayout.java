/*
 * Requests orientations on the hosting activity and remembers the last request. toggleOrientation
 * reads the orientation actually shown and calls setOrientation, which stores the target and asks
 * the activity only when it differs. onConfigurationChanged posts an OrientationRunnable holding
 * this view.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that turns its activity between portrait and landscape. targetOrientation is the
 * ActivityInfo.SCREEN_ORIENTATION_* value last asked for; after a configuration change it is
 * applied again, so the screen keeps the orientation the player chose.
 */
public class URotateLayout extends FrameLayout {
    /**
     * Package-private, so classes of this package can reach it; it starts as portrait.
     */
    int targetOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public URotateLayout(Context context) {
        super(context);
    }

    public URotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public URotateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOrientation(int orientation) {
        targetOrientation = orientation;
        // Outside an Activity the target is still stored, but nothing is requested.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.getRequestedOrientation() != orientation) {
                activity.setRequestedOrientation(orientation);
            }
        }
    }

    /**
     * Portrait becomes landscape and anything else becomes portrait.
     */
    public void toggleOrientation() {
        // Uses the current configuration, not targetOrientation, so the choice follows what is on
        // screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posted rather than run inline, so it runs on a later pass of the UI thread's queue,
        // after this configuration dispatch returns.
        post(new OrientationRunnable(this));
    }
}
