/*
 * Gson model of a course status; bought, owned and course have no annotation, so they bind JSON
 * keys with those exact names.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class CourseStatus {
    var bought: Boolean = false
    /**
     * 已拥有
     */
    var owned: Boolean = false
    /**
     * 正在学习的节
     */
    @SerializedName("studying_lecture_id")
    var studyingLectureID: Long = 0
    @SerializedName("course_start_at")
    var courseStartAt: Long = 0
    @SerializedName("studyed_rate")
    var studyRate: Int = 0
    /**
     * Null when the reply has no course object.
     */
    var course: MainBookList.Course? = null

}
