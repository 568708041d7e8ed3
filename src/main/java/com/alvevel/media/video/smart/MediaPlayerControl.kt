/*
 * Implements the generic media-control interface by forwarding each call unchanged to the proxy
 * inherited from the lifecycle base, so outside controls drive the same player that the lifecycle
 * callbacks pause and resume.
 */
package com.alvevel.media.video.smart

import com.alvevel.base.inter.IMediaPlayerControl

abstract class MediaPlayerControl : PlayerListener(), IMediaPlayerControl {

    override fun start() { mVideoProxy.start() }

    override fun pause() { mVideoProxy.pause() }

    override fun getDuration(): Int { return mVideoProxy.duration }

    override fun getCurrentPosition(): Int { return mVideoProxy.currentPosition }

    override fun seekTo(pos: Int) { mVideoProxy.seekTo(pos) }

    override fun isPlaying(): Boolean { return mVideoProxy.isPlaying }
}
