/*
 * Gson-mapped series entry pairing a name, read from field_value, with a count.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MrdCourseSeriesInfo : Serializable {
    @SerializedName("field_value")
    var seriesName: String = ""
    var count: Int = 0
}
