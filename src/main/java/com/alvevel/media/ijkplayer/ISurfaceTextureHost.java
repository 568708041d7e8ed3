/*
 * Callback that receives a SurfaceTexture to release it.
 */
package com.alvevel.media.ijkplayer;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHost {
    void releaseSurfaceTexture(SurfaceTexture st);
}
