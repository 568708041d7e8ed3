/*
 * Image lookup base built on TaskScheduler. Resource bitmaps are held by SoftReference in a
 * SparseArray keyed by resource id, and keyed bitmaps go to the shared BitmapMemCache. keyWith
 * builds the string keys, and checkReference lets subclasses purge maps of references the
 * collector has cleared.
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
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PictureManager extends TaskScheduler {
    private final SparseArray<SoftReference<Bitmap>> mResBitmaps;

    private BitmapMemCache mBitmapMemCache;

    public PictureManager(int threadCount) {
        super(threadCount);
        mResBitmaps = new SparseArray<SoftReference<Bitmap>>();
        mBitmapMemCache = BitmapMemCache.instance();
    }

    public Bitmap getResBitmap(Context context, int resId) {
        // A softly held bitmap may have been reclaimed under memory pressure, in which case it is
        // decoded again below.
        SoftReference<Bitmap> refer = mResBitmaps.get(resId);
        Bitmap value = refer == null ? null : refer.get();

        if (value != null) {
            return value;
        }

        // Resource id 0 is never decoded and returns null. A failed decode is not cached, so it is
        // retried on the next call.
        if (resId != 0) {
            value = BitmapFactory.decodeResource(context.getResources(), resId);

            if (value != null) {
                mResBitmaps.put(resId, new SoftReference<Bitmap>(value));
            }
        }

        return value;
    }

    public Bitmap getBitmap(String bitmapKey) {
        return mBitmapMemCache.getBitmap(bitmapKey);
    }

    public void putBitmap(String bitmapKey, Bitmap bitmap) {
        mBitmapMemCache.putBitmap(bitmapKey, bitmap);
    }

    public void clearCache() {
        mBitmapMemCache.clearCache();
    }

    public static String keyWith(Enum type, String path) {
        // The key is the type name, a dash, then the path: kOrdinaryUri with "a/b.jpg" gives
        // "kOrdinaryUri-a/b.jpg".
        StringBuilder builder = new StringBuilder(type.name());
        builder.append('-').append(path);
        return builder.toString();
    }

    // Drops map entries whose references were cleared, but only when the queue reports any
    @SuppressWarnings("rawtypes")
    protected static void checkReference(ReferenceQueue queue, HashMap map) {
        if (queue.poll() == null) {
            return;
        }

        while (queue.poll() != null);

        // Keys are gathered first and removed afterwards, because removing from a HashMap while
        // iterating its entry set throws ConcurrentModificationException.
        List<Object> keys = new ArrayList<Object>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Reference ref = (Reference) entry.getValue();
            if (ref.get() == null) {
                keys.add(entry.getKey());
            }
        }

        for (Object key : keys) {
            map.remove(key);
        }
    }
}
