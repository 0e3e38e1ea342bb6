/*
 * Both references are fixed at construction. onAnimationUpdate ignores its animation argument and
 * forwards the stored wrapper once per frame, on whatever thread the animator delivers its
 * updates.
 */
package tutu;

import android.animation.ValueAnimator;

/**
 * Hands every frame of the wrapped ValueAnimator to a ResponseConsumer, passing the handle, not
 * the ValueAnimator.
 */
class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    final ValueAnimatorProvider.AnimatorWrapper wrapper;
    final ResponseConsumer listener;

    AnimatorUpdateAdapter(ValueAnimatorProvider.AnimatorWrapper wrapper, ResponseConsumer listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        listener.accept(wrapper);
    }
}
