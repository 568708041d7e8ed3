/*
 * Adapts an Android MediaFormat to IMediaFormat and tolerates a null wrapped format: lookups then
 * return 0 or null, and toString prints null inside the braces.
 */
package com.alvevel.media.ijkplayer.misc;

import android.media.MediaFormat;

public class AndroidMediaFormat implements IMediaFormat {

    private final MediaFormat mMediaFormat;

    public AndroidMediaFormat(MediaFormat mediaFormat) {
        mMediaFormat = mediaFormat;
    }

    @Override
    public int getInteger(String name) {
        // A null format gives 0, which callers cannot tell apart from a real stored zero.
        if (mMediaFormat == null)
            return 0;

        return mMediaFormat.getInteger(name);
    }

    @Override
    public String getString(String name) {
        if (mMediaFormat == null)
            return null;

        return mMediaFormat.getString(name);
    }

    @Override
    public String toString() {
        // 128 is only the initial capacity; the builder grows as needed, e.g.
        // "…AndroidMediaFormat{null}".
        StringBuilder out = new StringBuilder(128);
        out.append(getClass().getName());
        out.append('{');

        if (mMediaFormat != null) {
            out.append(mMediaFormat.toString());
        } else {
            out.append("null");
        }

        out.append('}');
        return out.toString();
    }
}
