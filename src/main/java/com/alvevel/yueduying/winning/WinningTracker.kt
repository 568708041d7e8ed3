package com.alvevel.yueduying.winning

import com.obvalia.data.EventReporter

/**
 * Reports the home page streak (winning) entry: when the fire icon is shown and when it is tapped.
 */
object WinningTracker {

    private const val EVENT_ID = "home_winning"

    //首页连胜入口曝光
    fun homeWinningShow() {
        EventReporter.reportEvent(EVENT_ID, "show")
    }

    //首页连胜入口点击
    fun clickHomeWinningShow() {
        EventReporter.reportEvent(EVENT_ID, "click")
    }
}
