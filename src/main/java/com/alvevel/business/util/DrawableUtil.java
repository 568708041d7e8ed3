/*
 * Factory methods that each return a new GradientDrawable with a corner radius in pixels and a
 * solid fill, a stroke, or both; color strings go through Color.parseColor, which throws
 * IllegalArgumentException for text it cannot parse.
 */
package com.alvevel.business.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 圆角纯色/描边背景
 */
public class DrawableUtil {

    public static GradientDrawable getGradientDrawable(int radius, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }

    public static GradientDrawable getGradientDrawable(int radius, int strokeWidth, String strokeColor, String color) {
        // Builds the filled drawable first, then adds the stroke on its edge.
        GradientDrawable drawable = getGradientDrawable(radius, color);
        drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        return drawable;
    }

    public static GradientDrawable getGradientStrokeDrawable(int radius, String strokeColor, int strokeWidth) {
        return getGradientStrokeDrawableWithRes(radius, Color.parseColor(strokeColor), strokeWidth);
    }

    /**
     * No fill is set, so only the outline shows; strokeColor here is an already resolved color
     * int.
     */
    public static GradientDrawable getGradientStrokeDrawableWithRes(int radius, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
