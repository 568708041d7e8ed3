/*
 * Holds one series entry: its lecture count and its name, read from field_value.
 */
package com.alvevel.yueduying.mrd.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MrdCourseSeriesInfo : Serializable {
    var count: Int = 0   // 系列课数量

    @SerializedName("field_value")
    var seriesName: String = ""  // 系列名称
}
