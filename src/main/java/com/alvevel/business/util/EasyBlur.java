/*
 * A builder: with starts a fresh instance, the setters store options and return it, and blur does
 * the work once a bitmap is set, returning null without one. The result has the downscaled size,
 * not the input's.
 */
package com.alvevel.business.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.obvalia.image.BitmapBlur;

/**
 * Blurs a bitmap: scales it down by the given factor, then blurs it with the given radius.
 */
public class EasyBlur {

    public enum BlurPolicy {
        FAST_BLUR
    }

    private final Context mContext;
    private BlurPolicy mPolicy = BlurPolicy.FAST_BLUR;
    private int mScale = 1;
    private int mRadius = 1;
    private Bitmap mBitmap;

    private EasyBlur(Context context) {
        mContext = context;
    }

    public static EasyBlur with(Context context) {
        return new EasyBlur(context);
    }

    public EasyBlur policy(BlurPolicy policy) {
        mPolicy = policy;
        return this;
    }

    public EasyBlur scale(int scale) {
        // Scales below 1 are raised to 1, which keeps the division in blur from being by zero or
        // negative.
        mScale = Math.max(1, scale);
        return this;
    }

    public EasyBlur radius(int radius) {
        mRadius = radius;
        return this;
    }

    public EasyBlur bitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public Bitmap blur() {
        if (mBitmap == null) {
            return null;
        }
        // Integer division with a floor of 1: 1080x720 at scale 4 gives 270x180, and a
        // 3-pixel-wide bitmap at scale 4 still gives width 1.
        int width = Math.max(1, mBitmap.getWidth() / mScale);
        int height = Math.max(1, mBitmap.getHeight() / mScale);
        // With scale 1 and an unchanged size, createScaledBitmap can hand back the input bitmap
        // itself, which the identity check below tells apart.
        Bitmap scaled = Bitmap.createScaledBitmap(mBitmap, width, height, true);
        // The scaled copy is ours, so the blur may write into it.
        return BitmapBlur.fastBlur(scaled, mRadius, scaled != mBitmap);
    }
}
