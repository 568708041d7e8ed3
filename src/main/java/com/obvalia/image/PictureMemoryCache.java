/*
 * Extends TaskScheduler with two in-memory bitmap stores. Decoded pictures go to the shared
 * BitmapMemoryCache singleton under string keys, while resource bitmaps are held by soft
 * references keyed on resource id. A static helper prunes maps whose values are cleared
 * references.
 */
package com.obvalia.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.obvalia.network.TaskScheduler;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PictureMemoryCache extends TaskScheduler {

	private final SparseArray<SoftReference<Bitmap>>	mResBitmaps;
	private BitmapMemoryCache mBitmapMemCache;

    // Drops map entries whose referenced value has been cleared
    protected static void checkReference(ReferenceQueue<?> queue, HashMap<?, ?> map) {
        // Scans only if the queue held a cleared reference; the loop drains the rest, so one scan
        // covers them all. Keys are gathered first and removed afterwards, because removing during
        // the entry iteration would break it. Every map value must be a Reference.
        if (queue.poll() != null)
        {
            while (queue.poll() != null)
                ;
            ArrayList<Object> abandon = new ArrayList<Object>();
            Set<?> entries = map.entrySet();
            for (Object entry : entries) {
                Map.Entry<?, ?> e = (java.util.Map.Entry<?, ?>) entry;
                if (((Reference<?>)e.getValue()).get() == null) {
                    abandon.add(e.getKey());
                }
            }
            
            for (Object object : abandon) {
				map.remove(object);
			}
        }
    }

	public PictureMemoryCache(int capacity) {
		super(capacity);
		mResBitmaps = new SparseArray<SoftReference<Bitmap>>();
		mBitmapMemCache = BitmapMemoryCache.instance();
	}

    public static String keyWith(Enum t, String key) {
        // e.g. Type.kAvatar and "abc" give "kAvatar-abc".
        return new StringBuilder(t.name()).append('-').append(key).toString();
    }

	public void clearCache() {
		mBitmapMemCache.clearCache();
	}

	public Bitmap getBitmap(String key) {
		return mBitmapMemCache.getBitmap(key);
	}

	public Bitmap getResBitmap(Context context, int resId) {
        SoftReference<Bitmap> ref = mResBitmaps.get(resId);
		Bitmap bmp = ref == null ? null : ref.get();
		// Resource id 0 is never decoded and yields null. A reference cleared by the garbage
		// collector leads to a fresh decode.
		if (bmp == null && resId != 0) {
			bmp = BitmapFactory.decodeResource(context.getResources(), resId);
			if (bmp != null) {
				mResBitmaps.put(resId, new SoftReference<Bitmap>(bmp));
			}
		}
		return bmp;
	}

	public void putBitmap(String key, Bitmap bitmap) {
		mBitmapMemCache.putBitmap(key, bitmap);
	}
}
