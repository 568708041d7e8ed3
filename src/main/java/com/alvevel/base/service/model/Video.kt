/*
 * Serializable video description with URLs, a subtitle link, a duration and display options.
 * Unannotated fields map by their Kotlin names.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Video: Serializable {
    var url: String = ""
    @SerializedName("cover_url")
    var coverUrl: String = ""
    var fontSize : Int = 0
    @SerializedName("srt_url")
    var srtUrl: String = ""
    @SerializedName("duration_secs")
    var durationSec = 0
    var needReport  = false
    var reportPoint = 0
    var lectureId: Long = 0
    var moduleId: Long = 0
    var fontColor: String = ""
    var isFontBold = false
}
