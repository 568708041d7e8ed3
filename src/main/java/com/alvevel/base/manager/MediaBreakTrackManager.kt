/*
 * Records a voice clip through WebVoiceRecorder, plays it back, uploads it, asks CampServer for a
 * score and reports results through the RecordCallback held in continuePlayMedia. initMediaRecorde
 * must be called first, because it sets the lateinit context and recorder that the recording,
 * playback and upload methods read. lectureId and confId are read only when the score request is
 * made after a successful upload. Recorder errors, upload failures and score request failures all
 * end in continuePlayMediaError.
 */
package com.alvevel.base.manager

import android.app.Activity
import android.content.Context
import cn.cydevex.web.WebBridge
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.RankScore
import com.alvevel.base.service.model.UploadMediaResult
import com.alvevel.base.widget.PFMediaPlayer
import com.alvevel.business.util.recorder.MediaRecorderFactory
import com.alvevel.base.service.CampServer

/**
 * 媒体中断后继续播放处理工具
 */
class MediaBreakTrackManager : WebBridge.RecordStatusListener {

    private lateinit var mVoiceRecordBackground: WebVoiceRecorder
    private val tag = "MediaBreakTrackManager"
    private lateinit var mContext: Context
    /**
     * lectureId and confId stay 0 unless the caller sets them; both are sent unchanged to
     * CampServer.getAudioScore.
     */
    var lectureId: Long = 0L
    var confId: Long = 0L

    // 数据回调接口
    var continuePlayMedia: RecordCallback? = null

    /**
     * All calls go through continuePlayMedia with a safe call, so when it is null every result is
     * dropped.
     */
    interface RecordCallback {
        fun continuePlayMedia()

        fun continuePlayMediaError(msg: String?)

        fun getAudioScore(response: RankScore)

        fun canResetRecorde()
    }


    /**
     * 初始化录制
     */
    fun initMediaRecorde(mContext: Context) {
        this.mContext = mContext
        // Calling again replaces the recorder; this manager becomes the new recorder's status
        // listener so its errors reach onRecordStatusChange.
        mVoiceRecordBackground = WebVoiceRecorder(mContext).apply {
            setMediaFactory {
                MediaRecorderFactory.getRecorder(
                    false,
                    false
                )
            }
        }
        mVoiceRecordBackground.setOnStatusChangeListener(this)
    }

    override fun onRecordStatusChange(status: WebBridge.Status?) {
        // 录音出错时回调
        status?.let {
            // Only kError is reported; every other status, and null, is ignored.
            when (status) {
                WebBridge.Status.kError -> {
                    continuePlayMedia?.continuePlayMediaError("录音初始化失败")
                }

                else -> {
                }
            }
        }
    }

    fun playRecorde(pfMediaPlayer: PFMediaPlayer) {
        pfMediaPlayer.play(
            mContext,
            mVoiceRecordBackground.recordAudioPath
        )
    }

    fun startRecorde() {
        mVoiceRecordBackground.startRecord()
    }

    fun stopRecorde() {
        mVoiceRecordBackground.stopRecord()
    }

    fun cancelRecorde() {
        mVoiceRecordBackground.cancel()
    }

    fun uploadRecodeFile() {
        // Does nothing when no recording path exists; mContext must be an Activity or the cast
        // throws.
        mVoiceRecordBackground.recordAudioPath?.let { path ->
            MediaUploader.voiceUpload(
                mContext as Activity,
                path,
                object : MediaUploader.UploadListener {
                    /**
                     * 语音上传成功
                     *
                     */
                    override fun onUploadSuccess(result: UploadMediaResult) {
                        val mediaUrl = result.uri
                        // The second argument is always true, and the recorder's duration is
                        // converted with toInt before sending.
                        CampServer.getAudioScore(
                            lectureId, true, mediaUrl,
                            mVoiceRecordBackground.durationSecs.toInt(), confId,
                            object : HttpCallback.SimpleHttpCallback<RankScore?>() {
                                override fun onResponse(response: RankScore?) {
                                    // A null response triggers no callback; otherwise
                                    // canResetRecorde runs before getAudioScore.
                                    response?.let {
                                        continuePlayMedia?.canResetRecorde()
                                        continuePlayMedia?.getAudioScore(it)
                                    }
                                }

                                override fun onFailure(
                                    code: Int?,
                                    msg: String?,
                                    error: Throwable?
                                ) {
                                    continuePlayMedia?.continuePlayMediaError(msg)
                                }
                            })
                    }

                    /**
                     * 批量上传成功
                     *
                     */
                    override fun onUploadArraySuccess(results: List<UploadMediaResult>) {
                    }

                    /**
                     * 上传失败
                     *
                     * @param msg 失败原因
                     */
                    override fun onUploadError(msg: String) {
                        continuePlayMedia?.continuePlayMediaError(msg)
                    }
                })
        }
    }

}
