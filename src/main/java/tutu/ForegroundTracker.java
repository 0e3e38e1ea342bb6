/*
 * Holds a weak reference, so a tracked activity can still be garbage-collected. A false call
 * clears the reference only while it still points to that same activity, so an old activity's late
 * pause cannot erase a newer one.
 */
package tutu;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers which activity is in the foreground (between its onResume and onPause).
 */
public final class ForegroundTracker {

    private static WeakReference<Activity> foreground = new WeakReference<Activity>(null);

    public static synchronized void setForeground(Activity activity, boolean inForeground) {
        if (inForeground) {
            foreground = new WeakReference<Activity>(activity);
        } else if (foreground.get() == activity) {
            foreground = new WeakReference<Activity>(null);
        }
    }
}
