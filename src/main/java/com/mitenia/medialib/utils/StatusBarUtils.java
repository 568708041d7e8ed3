/*
 * Holds one static helper that creates a uniquely named temporary picture file for callers to
 * write into.
 */
package com.mitenia.medialib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the media library.
 */
public class StatusBarUtils {

    /**
     * Creates an empty file with the given suffix in the app's external pictures folder, or in the
     * cache folder when no external storage is mounted. Returns null when it cannot be created.
     */
    public static File createTmpFile(Context context, String suffix) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is not available, and the cache
        // folder is used instead.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // A folder that is missing and cannot be created makes the method return null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try {
            // createTempFile adds a random part between the prefix and the suffix, so two calls in
            // the same millisecond still get different files.
            return File.createTempFile("IMG_" + System.currentTimeMillis(), suffix, dir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
