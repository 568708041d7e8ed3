/*
 * Hands out Picture objects keyed by type and URL, reusing a cached one while it is still
 * reachable and building a new PictureImpl otherwise. Map entries hold pictures through weak
 * references registered on one shared queue, and each lookup first passes the queue and the map to
 * checkReference.
 */
package com.obvalia.image;

import android.content.Context;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 图片缓存类
 *
 */
public class PictureCache extends PictureMemoryCache {
    /**
     * volatile lets the double-checked creation in instance() publish a fully constructed object
     * to other threads.
     */
    private static volatile PictureCache mInstance;

    private final ReferenceQueue<Picture> mPicCleanQueue = new ReferenceQueue<>();
    private final HashMap<String, WeakReference<Picture>> mPicCaches = new HashMap<>();

    public PictureCache() {
        super(2);
    }

    public static PictureCache instance() {
        if (null == mInstance) {
            synchronized (PictureCache.class) {
                if (null == mInstance) {
                    mInstance = new PictureCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * Long.toString gives keyWith the same string a text URL with those digits would, so both
     * overloads share entries.
     */
    public Picture getPicture(Context content, PictureImpl.Type type, long url) {
        checkReference(mPicCleanQueue, mPicCaches);
        final String keyUrl = keyWith(type, Long.toString(url));
        final WeakReference<Picture> picRef = mPicCaches.get(keyUrl);
        // A cleared reference reads as null, which builds a fresh picture under the same key.
        Picture picture = null == picRef ? null : picRef.get();
        if (null == picture) {
            picture = new PictureImpl(content, type, url, keyUrl);
            mPicCaches.put(keyUrl, new WeakReference<Picture>(picture, mPicCleanQueue));
        }
        return picture;
    }

    public Picture getPicture(Context content, PictureImpl.Type type, String url) {
        String tempUrl = url;
        // A null URL becomes an empty string, so null and "" share one entry.
        if (null == tempUrl) {
            tempUrl = "";
        }
        checkReference(mPicCleanQueue, mPicCaches);
        final String keyUrl = keyWith(type, tempUrl);
        final WeakReference<Picture> picRef = mPicCaches.get(keyUrl);
        Picture picture = null == picRef ? null : picRef.get();
        if (null == picture) {
            picture = new PictureImpl(content, type, tempUrl, keyUrl);
            mPicCaches.put(keyUrl, new WeakReference<>(picture, mPicCleanQueue));
        }
        return picture;
    }
}
