/*
 * Exposes the custom camera layout id as a constant; the class cannot be instantiated.
 */
package com.mitenia.medialib;

/**
 * Layouts of the media library, as R.layout values.
 */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static final int activity_custom_camera = R.layout.activity_custom_camera;
}
