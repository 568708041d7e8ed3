/*
 * Process-wide holder of one BitmapLruCache, created on the first instance() call and reached
 * through string-keyed get, put and clear.
 */
package com.obvalia.image;

import android.graphics.Bitmap;

public class BitmapMemoryCache {

	private BitmapLruCache  mBitmapCache;
	
	private static BitmapMemoryCache sBitmapCache;

	public static BitmapMemoryCache instance() {
		if (sBitmapCache == null) {
			sBitmapCache = new BitmapMemoryCache();
		}
		return sBitmapCache;
	}

    private BitmapMemoryCache() {
        // The budget is one 32nd of the heap limit, e.g. a 256 MiB limit gives 8388608, counted in
        // the unit that getBitmapSize reports.
        mBitmapCache = new BitmapLruCache((int) (Runtime.getRuntime().maxMemory() / 32));
    }

    public void clearCache() {
    	mBitmapCache.evictAll();
    }

    public Bitmap getBitmap(String key) {
		return mBitmapCache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
    	mBitmapCache.put(key, bitmap);
    }
}
