/*
 * Callback that receives a playback position and the total length of the item.
 */
package com.alvevel.base.widget;

public interface PlayProgressCallback {

    void onPlayProgress(long mills, long length);
}
