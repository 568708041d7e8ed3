/*
 * Read-only lookup of int and string values by key, with key names for width, height and mime.
 */
package com.alvevel.media.ijkplayer.misc;

public interface IMediaFormat {
    String KEY_WIDTH = "width";
    String KEY_HEIGHT = "height";
    String KEY_MIME = "mime";

    int getInteger(String name);

    String getString(String name);
}
