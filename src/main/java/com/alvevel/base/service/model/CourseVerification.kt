/*
 * Maps a course entry from JSON through Gson, with an optional nested verification book; tobeAdd
 * and owned carry no annotation, so they bind to keys of the same name or keep false.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class CourseVerification {
    @SerializedName("verfication_book")
    var verficationBook: VerificationBook? = null
    /**
     * Read from created_at as an Int, so the JSON number must fit in 32 bits for parsing to
     * succeed.
     */
    @SerializedName("created_at")
    var createTime: Int = 0
    var tobeAdd = false
    var owned = false

    class VerificationBook {
        var id: Int = 0
        @SerializedName("course_id")
        var courseID: Int = 0
        @SerializedName("course_name")
        var courseName: String = ""
        var name: String = ""
        @SerializedName("bar_code")
        var barCode: String = ""
        @SerializedName("lecture_range")
        var lectureRange: String = ""
        @SerializedName("delivery_batch")
        var deliveryBatch: String = ""
        @SerializedName("created_at")
        var createdAt: Int =0
        @SerializedName("updated_at")
        var updatedAt: Int =0
        @SerializedName("remark_info")
        var remarkInfo: String = ""
    }
}
