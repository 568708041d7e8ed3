/*
 * load wraps each request in an Info, files it in mPending under its tag and queues it as a
 * message; handleMessage decodes it and posts the bitmap to the main looper. mPending is the only
 * shared state, touched from caller threads, the worker and the main thread, so every access locks
 * it. Cancellation is a per-Info flag set by a newer load with the same tag or by cancelLoad. It
 * is checked before the decode and again before delivery, so a listener only hears the newest live
 * request for a tag.
 */
package com.obvalia.account;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;

import com.obvalia.utils.LogEx;
import com.obvalia.utils.MessageThread;

import java.util.HashMap;

/**
 * Loads media-store thumbnails of local pictures and videos on the MessageThread worker and hands
 * each one to its listener on the main thread, together with the identity it was asked with.
 */
public class AsyncThumbnailLoader extends MessageThread {

    public interface AsyncThumbnailLoaderListener {
        void onThumbnailLoadFinish(Object thumbnailIdentify, Bitmap thumbnail);
    }

    /**
     * Downsampling target for the file fallback; e.g. a 4000x3000 image gives inSampleSize
     * 4000/512 = 7.
     */
    private static final int kMaxSideLen = 512;

    /**
     * The cancelled flag is written under the mPending lock but read without it in handleMessage,
     * hence volatile.
     */
    private static class Info {
        Object tag;
        boolean isImage;
        long mediaId;
        String path;
        AsyncThumbnailLoaderListener listener;
        volatile boolean cancelled;
    }

    private final ContentResolver mResolver;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final HashMap<Object, Info> mPending = new HashMap<>();

    public AsyncThumbnailLoader(ContentResolver resolver) {
        mResolver = resolver;
    }

    /**
     * A newer load with the same identity replaces an older one that has not finished.
     */
    public void load(Object tag, boolean isImage, long mediaId, String path,
                     AsyncThumbnailLoaderListener listener) {
        // A null listener queues nothing and leaves any earlier request for the same tag
        // untouched.
        if (listener == null) {
            return;
        }
        Info info = new Info();
        info.tag = tag;
        info.isImage = isImage;
        info.mediaId = mediaId;
        info.path = path;
        info.listener = listener;
        synchronized (mPending) {
            // put hands back the displaced request; flagging it means its decode or its delivery
            // is dropped.
            Info old = mPending.put(tag, info);
            if (old != null) {
                old.cancelled = true;
            }
        }
        Message msg = Message.obtain();
        msg.obj = info;
        sendMessage(msg);
    }

    /**
     * A decode already under way still runs to the end, but its result is discarded on the main
     * thread.
     */
    public void cancelLoad(Object tag) {
        synchronized (mPending) {
            Info old = mPending.remove(tag);
            if (old != null) {
                old.cancelled = true;
            }
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        final Info info = (Info) msg.obj;
        if (info.cancelled) {
            return;
        }
        final Bitmap bitmap = loadThumbnail(info);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mPending) {
                    // Checked again under the lock because cancellation can happen while decoding;
                    // an uncancelled Info is still the one mapped to its tag, so removing by tag
                    // removes exactly this entry.
                    if (info.cancelled) {
                        return;
                    }
                    mPending.remove(info.tag);
                }
                // Called outside the lock; bitmap is null when neither the media store nor the
                // file yielded one.
                info.listener.onThumbnailLoadFinish(info.tag, bitmap);
            }
        });
    }

    /**
     * Exceptions and out-of-memory errors are logged and turn into a null result.
     */
    private Bitmap loadThumbnail(Info info) {
        Bitmap bitmap = null;
        try {
            if (info.isImage) {
                bitmap = MediaStore.Images.Thumbnails.getThumbnail(mResolver, info.mediaId,
                        MediaStore.Images.Thumbnails.MINI_KIND, null);
            } else {
                bitmap = MediaStore.Video.Thumbnails.getThumbnail(mResolver, info.mediaId,
                        MediaStore.Video.Thumbnails.MINI_KIND, null);
            }
            // Without a media-store thumbnail the file itself is decoded, downsampled.
            if (bitmap == null && info.path != null) {
                if (info.isImage) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(info.path, options);
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = Math.max(1,
                            Math.max(options.outWidth, options.outHeight) / kMaxSideLen);
                    bitmap = BitmapFactory.decodeFile(info.path, options);
                } else {
                    bitmap = ThumbnailUtils.createVideoThumbnail(info.path,
                            MediaStore.Video.Thumbnails.MINI_KIND);
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            LogEx.e(e.toString());
        }
        return bitmap;
    }
}
