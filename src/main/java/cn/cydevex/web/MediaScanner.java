/*
 * Starts a media scan of one file as a side effect of construction; the object holds no state
 * afterwards.
 */
package cn.cydevex.web;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Tells the media store about a saved file so that the gallery shows it; scanning starts at once.
 */
public class MediaScanner {

    public MediaScanner(Context context, File file) {
        // A null context or file means no scan is started.
        if (context == null || file == null) {
            return;
        }
        // The application context keeps the scan from holding an activity, and the null type and
        // callback leave the MIME type to the scanner and ask for no completion notice.
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, null, null);
    }
}
