/*
 * Sends learning-progress reports through CampServer, and also a separate media-study upload
 * through UploadUtils. The duration sent with each report is the time from this ViewModel's
 * creation to that call.
 */
package com.alvevel.yueduying.lecture.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.UploadUtils

/**
 * 上报学习进度
 */
class UploadProgressViewModel(application: Application): AndroidViewModel(application) {


    /**
     * Set once at construction, so repeated reports all measure from the same start time.
     */
    private val startMill = System.currentTimeMillis()

    /**
     * 上报学习进度
     */
    fun uploadProgress(resourceId: Long?, progress: Long, gradingResult: Int?, liveStatus: Int) {

        // A null resourceId sends nothing.
        resourceId?.let {
            //结束时间
            val endMill = System.currentTimeMillis()

            // A null callback is passed, so the result of the report is not observed.
            val uniqueIndex: HttpCallback<Any>? = null

            CampServer.userProgressReport(
                resourceId,
                progress,
                gradingResult ?: 0,
                liveStatus,
                DateUtils.millToSeconds(endMill - startMill),
                uniqueIndex)

        }

    }

    fun uploadStartUtils(resourceId: Long?) {
        // This call is separate from uploadProgress and sends no timing data.
        resourceId?.let {
            UploadUtils.uploadMediaStudy(it)
        }
    }

}
