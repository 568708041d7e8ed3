/*
 * Turns a year and a 1-based month into a RecordMonthInfo holding the same RecordDayInfo objects
 * twice: once grouped into seven-slot weeks and once as a flat list in date order. One pass over
 * the days fills the current week's slot and closes the week when Sunday is filled or the month
 * ends. Every day is checked against today's date from DateUtils.
 */
package com.alvevel.yueduying.winning.widget.calendar

import com.alvevel.base.utils.DateUtils
import com.alvevel.yueduying.winning.model.RecordDayInfo
import com.alvevel.yueduying.winning.model.RecordMonthInfo
import com.alvevel.yueduying.winning.model.RecordWeekInfo
import java.util.Calendar

/**
 * Builds the day grid of one month for the winning calendar: weeks start on Monday, slots before the
 * first and after the last day stay null, dates are yyyyMMdd ints; the day flags are left for the
 * server calendars (WinningMonthItem) to set. Each week carries the key
 * DateUtils.getWeekUniqueKeyInYear gives its days, the key the server's calendars are matched by.
 */
object WinningCalendarRepository {

    fun getDayInfos(year: Int, month: Int): RecordMonthInfo {
        val monthInfo = RecordMonthInfo()
        val weekInfoList = ArrayList<RecordWeekInfo>()
        val allDayInfo = ArrayList<RecordDayInfo>()
        monthInfo.weekInfoList = weekInfoList
        monthInfo.allDayInfo = allDayInfo
        val curDay = DateUtils.getCurDateDay()
        val calendar = Calendar.getInstance()
        // Calendar months count from 0, while the month argument counts from 1; the same value is
        // used as month * 100 in firstDayDate.
        calendar.set(year, month - 1, 1)
        // The actual day count of this month, so leap years and short months need no special case.
        val dayCount = calendar.getActualMaximum(Calendar.DATE)
        // For month 3 of year Y this is Y * 10000 + 301. Adding the offset stays inside the month
        // because the offset never reaches dayCount.
        val firstDayDate = year * 10000 + month * 100 + 1
        // Monday is slot 0, Sunday slot 6.
        var slot = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
        var week: Array<RecordDayInfo?> = arrayOfNulls(7)
        for (offset in 0 until dayCount) {
            val dayInfo = RecordDayInfo()
            dayInfo.dayDate = firstDayDate + offset
            dayInfo.setCurDay(curDay)
            dayInfo.text = "${offset + 1}"
            // weekIndex counts from 1, so Monday is 1 and Sunday is 7, the same numbering
            // WeekItemView.update writes.
            dayInfo.weekIndex = slot + 1
            week[slot] = dayInfo
            allDayInfo.add(dayInfo)
            slot++
            if (slot == 7 || offset == dayCount - 1) {
                weekInfoList.add(RecordWeekInfo().apply {
                    @Suppress("UNCHECKED_CAST")
                    weekDayInfo = week as Array<RecordDayInfo>
                    // dayInfo is the last day placed in this week, so the key comes from that day.
                    // A null key is stored as an empty string.
                    curWeekIndex = DateUtils.getWeekUniqueKeyInYear(dayInfo.dayDate) ?: ""
                })
                // A fresh array is needed because the closed week keeps a reference to the old
                // one.
                week = arrayOfNulls(7)
                slot = 0
            }
        }
        return monthInfo
    }
}
