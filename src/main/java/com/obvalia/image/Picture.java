/*
 * Abstracts an image that lives in a local cache file and can be fetched from downloadUrl, with
 * plain and blurred placeholder bitmaps to show meanwhile. download starts a fetch, optionally
 * high priority and with progress. Registered listeners receive the picture, a success flag and an
 * error code and message.
 */
package com.obvalia.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.obvalia.network.FileDownloadTask;

/**
 * An image known by id or uri, kept in a local cache file and downloaded on demand. Listeners hear
 * when a download ends.
 */
public interface Picture {

    interface PictureDownloadListener {
        void onPictureDownloadFinish(Picture picture, boolean success, int errorCode, String errorMsg);
    }

    String cachePath();

    Enum getType();

    long getPictureID();

    Bitmap getPlaceholderBitmap();

    Bitmap getBlurPlaceholderBitmap();

    boolean canDownload();

    String downloadUrl();

    void download(Context context, boolean highPriority);

    void download(Context context, boolean highPriority, FileDownloadTask.DownloadProgressListener listener);

    Bitmap getActualBitmap();

    boolean hasLocalFile();

    void registerPictureDownloadListener(PictureDownloadListener listener);

    void unregisterPictureDownloadListener(PictureDownloadListener listener);
}
