package com.alvevel.base.record

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.view.Surface
import java.io.File

/**
 * Records camera frames drawn into its input surface, with the microphone, into an MP4 through
 * MediaRecorder. prepare() must run before getInputSurface(); start, pause, resume and stop follow.
 */
class VideoRecorder(
    private val context: Context,
    val outputFile: File,
    private val width: Int,
    private val height: Int,
    private val orientationHint: Int,
) {
    private var recorder: MediaRecorder? = null
    var isRecording = false
        private set
    var isPaused = false
        private set

    fun prepare() {
        outputFile.parentFile?.mkdirs()
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder.setOutputFile(outputFile.absolutePath)
        mediaRecorder.setVideoEncodingBitRate(4_000_000)
        mediaRecorder.setVideoFrameRate(30)
        mediaRecorder.setVideoSize(width, height)
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mediaRecorder.setAudioEncodingBitRate(128_000)
        mediaRecorder.setAudioSamplingRate(44_100)
        mediaRecorder.setOrientationHint(orientationHint)
        mediaRecorder.prepare()
        recorder = mediaRecorder
    }

    fun getInputSurface(): Surface? = recorder?.surface

    fun start() {
        recorder?.start() ?: return
        isRecording = true
        isPaused = false
    }

    fun pause() {
        if (isRecording && !isPaused) {
            recorder?.pause()
            isPaused = true
        }
    }

    fun resume() {
        if (isRecording && isPaused) {
            recorder?.resume()
            isPaused = false
        }
    }

    /** Stops and returns the file, or null when nothing usable was written. */
    fun stop(): File? {
        val wasRecording = isRecording
        val stopped = wasRecording && runCatching { recorder?.stop() }.isSuccess
        release()
        return outputFile.takeIf { stopped && it.exists() && it.length() > 0 }
    }

    fun release() {
        isRecording = false
        isPaused = false
        recorder?.release()
        recorder = null
    }
}
