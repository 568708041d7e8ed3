/*
 * Loads the series of the playing course, whose id and name come from preferences. A stored id of
 * zero or below starts getLearningCourse instead, and afterGetCourseList then saves the playing
 * info before loading.
 */
package com.alvevel.yueduying.mrd.viewmodel

import android.app.Application
import com.alvevel.base.utils.PreferencesUtils

class MrdCourseSeriesViewModel(application: Application) : BaseMrdViewModel(application) {

    override fun afterGetCourseList(courseId: Long) {
        savingPlayingCourseInfo()
        getMrdCourseSeries(courseId)
    }

    fun getCourseSeriesList() {
        courseId = PreferencesUtils.getLong("mrd_playing_course_id_v4")
        courseName = PreferencesUtils.getString("mrd_playing_course_name_v4")
        if (courseId <= 0L) {
            getLearningCourse()
        } else {
            getMrdCourseSeries(courseId)
        }
    }
}
