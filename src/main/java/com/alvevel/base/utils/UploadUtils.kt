/*
 * Sends start and login reports, lecture study progress and user events through CampServer. The
 * start and login reports are sent once per app version, using two PreferencesUtils keys.
 * uploadFirstStartInfo compares the stored build code with the current version code; on a mismatch
 * it marks the login report pending and sends an "ACTIVE" report. uploadFirstLoginInfo sends
 * "LOGIN" only while that mark is set. Both keys change only inside onResponse, so until a
 * response arrives each later call sends the report again.
 */
package com.alvevel.base.utils

import com.alvevel.base.service.CampServer
import com.alvevel.base.manager.AppInfoManager
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.obvalia.data.EventReporter
import com.obvalia.log.ErrorReport
import com.obvalia.utils.Logger
import cn.cydevex.util.JuniorHelper

object UploadUtils {
    fun uploadFirstLoginInfo() {
        // The key reads false when unset, so the login report goes out only after
        // uploadFirstStartInfo has set it.
        if (PreferencesUtils.getBoolean("upload_first_login")) {
            CampServer.uploadFirstStartInfo("LOGIN", object : HttpCallback.SimpleHttpCallback<String>() {
                override fun onResponse(response: String?) {
                    super.onResponse(response)
                    PreferencesUtils.putBoolean("upload_first_login", false)
                }
            })
        }
    }

    fun uploadFirstStartInfo() {
        // The stored code reads -1 on a fresh install, so the report is sent; a stored 41 against
        // a current 42 also sends it.
        if (PreferencesUtils.getInt("local_build_code") !=
            AppInfoManager.getVersionCode(JuniorHelper.getContext())
        ) {
            // The login report is marked pending before the request, so it does not wait for the
            // ACTIVE response.
            PreferencesUtils.putBoolean("upload_first_login", true)
            CampServer.uploadFirstStartInfo("ACTIVE", object : HttpCallback.SimpleHttpCallback<String>() {
                override fun onResponse(response: String?) {
                    super.onResponse(response)
                    PreferencesUtils.putInt(
                        "local_build_code",
                        AppInfoManager.getVersionCode(JuniorHelper.getContext())
                    )
                }
            })
        }
    }

    /**
     * The custom value is passed both as the event index and on the report; any exception is only
     * logged.
     */
    fun reportUserMediaRate(id: String, module: String?, custom: String?) {
        try {
            val report = ErrorReport()
            report.module = module
            report.custom = custom
            EventReporter.reportEventWithIndex(id, custom, report)
        } catch (e: Exception) {
            Logger.d("reportOfflineBehavior error")
        }
    }

    fun uploadMediaStudy(lectureId: Long) {
        // Ids of zero or below are skipped.
        if (lectureId > 0) {
            CampServer.userLectureStartStudyReport<Any>(lectureId, null)
        }
    }

    fun uploadMediaStudy(id: Long, tag: String) {
        // The id check runs when the task fires, 30000 ms after posting, under the given tag.
        HandlerTaskScheduler.postDelayRunnable({
            if (id > 0) {
                CampServer.userLectureStartStudyReport<Any>(id, null)
            }
        }, 30 * 1000L, tag)
    }

    fun uploadMediaStudyTime(lectureId: Long, context: Int, studyDuration: Int, keyframe: Int, playDuration: Int, endFlag: Boolean) {
        if (lectureId > 0) {
            CampServer.userLectureStudyingReport<Any>(lectureId, context, studyDuration, keyframe, playDuration, endFlag, null)
        }
    }

    /**
     * While playing, reports every 5 seconds under tag the position playPos gives (seconds) and the
     * 5 seconds studied at the speed rate gives; the player clears the tag on pause and releases it at the end.
     */
    fun uploadMediaStudyTime(lectureId: Long, playPos: () -> Int, type: Int, tag: String, rate: () -> Float, inClass: Boolean, endPos: Int) {
        TimerUtils.postRepeatDelayRunnable({
            // Arguments map by position: playPos() to context, endPos to studyDuration, type to
            // keyframe, the scaled rate to playDuration and inClass to endFlag; at rate 1.5 the
            // duration is (7.5).toInt() = 7.
            uploadMediaStudyTime(lectureId, playPos(), endPos, type, (5 * rate()).toInt(), inClass)
        }, 5000L, tag)
    }


    /**
     * The callback overrides nothing, so the response is ignored.
     */
    fun uploadUserEvent(userEvent: UserEvent) {
        CampServer.uploadUserEvent(
            userEvent.getValue(),
            object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
            })
    }

}
