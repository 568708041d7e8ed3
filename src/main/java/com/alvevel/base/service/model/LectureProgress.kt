/*
 * Holds a lecture's star counts per section, filled by Gson from the JSON keys named in each
 * SerializedName annotation. A key missing from the JSON leaves its field at the initial 0.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class LectureProgress {

    @SerializedName("original_stars")
    var originalStars: Int = 0

    @SerializedName("creative_write_stars")
    var creativeWriteStars: Int = 0

    @SerializedName("wanyiwan_stars")
    var wanYiWanStars: Int = 0

    @SerializedName("guide_stars")
    var guideStars: Int = 0

    @SerializedName("followme_stars")
    var followMeStars: Int = 0

    @SerializedName("exercise_stars")
    var exerciseStars: Int = 0

    @SerializedName("total_stars")
    var totalStats: Int = 0
}
