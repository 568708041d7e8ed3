/*
 * Gives access to a SurfaceTexture and lets a host be attached to it.
 */
package com.alvevel.media.ijkplayer;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHolder {
    void setSurfaceTextureHost(ISurfaceTextureHost host);

    SurfaceTexture getSurfaceTexture();

    void setSurfaceTexture(SurfaceTexture st);
}
