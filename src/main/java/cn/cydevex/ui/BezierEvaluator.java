/*
 * Computes points on a quadratic Bézier curve between an animation's start and end Points around
 * one fixed control point.
 */
package cn.cydevex.ui;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * 贝塞尔曲线计算
 * 二阶贝塞尔
 */
public class BezierEvaluator implements TypeEvaluator<Point> {

    private Point mControlPoint; //控制点

    public BezierEvaluator(Point controlPoint) {
        mControlPoint = controlPoint;
    }

    @Override
    public Point evaluate(float t, Point startValue, Point endValue) {

        Point point = new Point();

        // Each axis is (1-t)²·start + 2t(1-t)·control + t²·end, truncated to int; start (0,0),
        // control (100,0), end (100,100) at t=0.5 gives (75,25).
        point.x = (int) (startValue.x * (1 - t) * (1 - t) + 2 * mControlPoint.x * t * (1 - t)
                + endValue.x * t * t);
        point.y = (int) (startValue.y * (1 - t) * (1 - t) + 2 * mControlPoint.y * t * (1 - t)
                + endValue.y * t * t);
        return point;

    }

}
