/*
 * Moves one floating icon along a path and fades it out: a ValueAnimator whose animated value is a
 * PointF calls this on every frame, which places the ImageView at that point and lowers its alpha
 * as the animation advances.
 */
package com.lanvelor.platform.hgtv.present;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.ImageView;

/**
 * 动画 更新事件
 */
class FloatingIconUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PresentAnimationLayout layout;
    final ImageView iconView;

    FloatingIconUpdateListener(PresentAnimationLayout layout, ImageView iconView) {
        this.layout = layout;
        this.iconView = iconView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce PointF values (for example through a PointF evaluator); any
        // other value type makes this cast throw ClassCastException.
        PointF pointF = (PointF) animation.getAnimatedValue();
        iconView.setX(pointF.x);
        iconView.setY(pointF.y);
        // Alpha falls linearly with the animated fraction. A fraction of 0.25 gives alpha 0.75,
        // and the icon is fully transparent when the animation ends.
        iconView.setAlpha(1f - animation.getAnimatedFraction());
    }

}
