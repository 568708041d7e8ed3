/*
 * Holds one public, static, mutable boolean flag that starts true.
 */
package com.alvevel.media.ijkplayer.pragma;

public class Pragma {

    public static boolean ENABLE_VERBOSE = true;
}
