/*
 * One static list, shared by every instance, holds each activity from onActivityCreated until
 * onActivityDestroyed. The other lifecycle callbacks do nothing. finishAll calls finish on every
 * activity still listed.
 */
package tutu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's created activities (registered on the Application by AppInitializer) so that
 * exiting the app can finish them all.
 */
public final class AppManager implements Application.ActivityLifecycleCallbacks {

    /**
     * A plain ArrayList with no locking. The lifecycle callbacks that change it arrive on the main
     * thread.
     */
    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void finishAll() {
        // Iterates over a copy because finishing can lead to onActivityDestroyed removing entries
        // from the live list. Iterating the live list could then throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
