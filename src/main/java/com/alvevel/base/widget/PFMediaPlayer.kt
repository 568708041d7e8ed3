/*
 * Plays audio from a URL or an app asset through one reused VoiceExoPlayer and reports its
 * lifecycle through onMediaPlayerStatusChanged. The player is created on the first play call, with
 * this object registered as its prepared, error and completion listener. As a result, IDLE is
 * reported before loading, PREPARED comes before an automatic start, and COMPLETE comes at the
 * end. release drops the player, so the next play builds and wires a new one.
 */
package com.alvevel.base.widget

import android.content.Context
import android.net.Uri
import androidx.media3.datasource.AssetDataSource
import androidx.media3.datasource.DataSpec
import com.alvevel.media.ijkplayer.BaseMediaPlayer

class PFMediaPlayer : BaseMediaPlayer.OnCompletionListener,
    BaseMediaPlayer.OnPreparedListener,
    BaseMediaPlayer.OnErrorListener {
    fun interface PlayerStatusListener {
        fun onPlayerStatusChanged(status: VoicePlayerStatus?)
    }

    enum class VoicePlayerStatus {
        IDLE,
        PREPARED,
        PLAYING,
        PAUSE,
        STOP,
        COMPLETE
    }

    var mPlayer: VoiceExoPlayer? = null
    private var mContext: Context? = null

    // 播放状态变更监听器（可为 null）
    var onMediaPlayerStatusChanged: PlayerStatusListener? = null


    /**
     * A null url does nothing, not even an IDLE report; only the application context is kept.
     */
    fun play(mContext: Context, url: String?) {
        this.mContext = mContext.applicationContext
        if (url != null) {
            if (mPlayer == null) {
                mPlayer = VoiceExoPlayer()
                mPlayer?.setOnPreparedListener(this)
                mPlayer?.setOnErrorListener(this)
                mPlayer?.setOnCompletionListener(this)
            }
            this.onMediaPlayerStatusChanged?.onPlayerStatusChanged(
                VoicePlayerStatus.IDLE
            )
            mPlayer?.play(mContext, url)
        }
    }

    fun playAssetMusic(mContext: Context, uri: String) {
        // 构造 Uri：asset:///filePath
        val assetUri = Uri.parse("asset:///$uri")
        val bm = DataSpec.Builder()
            .setUri(assetUri)
            .build()

        val assetDataSource = AssetDataSource(mContext)
        assetDataSource.open(bm)

        play(mContext, assetDataSource.uri!!.toString())
    }

    fun start() {
        mPlayer?.start()
    }

    fun pause() {
        mPlayer?.pause()
    }

    fun stop() {
        mPlayer?.pause()
    }

    /**
     * Playback starts as soon as preparation finishes, so callers do not need to call start
     * themselves.
     */
    override fun onPrepared(mp: BaseMediaPlayer?) {
        this.onMediaPlayerStatusChanged?.onPlayerStatusChanged(
            VoicePlayerStatus.PREPARED
        )
        start()
    }

    override fun onCompletion(mp: BaseMediaPlayer?) {
        this.onMediaPlayerStatusChanged?.onPlayerStatusChanged(
            VoicePlayerStatus.COMPLETE
        )
    }

    fun isPlaying(): Boolean {
        return mPlayer != null && mPlayer?.isPlaying == true
    }

    /**
     * No status is reported for errors.
     */
    override fun onError(mp: BaseMediaPlayer?, what: Int, extra: Int): Boolean {
        return true
    }

    fun release() {
        mPlayer?.forceStop()
        mPlayer = null
    }
}
