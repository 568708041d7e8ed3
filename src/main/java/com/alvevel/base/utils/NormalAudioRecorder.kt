/*
 * Records microphone audio by collecting every frame from a NormalAudioCapturer into one growing
 * byte array. On stop it writes that array to a .pcm file on a worker thread, converts it to .wav,
 * and reports the path and elapsed time on the main thread. startRecorder resets the buffer and
 * arms a five-minute auto stop. stopRecorder either discards the data when cancelled or saves it.
 * State is held in fields, so one instance handles one recording at a time.
 */
package com.alvevel.base.utils

import cn.cydevex.util.AppUtil
import com.alvevel.base.utils.ThreadUtils as NormalThreadUtils

import com.alvevel.base.manager.PathManager

import java.io.File

class NormalAudioRecorder : NormalAudioCapturer.OnAudioFrameCapturedListener {

    private var mAudioCapturer: NormalAudioCapturer? = null
    private var mStartTimeMills = 0L
    private var mListener: Listener? = null

    private var mTotalBuffer: ByteArray? = null

    fun startRecorder() {
        mTotalBuffer = null
        mStartTimeMills = System.currentTimeMillis()
        mAudioCapturer = NormalAudioCapturer()
        mAudioCapturer?.setOnAudioFrameCapturedListener(this)
        mAudioCapturer?.startCapture()
        NormalThreadUtils.sMainHandler.removeCallbacks(mAutoEndRunnable)
        // 1000 * 60 * 5 = 300000 ms. The earlier callback is removed first, so restarting does not
        // leave an older timeout pending.
        NormalThreadUtils.sMainHandler.postDelayed(mAutoEndRunnable, 1000 * 60 * 5L)
    }

    fun isRecording(): Boolean {
        return mAudioCapturer?.isCaptureStarted() == true
    }

    private val mAutoEndRunnable = Runnable {
        stopRecorder(false)
    }

    fun stopRecorder(isCancel: Boolean) {
        NormalThreadUtils.sMainHandler.removeCallbacks(mAutoEndRunnable)
        if (!isRecording()) {
            return
        }
        mAudioCapturer?.stopCapture()
        mAudioCapturer = null
        // A cancel, or a stop before any frame arrived, ends here without calling the listener.
        if (isCancel || mTotalBuffer == null) {
            mTotalBuffer = null
            return
        }
        // The duration is wall-clock time from startRecorder to this call, not a value derived
        // from the byte count.
        val recordLength = System.currentTimeMillis() - mStartTimeMills
        val totalBuffer = mTotalBuffer!!
        mTotalBuffer = null
        NormalThreadUtils.postThread {
            PathManager.voiceDirFile()
            val pcmPath = File(PathManager.voiceDir(AppUtil.getContext()) + System.currentTimeMillis() + ".pcm")
            // Both names come from separate currentTimeMillis calls, so the .pcm and .wav names
            // can differ.
            val wavPath = PathManager.voiceDir(AppUtil.getContext()) + System.currentTimeMillis() + ".wav"
            FileUtils.writeByteToFile(totalBuffer, pcmPath)
            val pcmToWavUtil = PcmToWavConverter(16000, 16, 2)
            pcmToWavUtil.pcmToWav(pcmPath.path, wavPath)
            pcmPath.delete()
            // The WAV file is written from this session's own copy of the buffer, taken on the
            // main thread before this task started.
            NormalThreadUtils.postMain {
                mListener?.onRecordSuccess(wavPath, recordLength)
            }
        }
    }

    override fun onAudioFrameCaptured(audioData: ByteArray?) {
        if (!isRecording()) {
            return
        }
        if (mTotalBuffer == null) {
            // The first frame's array is kept by reference, while every later frame allocates a
            // new array that holds all bytes so far.
            mTotalBuffer = audioData
        } else {
            mTotalBuffer = byteMerger(mTotalBuffer!!, audioData!!)
        }
    }

    private fun getDecibelForPcm(data: ByteArray, dataLength: Int): Double {
        val decibel: Double
        var sumVolume = 0.0
        var avgVolume = 0.0
        var v1: Long
        var i = 0
        while (i < data.size) {
            v1 = (data[i + 1] * 128 + data[i]).toLong()
            sumVolume += (v1 * v1).toDouble()
            i = i + 2
        }
        // 平方和除以数据总长度，得到音量大小。
        avgVolume = sumVolume / dataLength
        decibel = 10 * Math.log10(2 * avgVolume)
        if (decibel < 0) {
            return 0.0
        }
        return decibel
    }

    fun byteMerger(bt1: ByteArray, bt2: ByteArray): ByteArray {
        // Example: sizes 3 and 2 give a 5-byte array, with bt1 in indices 0 to 2 and bt2 in
        // indices 3 and 4.
        val bt3 = ByteArray(bt1.size + bt2.size)
        System.arraycopy(bt1, 0, bt3, 0, bt1.size)
        System.arraycopy(bt2, 0, bt3, bt1.size, bt2.size)
        return bt3
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    interface Listener {
        fun onRecordFailed(message: String)
        fun onRecordSuccess(path: String, duration: Long)
    }

}
