/*
 * Declares one static JNI method taking a byte array and returning a String, implemented in native
 * code.
 */
package com.alvevel.media.ijkplayer.ffmpeg;

public class FFmpegApi {
    public static native String av_base64_encode(byte[] in);
}
