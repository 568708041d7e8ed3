/*
 * Clips a ConstraintLayout's drawing to a rectangle with rounded corners whose radii come from XML
 * attributes. init reads the radii in pixels, setAllRadius fills unset corners from the shared
 * radius, and onDraw builds the outline and clips the canvas before the superclass draws. The
 * one-argument constructor skips init, so a view built in code keeps every radius at zero and is
 * clipped only to its own bounds.
 */
package com.alvevel.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.StyleableResources;

public class RoundConstraintLayout extends ConstraintLayout {
    private Path path = new Path();
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int leftBottomRadius;
    private int rightBottomRadius;

    public RoundConstraintLayout(Context context) {
        super(context);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableResources.RoundConstraintLayout);
        radius = array.getDimensionPixelOffset(StyleableResources.RoundConstraintLayout_rc_r, 0);
        leftTopRadius = array.getDimensionPixelOffset(StyleableResources.RoundConstraintLayout_rc_ltr, 0);
        rightTopRadius = array.getDimensionPixelOffset(StyleableResources.RoundConstraintLayout_rc_rtr, 0);
        leftBottomRadius = array.getDimensionPixelOffset(StyleableResources.RoundConstraintLayout_rc_lbr, 0);
        rightBottomRadius = array.getDimensionPixelOffset(StyleableResources.RoundConstraintLayout_rc_rbr, 0);
        array.recycle();
        setAllRadius();
        // A ViewGroup without a background skips onDraw, where the corners are clipped.
        setWillNotDraw(false);
    }

    // Corners without their own radius fall back to the shared radius.
    private void setAllRadius() {
        // A corner set to 0 can't be told from an unset one, so it also takes the shared radius;
        // rc_r of 16 with rc_ltr of 4 gives 4 top-left and 16 elsewhere.
        if (radius == 0) return;
        if (leftTopRadius == 0) leftTopRadius = radius;
        if (rightTopRadius == 0) rightTopRadius = radius;
        if (leftBottomRadius == 0) leftBottomRadius = radius;
        if (rightBottomRadius == 0) rightBottomRadius = radius;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping needs the view to be strictly wider than its widest left corner plus its widest
        // right corner, and likewise in height; left radii of 20 and right radii of 10 give w =
        // 30, so a view 30 px wide is drawn unclipped.
        int w = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int h = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        int width = getWidth();
        int height = getHeight();
        if (width > w && height > h) {
            // The path field is reused on every draw, so it is cleared before being rebuilt for
            // the current size.
            path.reset();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            // Each corner is a quadratic curve with the view's corner point as control, which only
            // approximates a circular arc.
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }
}
