/*
 * Supplies animation handles backed by Android's ValueAnimator. createModel wraps a fresh 0-to-1
 * float animator in AnimatorWrapper. The wrapper's addListener installs an
 * AnimatorCallbackListener that maps animator lifecycle events onto StatusCallback. bindView
 * applies one cached interpolator to a view's property animator.
 */
package tutu;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

class ValueAnimatorProvider implements ViewModelProvider {
    private TimeInterpolator interpolator;

    @Override
    public AnimatorHandle createModel() {
        ValueAnimator _animator = ValueAnimator.ofFloat(0, 1);
        return new AnimatorWrapper(_animator);
    }

    @Override
    public void bindView(View view) {
        // The interpolator is taken once from a throwaway ValueAnimator and reused for every later
        // view.
        if (this.interpolator == null) {
            android.animation.Animator animator = new ValueAnimator();
            this.interpolator = animator.getInterpolator();
        }
        view.animate().setInterpolator(this.interpolator);
    }

    /**
     * Maps start to onOpen, end to onClose, cancel to onError and repeat to onMessage, always
     * passing the wrapper rather than the Android animator. Because Android calls onAnimationEnd
     * after onAnimationCancel, a cancelled animation reports onError and then onClose.
     */
    static class AnimatorCallbackListener implements android.animation.Animator.AnimatorListener {

        final AnimatorHandle animator;
        final StatusCallback callback;

        public AnimatorCallbackListener(
                StatusCallback callback,
                AnimatorHandle _animator) {
            this.callback = callback;
            this.animator = _animator;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            this.callback.onOpen(this.animator);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            this.callback.onClose(this.animator);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            this.callback.onError(this.animator);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            this.callback.onMessage(this.animator);
        }
    }

    static class AnimatorWrapper implements AnimatorHandle {
        final android.animation.Animator animator;

        public AnimatorWrapper(Animator keyAnimator) {
            this.animator = keyAnimator;
        }

        @Override
        public void setTarget(View view) {
            this.animator.setTarget(view);
        }


        @Override
        public void addListener(StatusCallback statusCallback) {
            // Each call adds a new listener, so registering the same callback twice delivers each
            // event twice.
            this.animator.addListener(new AnimatorCallbackListener(statusCallback, this));
        }

        @Override
        public void setDuration(long duration) {
            this.animator.setDuration(duration);
        }

        @Override
        public void start() {
            this.animator.start();
        }

        @Override
        public void cancel() {
            this.animator.cancel();
        }

        @Override
        public void addUpdateListener(ResponseConsumer listener) {
            // Update listeners are attached only when the wrapped animator is a ValueAnimator;
            // otherwise the call does nothing.
            if (this.animator instanceof ValueAnimator) {
                ValueAnimator animator = (ValueAnimator) this.animator;
                animator.addUpdateListener(new AnimatorUpdateAdapter(this, listener));
            }
        }

        @Override
        public float getProgress() {
            android.animation.Animator keyAnimator = this.animator;
            // Returns the animated fraction, from 0 to 1; createModel always wraps a
            // ValueAnimator, so the cast holds for handles it creates.
            ValueAnimator animator = (ValueAnimator) keyAnimator;
            return animator.getAnimatedFraction();
        }
    }
}
