/*
 * Gson model of a study report: aggregate Statistics, a list of Records each pairing the user's
 * Recording with a Standard reference recording, an average rank, and the user's current lecture.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class StudyReport {

    class Statistics {
        @SerializedName("total_vocabulary") var totalVocabulary = 0
        @SerializedName("total_stars") var totalStars = 0
        @SerializedName("book_count")var bookCount = 0
        var achievement = ""
        @SerializedName("continuous_day_count") var continuousDayCount = 0
        @SerializedName("day_count") var dayCount = 0
        @SerializedName("study_duration_secs") var studyDurationSecs = 0
    }

    open class Recording {
        var url = ""
        @SerializedName("duration_secs") var durationSecs = 0
    }

    /**
     * Adds nothing to Recording, so the standard audio parses from the same url and duration_secs
     * keys.
     */
    class Standard : Recording()

    class Record {
        var recording: Recording? = null
        var standard: Standard? = null
        var rank = 0
        var content = ""
        var source = ""
    }

    var statistics: Statistics? = null
    var records: ArrayList<Record>? = null
    @SerializedName("avg_rank") var avgRank = 0
    //用户当前课程信息
    @SerializedName("user_lecture") var userLecture: MainBookList.UserLectures? = null
}
