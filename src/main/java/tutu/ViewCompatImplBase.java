/*
 * Supplies animator handles that run on posted Runnables instead of property animators:
 * createModel returns a new AnimationHolder on every call, and bindView leaves the view untouched.
 * A holder needs setTarget before start, because start and cancel post to that view and remove
 * from it. Listeners are called from copies of their lists, so one may add listeners while being
 * called without disturbing the loop in progress.
 */
package tutu;

import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The provider ViewCompatHelper picks below API 12, where there are no property animators. Each
 * handle steps its own progress from 0 to 1 on the target view's queue (AnimationStepRunnable).
 * Views get no interpolator here.
 */
class ViewCompatImplBase implements ViewModelProvider {

    @Override
    public void bindView(View view) {
    }

    @Override
    public AnimatorHandle createModel() {
        return new AnimationHolder();
    }

    static class AnimationHolder implements AnimatorHandle {
        final List<StatusCallback> listeners = new ArrayList<>();
        final List<ResponseConsumer> updateListeners = new ArrayList<>();
        final Runnable frameRunnable = new AnimationStepRunnable(this);
        View view;
        // 300 ms, the default of the ValueAnimator the API 12 provider uses.
        long duration = 300;
        long startTime;
        float progress;
        private boolean running;

        /**
         * The holder's clock; start takes startTime from it.
         */
        long elapsedTime() {
            return AnimationUtils.currentAnimationTimeMillis();
        }

        void applyProgress() {
            for (ResponseConsumer listener : new ArrayList<>(updateListeners)) {
                listener.accept(this);
            }
        }

        /**
         * Clears running before onClose, so a listener that calls cancel from onClose finds
         * nothing to cancel.
         */
        void onAnimationEnd() {
            running = false;
            for (StatusCallback listener : new ArrayList<>(listeners)) {
                listener.onClose(this);
            }
        }

        @Override
        public void setTarget(View view) {
            this.view = view;
        }

        @Override
        public void addListener(StatusCallback statusCallback) {
            listeners.add(statusCallback);
        }

        @Override
        public void setDuration(long duration) {
            this.duration = duration;
        }

        @Override
        public void start() {
            // Sets running, resets progress and startTime, sends onOpen, and only then posts the
            // first step 16 ms later, so onOpen always comes before that step.
            running = true;
            progress = 0;
            startTime = elapsedTime();
            for (StatusCallback listener : new ArrayList<>(listeners)) {
                listener.onOpen(this);
            }
            view.postDelayed(frameRunnable, 16);
        }

        /** Like ValueAnimator: a running animation reports onError and then onClose. */
        @Override
        public void cancel() {
            // A handle that was never started, or has already ended, sends nothing.
            if (!running) {
                return;
            }
            // The pending step is removed first, so this run takes no further step after onError
            // and onClose.
            view.removeCallbacks(frameRunnable);
            for (StatusCallback listener : new ArrayList<>(listeners)) {
                listener.onError(this);
            }
            onAnimationEnd();
        }

        @Override
        public void addUpdateListener(ResponseConsumer listener) {
            updateListeners.add(listener);
        }

        @Override
        public float getProgress() {
            return progress;
        }
    }
}
