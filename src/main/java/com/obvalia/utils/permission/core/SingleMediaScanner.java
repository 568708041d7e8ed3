/*
 * Creating an instance starts the whole scan: the constructor connects, the connected callback
 * asks for a scan of the file's absolute path, and the completion callback disconnects, so each
 * instance scans exactly one file.
 */
package com.obvalia.utils.permission.core;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/** Scans one saved file into the media library as soon as it is made, then disconnects. */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private final MediaScannerConnection mConnection;
    private final File mFile;

    public SingleMediaScanner(Context context, File file) {
        mFile = file;
        mConnection = new MediaScannerConnection(context, this);
        mConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        mConnection.scanFile(mFile.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mConnection.disconnect();
    }
}
