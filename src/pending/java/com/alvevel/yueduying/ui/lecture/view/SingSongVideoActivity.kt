/*
 * Plays one video inside a SingSongVideoContainer and reports viewing progress through
 * ReportViewModel. initData reads the video and lecture from the bundle, sends a start report when
 * the video asks for one, and stores its report point. getContentView configures the container
 * only if videoInfo is already set; otherwise it adds the container unconfigured. onPause and
 * onDestroy forward lifecycle events to the container.
 */
package com.alvevel.yueduying.ui.lecture.view

import android.view.View
import androidx.activity.viewModels
import com.alvevel.base.base.BaseVideoActivity
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.Video
import com.alvevel.yueduying.widget.SingSongVideoContainer
import databinding.SingSongVideoBinding
import viewmodel.ReportViewModel

class SingSongVideoActivity : BaseVideoActivity() {

    private val viewModel: ReportViewModel by viewModels()

    private var videoInfo: Video? = null
    private var reportPoint = 0

    private lateinit var singSongVideoBinding: SingSongVideoBinding
    private lateinit var singSongVideoContainer: SingSongVideoContainer

    private var lecture: MainBookList.Lecture? = null

    override fun getContentView(): View {
        singSongVideoBinding = SingSongVideoBinding.inflate(layoutInflater)
        singSongVideoContainer = SingSongVideoContainer(this)
        videoInfo?.let {
            singSongVideoContainer.setReportPoint(reportPoint)
            singSongVideoContainer.setDataAndPlay(it.url)
            singSongVideoContainer.setTotalMills(it.durationSec)
            singSongVideoContainer.setReportCallBack {
                // The callback reads the reportPoint field each time it fires and sends it with
                // the lecture id, which may be null.
                viewModel.uploadProgress(lecture?.id, it.moduleId, 17, reportPoint)
            }
        }
        singSongVideoBinding.flMediaContainer.addView(singSongVideoContainer)

        return singSongVideoBinding.root
    }

    override fun initData(): Boolean {
        // Both extras must be present, because the non-null casts throw on a missing or
        // differently typed value.
        videoInfo = bundle?.getSerializable("activity_extra_params_key") as Video
        lecture = bundle?.getSerializable("activity_extra_lecture_key") as MainBookList.Lecture
        videoInfo?.also { video ->
            if (video.needReport) {
                viewModel.uploadStartUtils(lecture?.id)
            }
        }
        // A missing video or report point falls back to 0, and that value goes to the container
        // and to every progress upload.
        reportPoint = videoInfo?.reportPoint ?: 0
        return super.initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the container after the base class has finished its own teardown.
        singSongVideoContainer.release()
    }

    override fun onPause() {
        super.onPause()
        // Passes the lecture name along; it is null when no lecture was loaded.
        singSongVideoContainer.handlePauseEvent(this, lecture?.name)
    }
}
