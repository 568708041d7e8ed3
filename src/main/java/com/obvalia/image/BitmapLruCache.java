/*
 * Bounds a bitmap cache by total size: each entry is weighed by BitmapBlur.getBitmapSize, in the
 * same unit as maxSize.
 */
package com.obvalia.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.obvalia.utils.Logger;

public class BitmapLruCache extends LruCache<Object, Bitmap> {

    public BitmapLruCache(int maxSize) {
        super(maxSize);

        Logger.i("maxSize: " + maxSize);
    }

    @Override
    protected int sizeOf(Object key, Bitmap value) {
        return BitmapBlur.getBitmapSize(value);
    }
};
