/*
 * Shared cache of Picture objects keyed by keyWith(type, id or path). Each getPicture first purges
 * entries whose Picture was collected. It then returns the live instance for the key, or creates a
 * PictureImpl and stores it under a WeakReference tied to mPicCleanQueue. Pictures thus stay
 * shared while anyone holds them and drop out once none do.
 */
package com.obvalia.image;

import android.content.Context;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class PictureManagerImpl extends PictureManager {
    private final ReferenceQueue<Picture> mPicCleanQueue;
    private final HashMap<String, WeakReference<Picture>> mPicCaches;

    public PictureManagerImpl() {
        // Passes a thread count of two to TaskScheduler.
        super(2);
        mPicCleanQueue = new ReferenceQueue<Picture>();
        mPicCaches = new HashMap<String, WeakReference<Picture>>();
    }

    private static volatile PictureManagerImpl mInstance = null;

    public static PictureManagerImpl instance() {
        // Double-checked locking; the volatile field makes a fully built instance visible to other
        // threads.
        if (mInstance == null) {
            synchronized (PictureManagerImpl.class) {
                if (mInstance == null) {
                    mInstance = new PictureManagerImpl();
                }
            }
        }
        return mInstance;
    }

    public Picture getPicture(Context context, PictureImpl.Type type,
            long pictureId) {
        checkReference(mPicCleanQueue, mPicCaches);

        String key = keyWith(type, Long.toString(pictureId));
        WeakReference<Picture> ref = mPicCaches.get(key);
        Picture pic = ref == null ? null : ref.get();
        if (pic == null) {
            pic = new PictureImpl(context, type, pictureId, key);
            // Registering with the queue is what lets a later checkReference notice the collection
            // and remove this key.
            mPicCaches.put(key, new WeakReference<Picture>(pic, mPicCleanQueue));
        }

        return pic;
    }

    public Picture getPicture(Context context, PictureImpl.Type type,
            String path) {
        // Without this, the StringBuilder in keyWith would append "null" and collide with a
        // literal "null" path.
        if (path == null) {
            path = "";
        }
        checkReference(mPicCleanQueue, mPicCaches);

        String key = keyWith(type, path);
        WeakReference<Picture> ref = mPicCaches.get(key);
        Picture pic = ref == null ? null : ref.get();
        if (pic == null) {
            pic = new PictureImpl(context, type, path, key);
            mPicCaches.put(key, new WeakReference<Picture>(pic, mPicCleanQueue));
        }

        return pic;
    }
}
