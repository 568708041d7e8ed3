/*
 * Process-wide bitmap memory cache: one lazily created instance wraps a BitmapLruCache and
 * forwards get, put and evict-all to it.
 */
package com.obvalia.image;

import android.graphics.Bitmap;

public class BitmapMemCache {

    private BitmapLruCache mBitmapCache;

    private BitmapMemCache() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // The limit is one thirty-second of the heap ceiling, so a 256 MB maxMemory gives 8388608.
        mBitmapCache = new BitmapLruCache((int) (maxMemory / 32));
    }

    private static BitmapMemCache sBitmapCache;

    public static BitmapMemCache instance() {
        if (sBitmapCache == null) {
            sBitmapCache = new BitmapMemCache();
        }

        return sBitmapCache;
    }

    public Bitmap getBitmap(String bitmapKey) {
        return mBitmapCache.get(bitmapKey);
    }

    public void putBitmap(String bitmapKey, Bitmap bitmap) {
        mBitmapCache.put(bitmapKey, bitmap);
    }

    public void clearCache() {
        mBitmapCache.evictAll();
    }

}
