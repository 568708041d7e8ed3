/*
 * Carries a calendar link read from the JSON key calendar_url, empty by default.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

/**
 * 日历链接
 */
class CalendarInfo2 {
    @SerializedName("calendar_url")
    var calendarUrl: String = ""
}
