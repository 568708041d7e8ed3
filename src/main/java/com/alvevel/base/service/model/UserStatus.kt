/*
 * Gson model of a user's status, split into nested groups for the trial course, a free lecture,
 * the assigned teacher and official account following. Each group is nullable, so a response
 * without that key leaves it null and callers must null-check before reading. Inside each group, a
 * missing key keeps the field's default: false, 0 or an empty string.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class UserStatus {

    /**
     * 用户体验课信息
     */
    class TrialCourseStatus {

        @SerializedName("all_trial_lectures_unlocked")
        var allTrialLecturesUnLock: Boolean = false

        @SerializedName("is_popup_formal_course_purchase")
        var isPopupFormalCoursePurchase: Boolean = false

        @SerializedName("has_only_bought_trial_course")
        var hasOnlyBoughtTrialCourse: Boolean = false

        /**
         * Held as an Int, so it carries whatever numeric value the server sends, with no unit
         * conversion here.
         */
        @SerializedName("trial_course_start_timestamp")
        var trialCourseStartTimeStamp: Int = 0
    }

    /**
     * 用户免费课程信息
     */
    class FreeLectureStatus {

        @SerializedName("free_lecture_id")
        var freeLectureId: Int = 0

        @SerializedName("is_study_finish")
        var isStudyFinish: Boolean = false

        /**
         * The JSON key is spelled studyed_rate and must match the server exactly; the Kotlin name
         * does not affect parsing.
         */
        @SerializedName("studyed_rate")
        var studyRate: Int = 0
    }

    /**
     * 专属老师状态
     */
    class TeacherStatus {

        @SerializedName("only_has_added_teacher")
        var onlyHasAddedTeacher: Boolean = false

        @SerializedName("teacher_id")
        var teacherId: String = ""

        @SerializedName("has_added_teacher")
        var hasAddedTeacher: Boolean = false

        /**
         * Bound to only_is_white, not to a key matching the property name, so renaming the
         * property is harmless but changing the annotation is not.
         */
        @SerializedName("only_is_white")
        var isInWhite: Boolean = false
    }

    /**
     * 微信公众号状态
     */
    class WechatOfficialAccountStatus {

        @SerializedName("is_following")
        var isFollowing: Boolean = false
    }

    /**
     * 用户体验课信息
     */
    @SerializedName("course_status")
    var courseStatus: TrialCourseStatus? = null

    /**
     * 用户免费课程
     */
    @SerializedName("free_lecture_status")
    var freeLectureStatus: FreeLectureStatus? = null

    /**
     * 用户所属老师的状态
     */
    @SerializedName("teacher_status")
    var teacherStatus: TeacherStatus? = null

    @SerializedName("wechat_official_account_status")
    var wechatOfficialAccountStatus: WechatOfficialAccountStatus? = null
}
