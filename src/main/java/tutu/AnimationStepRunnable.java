/*
 * Runs one animation frame on the view: it sets progress from elapsed time, applies it, and
 * reposts itself until progress reaches 1.
 */
package tutu;

class AnimationStepRunnable implements java.lang.Runnable {
    final ViewCompatImplBase.AnimationHolder holder;

    AnimationStepRunnable(ViewCompatImplBase.AnimationHolder holder) {
        this.holder = holder;
    }

    public void run() {
        float timeElapsed = (float) (holder.elapsedTime() - holder.startTime);
        // Fraction of the duration elapsed. For example, 150 of 300 gives 0.5. A zero duration
        // with positive elapsed time gives infinity, which the clamp turns into 1.
        float timeElapsedSec = timeElapsed / holder.duration;

        // Clamp to the end once the duration has passed or the view has been detached.
        if (timeElapsedSec > 1.0f || holder.view.getParent() == null) {
            timeElapsedSec = 1.0f;
        }

        holder.progress = timeElapsedSec;
        holder.applyProgress();

        if (holder.progress < 1.0f) {
            // Reposts after 16 ms, roughly one frame at 60 per second.
            holder.view.postDelayed(holder.frameRunnable, 16);
        } else {
            // onAnimationEnd runs once, on the frame that reaches 1.
            holder.onAnimationEnd();
        }
    }
}
