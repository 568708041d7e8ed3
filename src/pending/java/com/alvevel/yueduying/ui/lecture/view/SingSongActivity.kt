/*
 * Plays a sing-song audio item for a lecture inside a video activity and reports listening
 * progress. The container setup in getContentView uses the audio and lecture read in initData, so
 * playback is configured only if initData has run first. The view model records a start for audio
 * that needs reporting, and the container's report callback uploads progress. The container is
 * paused with the activity and released when the activity is destroyed.
 */
package com.alvevel.yueduying.ui.lecture.view

import android.view.View
import androidx.activity.viewModels
import com.alvevel.base.base.BaseVideoActivity
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.Video
import com.alvevel.yueduying.widget.SingSongAudioContainer
import f4.ActivitySingSongBinding
import z4.ReportViewModel

class SingSongActivity :BaseVideoActivity() {
    private  val viewModel: ReportViewModel by viewModels()
    private var audioInfo: Video? = null
    private var lecture: MainBookList.Lecture? = null
    private lateinit var singSongAudioContainer: SingSongAudioContainer
    /**
     * This report point comes from the audio item and defaults to 0 when absent; it goes both to
     * the container and to every progress upload.
     */
    private var reportPoint = 0
    private lateinit var singSongBinding:ActivitySingSongBinding
    override fun getContentView(): View? {
        singSongBinding=ActivitySingSongBinding.inflate(layoutInflater)
        singSongAudioContainer= SingSongAudioContainer(this)
        lecture?.let {
            singSongAudioContainer.setBookInfo(it)
        }
        if (audioInfo != null) {
            singSongAudioContainer.setReportPoint(reportPoint)
            singSongAudioContainer.setDataAndPlay(audioInfo!!.url)
            singSongAudioContainer.setTotalMills(audioInfo!!.durationSec)
            // Each report sends the lecture id, the audio's module id, the fixed value 17 and the
            // stored report point.
            singSongAudioContainer.setReportCallBack {
                viewModel.uploadProgress(
                    lecture?.id,
                    audioInfo!!.moduleId, 17, reportPoint
                )
            }
        }
        singSongBinding.flMediaContainer.addView(singSongAudioContainer)
        return singSongBinding.root
    }

    override fun initData(): Boolean {
        audioInfo=bundle?.getSerializable("activity_extra_params_key") as Video
        lecture= bundle?.getSerializable("activity_extra_lecture_key") as MainBookList.Lecture
        // A start is recorded only for audio marked needReport.
        if (audioInfo!=null&&audioInfo!!.needReport){
            viewModel.uploadStartUtils(lecture?.id)
        }
        reportPoint=audioInfo?.reportPoint?:0
        return super.initData()
    }
    override fun onDestroy() {
        super.onDestroy()
        singSongAudioContainer?.release()
    }

    override fun onPause() {
        super.onPause()
        singSongAudioContainer?.handlePauseEvent(this)
    }
}
