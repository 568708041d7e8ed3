/*
 * Sends analytics events for the streak feature through EventReporter. Each method reports one
 * fixed label under one of two event ids: one id for the home page entry and one for the streak
 * pages. Only clickShareChannel builds its label at run time, from the channel it is given.
 */
package com.alvevel.yueduying.winning

import com.obvalia.data.EventReporter

/**
 * Reports the streak (winning) events: the home page entry (fire icon shown / tapped) and the
 * winning pages, their share and help buttons.
 */
object WinningTracker {

    /**
     * Event id shared by the two home-entry events, which differ only by their "show" or "click"
     * label.
     */
    private const val EVENT_ID = "home_winning"

    //首页连胜入口曝光
    fun homeWinningShow() {
        EventReporter.reportEvent(EVENT_ID, "show")
    }

    //首页连胜入口点击
    fun clickHomeWinningShow() {
        EventReporter.reportEvent(EVENT_ID, "click")
    }

    /**
     * Event id shared by every streak-page event; the second argument tells the pages and buttons
     * apart.
     */
    private const val PAGE_EVENT_ID = "winning_page"

    //连胜主页曝光
    fun showWinningHomePage() {
        EventReporter.reportEvent(PAGE_EVENT_ID, "home_show")
    }

    //连胜主页分享点击
    fun clickWinningShare() {
        EventReporter.reportEvent(PAGE_EVENT_ID, "share_click")
    }

    //连胜主页帮助点击
    fun clickWinningFAQ() {
        EventReporter.reportEvent(PAGE_EVENT_ID, "faq_click")
    }

    //分享渠道点击
    fun clickShareChannel(channel: String) {
        // The label is built from the channel, so "link" is reported as "share_channel_link".
        EventReporter.reportEvent(PAGE_EVENT_ID, "share_channel_$channel")
    }

    //设置新目标页曝光
    fun showSetWinningGoalPage() {
        EventReporter.reportEvent(PAGE_EVENT_ID, "set_goal_show")
    }

    //完成目标页曝光
    fun showFinishWinningPage() {
        EventReporter.reportEvent(PAGE_EVENT_ID, "finish_goal_show")
    }

    //预完成目标页曝光
    fun showPreFinishWinningGoal() {
        EventReporter.reportEvent(PAGE_EVENT_ID, "pre_finish_goal_show")
    }
}
