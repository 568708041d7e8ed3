/*
 * Collects the player and proxy callback interfaces into one base whose default bodies only log,
 * so subclasses override just the events they pass elsewhere. It sits between the lifecycle base
 * and the media-control layer in the inheritance chain, and the proxy sees a single listener
 * object.
 */
package com.alvevel.media.video.smart

import android.util.Log
import com.alvevel.media.ijkplayer.IMediaPlayer
import com.alvevel.media.video.controller.MediaState
import com.alvevel.media.video.controller.VideoProxy

abstract class PlayerListener : MediaLifeCycleControl(), IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, VideoProxy.OnPlayStateChangedListener,
        VideoProxy.OnPlayProgressListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnVideoSizeChangedListener {
    override fun onPrepared(mp: IMediaPlayer?) {
        Log.i("Morgan", "PlayerListener onPrepared")
    }

    override fun onSeekComplete(mp: IMediaPlayer?) {
        Log.i("Morgan", "PlayerListener onSeekComplete")
    }

    override fun onCompletion(mp: IMediaPlayer?) {
        Log.i("Morgan", "PlayerListener onCompletion")
    }

    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        Log.i("Morgan", "PlayerListener onError:what" + what + "," + extra)
        // Returning true marks the error as handled to the code that invoked the listener.
        return true
    }

    override fun onPlayStateChanged(state: MediaState?) {
        Log.i("Morgan", "PlayerListener onPlayStateChanged $state")
    }

    /**
     * Left empty, so progress ticks, which arrive at the proxy's update interval, produce no
     * output unless a subclass overrides this.
     */
    override fun onPlayProgress(currentMills: Int, totalMills: Int) {

    }

    override fun onVideoSizeChanged(
        mp: IMediaPlayer?, width: Int, height: Int, sar_num: Int, sar_den: Int
    ) {
        Log.i("Morgan", "PlayerListener onVideoSizeChanged $width,$height")
    }
}
