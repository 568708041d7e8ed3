/*
 * Plays one sing-along audio track in a VoiceLectureView and reports listening progress through
 * UploadProgressViewModel. initData reads the track and lecture from the bundle, and it starts the
 * upload session when the track asks for reporting. getContentView then configures the view from
 * those fields. The feedback entrance pauses playback, and the next onResume toggles it back once.
 */
package com.alvevel.yueduying.lecture

import android.view.View
import androidx.activity.viewModels
import com.alvevel.base.base.BaseVideoActivity
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.Video
import com.alvevel.yueduying.lecture.viewmodel.UploadProgressViewModel
import com.alvevel.yueduying.widget.VoiceLectureView
import app.binding.SingSongBinding
import callback.VoidCallback

class SingSongActivity : BaseVideoActivity() {
    private lateinit var singSongBinding: SingSongBinding
    private val viewModel: UploadProgressViewModel by viewModels()

    private var audioInfo: Video? = null

    // 上报进度使用
    private var reportPoint: Int = 0
    private var lecture: MainBookList.Lecture? = null
    private var clickEntranceCallBack: Boolean = false

    private lateinit var singSongAudioContainer: VoiceLectureView

    override fun getContentView(): View {
        // 设置根布局
        singSongBinding = SingSongBinding.inflate(layoutInflater)
        // 创建音频视图
        singSongAudioContainer = VoiceLectureView(this)
        // Both blocks are skipped while lecture or audioInfo is still null, so they take effect
        // only if initData has already run.
        lecture?.run {
            singSongAudioContainer.setBookInfo(this)
        }
        audioInfo?.run {
            singSongAudioContainer.apply {
                reportPoint = this@SingSongActivity.reportPoint
                setDataAndPlay(this@run.url)
                setTotalMills(durationSec)
                // The callback reads the activity's reportPoint when it fires, not when it is set.
                reportCallBack = VoidCallback {
                    // 进行上报
                    viewModel.uploadProgress(
                        lecture?.id,
                        moduleId,
                        lecture?.mType,
                        this@SingSongActivity.reportPoint
                    )
                }
            }
        }
        singSongBinding.flMediaContainer.addView(singSongAudioContainer)
        return singSongBinding.root
    }

    override fun initData(): Boolean {
        audioInfo = bundle?.getSerializable("activity_extra_params_key") as Video
        lecture = bundle?.getSerializable("activity_extra_lecture_key") as MainBookList.Lecture
        // A missing needReport counts as false, and reportPoint defaults to 0.
        val needReport = audioInfo?.needReport ?: false
        //开始上传
        if (needReport) {
            viewModel.uploadStartUtils(lecture?.id)
        }
        reportPoint = audioInfo?.reportPoint ?: 0
        return super.initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        singSongAudioContainer.release()
    }

    override fun onPause() {
        super.onPause()
        singSongAudioContainer.handlePauseEvent(this)
    }

    override fun onResume() {
        super.onResume()
        if (clickEntranceCallBack) {
            // The flag is cleared before toggling, so only the first resume after a feedback click
            // restarts playback.
            clickEntranceCallBack = false
            singSongAudioContainer.togglePauseAndPlay()
        }
    }

    override fun registerListeners() {
        super.registerListeners()
        //处理反馈按钮点击
        singSongBinding.feedBackEntrance.clickEntranceCallBack = {
            clickEntranceCallBack = true
            singSongAudioContainer.checkAndPause()
        }
        // 设置反馈id
        lecture?.run { singSongBinding.feedBackEntrance.setUserFeedbackId(courseID, id) }
    }
}
