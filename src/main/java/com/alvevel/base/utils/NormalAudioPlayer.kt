/*
 * Plays audio through one shared MediaPlayer, using a cached local file for a URL when there is
 * one and otherwise streaming the URL itself. Starting a new sound releases the previous one. Raw
 * resources play on a separate MediaPlayer that is not kept in a field and releases itself on
 * completion.
 */
package com.alvevel.base.utils

import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils

import cn.cydevex.util.DiskLruCacheUtil

import com.obvalia.utils.ContextUtil

import java.io.File

object NormalAudioPlayer {

    private var curPlayUri: String? = null
    var mediaPlayer: MediaPlayer? = null

    fun play(url: String?, listener: PlayerListener?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // On a cache miss, writeCache is called with the url and null before the sound streams
        // from the network.
        val localFile = DiskLruCacheUtil.getInstance().readCache(url)
        val uri: Uri = if (localFile != null) {
            Uri.fromFile(localFile)
        } else {
            DiskLruCacheUtil.getInstance().writeCache(url, null)
            Uri.parse(url)
        }
        play(uri, listener)
    }

    fun playBySystem(resId: Int, listener: PlayerListener?) {
        val player = MediaPlayer.create(ContextUtil.getContext(), resId)
        // create returns null when the resource cannot be prepared, and the listener is still told
        // that playback ended.
        if (player == null) {
            listener?.onPlayCompleted()
            return
        }
        player.setOnCompletionListener {
            it?.release()
            listener?.onPlayCompleted()
        }
        player.start()
    }

    fun play(uri: Uri?, listener: PlayerListener?) {
        if (uri == null) {
            return
        }
        // Errors from setDataSource or prepareAsync are swallowed here, and the listener is then
        // never called.
        kotlin.runCatching {
            curPlayUri = uri.toString()
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setDataSource(ContextUtil.getContext(), uri)
            mediaPlayer?.setOnCompletionListener {
                curPlayUri = null
                mediaPlayer?.release()
                mediaPlayer = null
                listener?.onPlayCompleted()
            }
            mediaPlayer?.setOnPreparedListener {
                mediaPlayer?.start()
            }
            mediaPlayer?.prepareAsync()
        }
    }

    fun stop() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun getPlayingUri(): String? {
        if (mediaPlayer == null) {
            return null
        }
        // This returns null while the player is still preparing or is paused, not only after stop.
        return if (mediaPlayer!!.isPlaying) {
            curPlayUri
        } else {
            null
        }
    }

    interface PlayerListener {

        fun onPlayCompleted()
    }

}
