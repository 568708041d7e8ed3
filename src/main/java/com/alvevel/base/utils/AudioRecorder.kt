/*
 * Records audio from an AudioCapturer into one growing byte array. On stop, it writes the array to
 * a PCM file, converts that to a WAV file on a background thread, and reports the WAV path and the
 * take's length in milliseconds on the main thread. startRecorder must run first: it resets the
 * buffer and start time, attaches this object as the frame listener and arms a 300-second
 * auto-stop. stopRecorder then saves or discards the take.
 */
package com.alvevel.base.utils

import cn.cydevex.util.JuniorHelper
import com.alvevel.base.manager.PathManager
import java.io.File

class AudioRecorder : AudioCapturer.OnAudioFrameCapturedListener {
    private var mListener: RecordListener? = null
    private var mAudioCapturer: AudioCapturer? = null
    private var mStartTimeMills: Long = 0
    private val mAutoEndRunnable = Runnable { stopRecorder(false) }
    private var mTotalBuffer: ByteArray? = null

    /**
     * Reads each pair of bytes as one sample and sums the squared samples. It divides the sum by
     * len / 2, then takes 10 * log10. A silent buffer gives log10(0) = -Infinity, which the clamp
     * turns into 0.0.
     */
    private fun getDecibelForPcm(buffer: ByteArray, len: Int): Double {
        var sum: Long = 0
        var i = 0
        while (i < buffer.size) {
            val v1 = buffer[i + 1] * 128 + buffer[i].toInt()
            sum += (v1 * v1).toLong()
            i += 2
        }
        val sumVal = sum.toDouble() / len.toDouble() * 2
        val db = 10 * Math.log10(sumVal)
        return if (db < 0) 0.0 else db
    }

    /**
     * Returns a new array with bt1 followed by bt2, so 3 and 2 bytes give 5 bytes with bt2
     * starting at index 3.
     */
    fun byteMerger(bt1: ByteArray, bt2: ByteArray): ByteArray {
        val bt3 = ByteArray(bt1.size + bt2.size)
        System.arraycopy(bt1, 0, bt3, 0, bt1.size)
        System.arraycopy(bt2, 0, bt3, bt1.size, bt2.size)
        return bt3
    }

    fun isRecording(): Boolean {
        return mAudioCapturer != null && mAudioCapturer!!.isCaptureStarted
    }

    override fun onAudioFrameCaptured(buf: ByteArray?) {
        if (!isRecording()) {
            return
        }
        // The first frame becomes the buffer as is. Each later frame is merged in, so every frame
        // copies the whole take so far.
        mTotalBuffer = if (mTotalBuffer == null) {
            buf
        } else {
            byteMerger(mTotalBuffer!!, buf!!)
        }
    }


    fun setListener(listener: RecordListener) {
        mListener = listener
    }

    /**
     * 开始录音
     */
    fun startRecorder() {
        mTotalBuffer = null
        mStartTimeMills = System.currentTimeMillis()
        mAudioCapturer = AudioCapturer().apply {
            setOnAudioFrameCapturedListener(this@AudioRecorder)
        }
        mAudioCapturer?.startCapture()
        ThreadUtils.sMainHandler.removeCallbacks(mAutoEndRunnable)
        // The removeCallbacks above keeps a single pending auto-stop across restarts. When it
        // fires, it saves the take through stopRecorder(false).
        ThreadUtils.sMainHandler.postDelayed(mAutoEndRunnable, 300000L)//300 秒

    }

    /**
     * 停止录音
     * @param directCallback 为 true 时丢弃录音，不回调
     */
    fun stopRecorder(directCallback: Boolean) {
        // The timer is cancelled before the recording check, so it is cleared even when nothing is
        // recording.
        ThreadUtils.sMainHandler.removeCallbacks(mAutoEndRunnable)
        if (!isRecording()) {
            return
        }
        mAudioCapturer?.stopCapture()
        // With the capturer gone, isRecording is false, so late frames are ignored and a repeated
        // stop returns early.
        mAudioCapturer = null
        if (!directCallback && null != mTotalBuffer) {
            val duration = System.currentTimeMillis() - mStartTimeMills
            // This local reference keeps the background write on this take's bytes even if a new
            // take replaces mTotalBuffer.
            val buffer = mTotalBuffer!!
            ThreadUtils.postThread {
                PathManager.voiceDirFile()
                val pcmPath =
                    PathManager.voiceDir(JuniorHelper.getContext()) + "${System.currentTimeMillis()}.pcm"
                var pcmFile = File(pcmPath)
                val wavPath =
                    PathManager.voiceDir(JuniorHelper.getContext()) + "${System.currentTimeMillis()}.wav"

                FileUtils.writeByteToFile(buffer, pcmFile)
                val pcmToWavConverter = PcmToWavConverter(16000, 16, 2)
                pcmToWavConverter.pcmToWav(pcmFile.path, wavPath)
                pcmFile.delete()
                // The buffer is cleared only after the background write is done, unless a new take
                // already holds it. A startRecorder call in between also clears it.
                ThreadUtils.postMain {
                    if (mTotalBuffer === buffer) mTotalBuffer = null
                    mListener?.onRecordSuccess(wavPath, duration)
                }
            }
        } else {
            mTotalBuffer = null
        }
    }


    interface RecordListener {
        fun onRecordSuccess(path: String, duration: Long)
        fun onRecordFailed(err: String)
    }
}
