/*
 * Moves a PointF along a cubic Bézier curve for an animator. The two control points are fixed at
 * construction, and the animator supplies the start point, the end point and the fraction.
 */
package com.lanvelor.platform.hgtv.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {
    PointF control1;
    PointF control2;

    @Override
    public Object evaluate(float fraction, Object startValue,
                           Object endValue) {
        // Start and end values must be PointF, or the casts throw ClassCastException.
        PointF startPoint = (PointF) startValue;
        PointF endPoint = (PointF) endValue;
        return interpolate(fraction, startPoint, endPoint);
    }

    public BezierEvaluator(PointF cp1, PointF cp2) {
        control1 = cp1;
        control2 = cp2;
    }

    /**
     * 三阶贝塞尔曲线
     * p0 起始点
     * control1 控制点1
     * control2 控制点2
     * p3 结束点
     */
    public PointF interpolate(float t, PointF p0, PointF p3) {
        PointF point = new PointF();
        // Bernstein weights: at t = 0.5 the point is 0.125·p0 + 0.375·control1 + 0.375·control2 +
        // 0.125·p3, and t = 0 or t = 1 gives p0 or p3 exactly.
        point.x = p0.x * (1 - t) * (1 - t) * (1 - t) + 3 * control1.x * t * (1 - t) * (1 - t) + 3 * control2.x * (1 - t) * t * t + p3.x * t * t * t;
        point.y = p0.y * (1 - t) * (1 - t) * (1 - t) + 3 * control1.y * t * (1 - t) * (1 - t) + 3 * control2.y * (1 - t) * t * t + p3.y * t * t * t;
        return point;
    }
}
