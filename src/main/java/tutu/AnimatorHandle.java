/*
 * Declares the controls only. Callers set target, duration and listeners, then call start or
 * cancel, and read getProgress for the 0..1 fraction.
 */
package tutu;

import android.view.View;

/**
 * One animation from 0 to 1 as ViewCompatHelper.getCompat hands it out: a target view, a duration,
 * listeners for its start/end/cancel/repeat (StatusCallback) and for each frame (ResponseConsumer),
 * and the fraction done so far.
 */
public interface AnimatorHandle {

    void setTarget(View view);

    void addListener(StatusCallback statusCallback);

    void setDuration(long duration);

    void start();

    void cancel();

    void addUpdateListener(ResponseConsumer listener);

    float getProgress();
}
