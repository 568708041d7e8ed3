/*
 * Decodes an image file into a bitmap whose larger side is bounded, and hands it back through a
 * listener. loadImage packs the request into an Info and sends it as a message. The handleMessage
 * override reads the EXIF rotation, decodes a subsampled RGB_565 bitmap and passes it to
 * BitmapBlur.rotateAndScale. It then posts the same Info to CallbackHandler, which calls the
 * listener and logs the time since the request.
 */
package com.obvalia.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;

import com.obvalia.image.BitmapBlur;
import com.obvalia.utils.LogEx;
import com.obvalia.utils.MessageThread;

public class AsyncImageLoader extends MessageThread {

    public interface Listener {
        void imageLoadFinish(Object tag, Bitmap bitmap);
    }

    /**
     * Carries one request from loadImage to the callback; handleMessage fills in bitmap, which
     * stays null if decoding fails.
     */
    private static class Info {
        String path;
        Object tag;
        int maxSideLen;
        long startTime;
        Listener listener;

        Bitmap bitmap;

        Info() {
            this.startTime = System.currentTimeMillis();
        }
    }

    /**
     * The no-argument Handler constructor binds this to the Looper of the thread that creates the
     * loader, so listeners run on that thread.
     */
    private static class CallbackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Info info = (Info) msg.obj;
            long cost = System.currentTimeMillis() - info.startTime;
            LogEx.i("path: " + info.path + ", cost millis: " + cost);
            info.listener.imageLoadFinish(info.tag, info.bitmap);
            // Dropping the reference means Info no longer holds the bitmap once the listener has
            // it.
            info.bitmap = null;
        }
    }

    private final CallbackHandler callbackHandler = new CallbackHandler();

    public void loadImage(String path, Object tag, int maxSideLen, Listener listener) {
        // A request without a path or a listener is dropped, so no callback ever comes for it.
        if (path == null || listener == null) {
            return;
        }

        Info info = new Info();
        info.path = path;
        info.tag = tag;
        info.maxSideLen = maxSideLen;
        info.listener = listener;

        Message msg = Message.obtain();
        msg.obj = info;
        sendMessage(msg);
    }

    @Override
    protected void handleMessage(Message msg) {
        Info info = (Info) msg.obj;

        // step 1. check exif orientation
        int orientation = 0;
        // A missing tag gives -1, and normal or flipped values leave orientation at 0; any error
        // while reading the file is swallowed, which also leaves 0.
        try {
            ExifInterface exif = new ExifInterface(info.path);
            int o = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (o != -1) {
                if (o == ExifInterface.ORIENTATION_ROTATE_180) {
                    orientation = 180;
                } else if (o == ExifInterface.ORIENTATION_ROTATE_90) {
                    orientation = 90;
                } else if (o == ExifInterface.ORIENTATION_ROTATE_270) {
                    orientation = 270;
                }

            }
        } catch (Exception ignored) {
        }

        // step 2. check bitmap bounds
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(info.path, options);

        // step 3. calc sampling size
        options.inJustDecodeBounds = false;
        // Integer division per side: a 4000x3000 file with maxSideLen 1000 gives max(4, 3) = 4 and
        // decodes at 1000x750. A smaller file gives 0, which decodes at full size.
        options.inSampleSize = Math.max(options.outWidth / info.maxSideLen, options.outHeight / info.maxSideLen);
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            // step 4. sampling and scale
            info.bitmap = BitmapFactory.decodeFile(info.path, options);
            info.bitmap = BitmapBlur.rotateAndScale(info.bitmap, orientation, info.maxSideLen, true);
        } catch (OutOfMemoryError e) {
            LogEx.e(e.toString());
        }

        if (info.bitmap == null) {
            LogEx.d("decodeFile failed, path: " + info.path);
        }

        Message resultMsg = Message.obtain();
        resultMsg.obj = info;
        callbackHandler.sendMessage(resultMsg);
    }

}
