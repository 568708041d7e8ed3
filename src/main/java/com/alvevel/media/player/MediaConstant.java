package com.alvevel.media.player;

/**
 *
 * 一些常用的常量
 *
 */
public class MediaConstant {
    /**
     * Prefix for raw resource URIs of the com.alvevel.reading package; append a resource id.
     */
    public static final String RESPRE = "android.resource://com.alvevel.reading/";
}
