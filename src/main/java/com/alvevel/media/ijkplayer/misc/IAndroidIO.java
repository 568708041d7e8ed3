/*
 * Contract for a byte source that is opened by URL, read into a buffer, seeked and closed, each
 * step able to throw IOException.
 */
package com.alvevel.media.ijkplayer.misc;

import java.io.IOException;

public interface IAndroidIO {
    int open(String url) throws IOException;

    int read(byte[] buffer, int size) throws IOException;

    long seek(long offset, int whence) throws IOException;

    int close() throws IOException;
}
