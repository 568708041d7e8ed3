/*
 * Records a voice clip, uploads it and reports the result to mListenr. A tap on any of the three
 * record controls stops media playback and starts or stops mRecorder. The recorder's callbacks
 * drive setState, which shows one control for each state. A finished recording is uploaded through
 * MediaUploader; the view then moves to the retry state on success or back to waiting on error,
 * reports the outcome and deletes the local file. Detaching the view cancels both animations and
 * any recording in progress.
 */
package com.alvevel.yueduying.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import app.binding.VoiceRecorderViewBinding
import cn.cydevex.ui.ViewUtils
import cn.cydevex.util.ActivityUtils
import com.alvevel.base.manager.MediaUploader
import com.alvevel.base.service.model.UploadMediaResult
import com.alvevel.base.utils.MediaPlayerHelper
import com.alvevel.yueduying.utils.AudioRecordHelper2
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import java.io.File

class VoiceRecorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener, AudioRecordHelper2.RecordListener {

    /**
     * Values for setState; each value makes exactly one of the four controls visible.
     */
    companion object {
        const val STATE_WAITING_RECORD = 0
        const val STATE_RECORDING = 1
        const val STATE_UPLOADING = 2
        const val STATE_RETRY = 3
    }

    val mBinding = VoiceRecorderViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Runs the upload spinner in endless 800ms turns while the state is uploading.
     */
    val mLoadingAnimator = ValueAnimator.ofFloat(0f, 1f)
    val mRecorder = AudioRecordHelper2(ViewUtils.getActivityFromView(this), this)

    var mListenr: RecordListener? = null

    init {
        mLoadingAnimator.apply {
            setDuration(800)
            setRepeatCount(ValueAnimator.INFINITE)
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                // The animated value 0..1 is mapped to degrees; for example 0.5 gives a rotation
                // of 180.
                mBinding.ivLoading.rotation = 360f * it.animatedValue as Float
            }
        }
        mBinding.lvVoice.setOnClickListener(this)
        mBinding.ivRetryRecord.setOnClickListener(this)
        mBinding.ivRecordStart.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Any playing audio is stopped first, so it does not overlap the recording.
        MediaPlayerHelper.INSTANCE.stop()
        when(v?.id) {
            R.id.lvVoice,
            R.id.ivRetryRecord,
            R.id.ivRecordStart ->  {
                // All three controls share one toggle; whether a tap starts or stops depends only
                // on the recorder's isRecording.
                if (mRecorder.isRecording) {
                    mRecorder.stopRecord()
                } else {
                    mRecorder.startRecorder()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mBinding.lvVoice.cancelAnimation()
        mLoadingAnimator.cancel()
        // Cancelling here keeps the recorder from running after the view leaves the window.
        mRecorder.cancelRecord()
    }

    /**
     * For example, STATE_UPLOADING shows only ivLoading, starts the spinner and rewinds the voice
     * animation. A value outside the four constants hides all four controls.
     */
    fun setState(state: Int) {
        mBinding.ivRecordStart.visibility = if (state == STATE_WAITING_RECORD) View.VISIBLE else View.GONE
        mBinding.lvVoice.visibility = if (state == STATE_RECORDING) View.VISIBLE else View.GONE
        mBinding.ivRetryRecord.visibility = if (state == STATE_RETRY) View.VISIBLE else View.GONE
        mBinding.ivLoading.visibility = if (state == STATE_UPLOADING) View.VISIBLE else View.GONE

        if (state == STATE_RECORDING) {
            mBinding.lvVoice.playAnimation()
        } else {
            // Rewinding progress to 0 makes the next recording's animation play from its start.
            mBinding.lvVoice.cancelAnimation();
            mBinding.lvVoice.progress = 0f
        }

        if (state == STATE_UPLOADING) {
            mLoadingAnimator.start()
        } else {
            mLoadingAnimator.cancel()
        }
    }

    override fun onRecordFailed(code: Int, msg: String) {
        setState(STATE_WAITING_RECORD)
        ToastUtil.showLENGTH_SHORT(msg)
    }

    override fun onRecordStart() {
        setState(STATE_RECORDING)
        mListenr?.onRecordStart()
    }

    override fun onRecordSuccess(filePath: String, duration: Long) {
        setState(STATE_UPLOADING)
        // If no activity can be found from the context, nothing is uploaded and the view stays in
        // the uploading state.
        val activity = ActivityUtils.getActivityFromContext(context)
        if (activity == null) {
            return
        }

        MediaUploader.wpmVoiceUpload(activity, filePath, object : MediaUploader.UploadListener {
            override fun onUploadSuccess(result: UploadMediaResult) {
                // The retry state lets the user record again. The duration is passed on as a
                // Double in the recorder's own unit.
                setState(STATE_RETRY)
                mListenr?.onRecordFinish(result.url, result.uri, duration.toDouble())
                // runCatching swallows any exception from deleting the temporary file, so cleanup
                // cannot break the callback.
                kotlin.runCatching {
                    File(filePath).delete()
                }
            }

            override fun onUploadArraySuccess(results: List<UploadMediaResult>) {
            }

            override fun onUploadError(message: String) {
                setState(STATE_WAITING_RECORD)
                ToastUtil.showLENGTH_SHORT(message)
                // On error the listener gets a null url and uri and a duration of 0.0, so it can
                // tell a failure from a result.
                mListenr?.onRecordFinish(null, null, 0.0)
                kotlin.runCatching {
                    File(filePath).delete()
                }
            }

        })

    }

    /**
     * onRecordStart fires when recording begins, and onRecordFinish fires once the upload ends.
     */
    interface RecordListener {
        fun onRecordStart()
        fun onRecordFinish(url: String?, uri: String?, duration: Double)
    }
}
