/*
 * Wraps NormalAudioRecorder with a microphone permission check and forwards its callbacks to a
 * RecordeListener. startRecorder checks the permission and, if needed, requests it through the
 * activity found for the context, then calls realStartRecorder. mIsRecording turns true when
 * recording starts and turns false when a success is reported.
 */
package com.alvevel.yueduying.utils

import android.content.Context
import cn.cydevex.util.ActivityUtils
import com.alvevel.base.utils.NormalAudioRecorder
import com.obvalia.utils.permission.PermissionHelper

class VoiceRecorderHelper(val context:Context, val listener:RecordeListener): NormalAudioRecorder.Listener {

    private var mIsRecording = false;
    companion object {
        /**
         * The failure code sent when the permission is refused; failures reported by the recorder
         * use 0 instead.
         */
        const val CODE_PERMISSION = 1001;
    }

    val mAudioRecorder = NormalAudioRecorder();

    init {
        mAudioRecorder.setListener(this);
    }

    interface RecordeListener {
        fun onRecordStart()
        fun onRecordFailed(code: Int, msg: String)
        fun onRecordSuccess(filePath: String, duration: Long)
    }

    fun isRecording(): Boolean {
        return mIsRecording;
    }

    /**
     * 开始录音前检测麦克风权限
     * */
    fun startRecorder() {

        // 权限检测
        if (!PermissionHelper.instance().checkMicPhonePermission(context)) {
            // 处理权限检测
            with(ActivityUtils.getActivityFromContext(context)) {
                // If no activity can be found for the context, no permission request is made and
                // neither listener callback is called.
                this?.let {
                    PermissionHelper.instance().requestMicPhonePermission(
                        this
                    ) { granted ->
                        if (granted) {
                            realStartRecorder()
                        } else {
                            listener.onRecordFailed(CODE_PERMISSION, "请授予录音权限后重试")
                        }
                    }
                }
            }
        } else {
            realStartRecorder()
        }
    }

    fun stopRecord() {
        // stopRecord and cancelRecord call the same method and differ only in the flag passed.
        mAudioRecorder.stopRecorder(false)
    }

    fun cancelRecord() {
        mAudioRecorder.stopRecorder(true)
    }

    fun realStartRecorder() {
        mAudioRecorder.startRecorder();

        // onRecordStart is called right after the recorder is started, and the flag is set only
        // after that callback returns.
        listener.onRecordStart();

        mIsRecording = true
    }

    override fun onRecordSuccess(path: String, duration: Long) {
        listener.onRecordSuccess(path, duration);
        mIsRecording = false
    }

    override fun onRecordFailed(message: String) {
        // Recorder failures always use code 0, which keeps them apart from CODE_PERMISSION.
        listener.onRecordFailed(0, message)
    }
}
