/*
 * Plays one lecture video in a VideoPlayView placed inside the binding's media container, and
 * reports watch progress through UploadProgressViewModel. initData reads the Video and Lecture
 * from the bundle and stores the report point. getContentView sets up playback and callbacks only
 * if videoInfo is already set when it runs. The lifecycle overrides pause, resume and release the
 * player.
 */
package com.alvevel.yueduying.lecture

import android.view.View
import androidx.activity.viewModels
import app.binding.ActivitySingSongVideoBinding
import com.alvevel.base.base.BaseVideoActivity
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.Video
import com.alvevel.yueduying.lecture.viewmodel.UploadProgressViewModel
import com.alvevel.yueduying.widget.VideoPlayView
import callback.VoidCallback

/**
 * 视频播放界面
 */
class SingSongVideoActivity : BaseVideoActivity() {

    private var videoInfo: Video? = null
    private var lecture: MainBookList.Lecture? = null
    private lateinit var singSongVideoContainer: VideoPlayView
    /**
     * Progress point handed to the player, taken from videoInfo.reportPoint in initData, or 0 when
     * there is no video.
     */
    private var reportPoint = 0
    private lateinit var singSongVideoBinding: ActivitySingSongVideoBinding
    /**
     * Set when the feedback entrance pauses playback, so that the next onResume restarts playback
     * once.
     */
    private var clickEntranceCallBack = false

    private val viewModel by viewModels<UploadProgressViewModel>()

    override fun getContentView(): View {
        singSongVideoBinding = ActivitySingSongVideoBinding.inflate(layoutInflater)
        singSongVideoContainer = VideoPlayView(this)

        videoInfo?.let {
            singSongVideoContainer.reportPoint = reportPoint
            singSongVideoContainer.setDataAndPlay(it.url)
            singSongVideoContainer.setTotalMills(it.durationSec)
            // The callback reads the reportPoint field when it fires, not when it was built; the
            // lecture id and type stay null if no lecture was passed.
            singSongVideoContainer.reportCallBack = VoidCallback {
                viewModel.uploadProgress(lecture?.id, it.moduleId, lecture?.mType, reportPoint)
            }
        }
        singSongVideoContainer.expVideoMediaControl.setFeedBackCallBack {
            clickEntranceCallBack = true
            singSongVideoContainer.checkAndPause()
        }
        // Falls back to id 0 when no lecture was passed.
        singSongVideoContainer.expVideoMediaControl.setUserFeedbackId(0L, lecture?.id ?: 0L)
        singSongVideoBinding.flMediaContainer.addView(singSongVideoContainer)
        return singSongVideoBinding.root
    }

    override fun initData(): Boolean {
        videoInfo = bundle?.getSerializable("activity_extra_params_key") as Video
        lecture = bundle?.getSerializable("activity_extra_lecture_key") as MainBookList.Lecture
        // A start report is sent only for videos flagged needReport.
        if (videoInfo != null && videoInfo!!.needReport) {
            viewModel.uploadStartUtils(lecture?.id)
        }
        reportPoint = videoInfo?.reportPoint ?: 0
        return super.initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        singSongVideoContainer.release()
    }

    override fun onPause() {
        super.onPause()
        singSongVideoContainer.handlePauseEvent(this, lecture?.name)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before resuming, so later ordinary resumes don't restart playback on
        // their own.
        if (clickEntranceCallBack) {
            clickEntranceCallBack = false
            singSongVideoContainer.onExpPlayButtonClick()
        }
    }
}
