/*
 * Wraps AudioRecorder so callers can start recording without handling the microphone permission
 * themselves: startRecorder checks the permission, asks for it through the Activity behind the
 * context if needed, and only then starts the recorder. Recorder callbacks come back through this
 * object and are passed on to the caller's RecordListener, with failure codes added. isRecording
 * is set true when recording starts and false when a successful result arrives.
 */
package com.alvevel.yueduying.utils

import android.content.Context
import cn.cydevex.util.ActivityUtils
import com.alvevel.base.utils.AudioRecorder
import com.obvalia.utils.permission.PermissionHelper

/**
 * 封装录音
 */
class AudioRecordHelper2(val context: Context, val listener: RecordListener) :
    AudioRecorder.RecordListener {
    companion object {
        /**
         * 录音的权限问题
         */
        const val CODE_PERMISSION = 1001
    }

    interface RecordListener {
        fun onRecordFailed(code: Int, message: String)
        fun onRecordStart()
        fun onRecordSuccess(localPath: String, duration: Long)
    }

    val mAudioRecorder = AudioRecorder()
    var isRecording = false
        private set

    init {
        // Registers this helper as the recorder's listener, so its success and failure results
        // reach the overrides below.
        mAudioRecorder.setListener(this)
    }

    fun startRecorder() {
        val permission = PermissionHelper.instance().checkMicPhonePermission(context)
        if (!permission) {
            // If no Activity can be obtained from the context, nothing is started and the listener
            // gets no callback.
            val activity = ActivityUtils.getActivityFromContext(context)
            activity?.let {
                PermissionHelper.instance().requestMicPhonePermission(activity) { isSuccess ->
                    if (isSuccess) {
                        realStartRecorder()
                    } else {
                        listener.onRecordFailed(CODE_PERMISSION, "请授予录音权限后重试")
                    }
                }
            }
        } else {
            realStartRecorder()
        }
    }

    fun realStartRecorder() {
        mAudioRecorder.startRecorder()
        listener.onRecordStart()
        isRecording = true
    }

    fun stopRecord() {
        mAudioRecorder.stopRecorder(false)
    }

    fun cancelRecord() {
        // Same call as stopRecord except that it passes true.
        mAudioRecorder.stopRecorder(true)
    }

    override fun onRecordSuccess(localpath: String, duration: Long) {
        listener.onRecordSuccess(localpath, duration)
        isRecording = false
    }

    override fun onRecordFailed(msg: String) {
        // Recorder failures are reported with code 0, which keeps them apart from CODE_PERMISSION.
        listener.onRecordFailed(0, msg)
    }

}
