/*
 * Loads the user's win calendar and share QR code through WinningServer, publishes them as
 * LiveData, and fills a month pager for a calendar view. A calendar response goes to
 * groupDatesByWeek, which groups the days into weeks and computes flags for each week. It also
 * finds the runs of days between status 0 or 3 days, then publishes the weeks together with the
 * server's counters. setMonthViewPaperData works directly on the adapter and pager it is given,
 * listing every month in a range and showing the last one.
 */
package com.alvevel.yueduying.winning.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.utils.DateUtils
import com.alvevel.business.recycler.RecyclerAdapter
import com.alvevel.business.recycler.RecyclerItem
import com.alvevel.yueduying.winning.model.PersonalSortWinCalendar
import com.alvevel.yueduying.winning.model.PersonalSortWinCalendars
import com.alvevel.yueduying.winning.model.PersonalWinCalendar
import com.alvevel.yueduying.winning.model.PersonalWinCalendars
import com.alvevel.yueduying.winning.widget.calendar.CalendarWidget
import monthitem.MonthItem
import qrcode.ShareQRCodeInfo
import winningserver.WinningServer

class WinningStreakViewModel(application: Application) : BaseWinningViewModel(application) {

    val personalWinCalendarLiveData = MutableLiveData<PersonalSortWinCalendars>()
    val shareQRCodeLiveData = MutableLiveData<ShareQRCodeInfo?>()

    fun getPersonalWinCalendar() {
        // With no arguments, the range is the start and end of the current month as given by
        // DateUtils.
        val (startMonth, endMonth) = DateUtils.getCurrentMonthStartAndEnd()
        getPersonalWinCalendar(startMonth, endMonth)
    }

    fun getPersonalWinCalendar(startMonth: Int, endMonth: Int) {
        object : HttpCallback.SimpleHttpCallback<PersonalWinCalendars>() {
            override fun onResponse(data: PersonalWinCalendars?) {
                // A null response is dropped, so the LiveData keeps its previous value; the QR
                // code callback below sets null instead.
                if (data != null) groupDatesByWeek(data)
            }
        }.apply {
            WinningServer.getPersonalWinCalendar(startMonth, endMonth, this)
        }
    }

    fun getShareQRCode() {
        object : HttpCallback.SimpleHttpCallback<ShareQRCodeInfo?>() {
            override fun onResponse(data: ShareQRCodeInfo?) {
                shareQRCodeLiveData.setValue(data)
            }
        }.apply {
            WinningServer.getShareQRCode(this)
        }
    }

    fun groupDatesByWeek(personalWinCalendars: PersonalWinCalendars) {
        val winCalendars = personalWinCalendars.winCalendars ?: emptyList()
        // Days with a non-positive dateDay get key -1 and are filtered out. The other days share a
        // key when getFirstDayInWeek maps them to the same week start, and toSortedMap orders the
        // weeks by that key.
        val sortedDates = winCalendars.groupBy {
            if (it.dateDay > 0) {
                DateUtils.getFirstDayInWeek(it.dateDay)
            } else -1
        }.filter {
            it.key >= 0
        }.toSortedMap().values.map { days ->
            val isAllWin = days.all { it.winStatus == 1 }
            // isAllNoWin is true when no day has status 0, so it is the negation of
            // isContinueFailure; a week of only status 1 days sets both isAllWin and isAllNoWin.
            val isAllNoWin = !days.any { it.winStatus == 0 }
            val isContinueFailure = days.any { it.winStatus == 0 }
            val sortedDays = days.sortedBy { it.dateDay }
            val dayList = sortedDays.map {
                PersonalWinCalendar(
                    it.dateDay,
                    it.winStatus == 2,
                    it.winStatus == 0,
                    DateUtils.getCurrentDay() == it.dateDay,
                    it.winStatus == 3,
                    DateUtils.getWeekUniqueKeyInYear(it.dateDay),
                    isAllWin,
                    isAllNoWin
                )
            }
            // index ranges of consecutive days, split at days with status 0 or 3
            val startEnd: MutableList<Pair<Int, Int>> = mutableListOf()
            // A week without a status 0 day gets one range over the whole week, even if it
            // contains status 3 days.
            if (isAllNoWin || isAllWin) {
                startEnd.add(Pair(0, sortedDays.lastIndex))
            } else {
                var pos = 0
                sortedDays.forEachIndexed { index, it ->
                    if (it.winStatus == 0 || it.winStatus == 3) {
                        // Adjacent split days add no empty range. Example: statuses 1,0,1,1,3,1
                        // add (0,0) at index 1 and (2,3) at index 4, then (5,5) after the loop.
                        if (pos <= index - 1) {
                            startEnd.add(Pair(pos, index - 1))
                        }
                        pos = index + 1
                    }
                }
                if (pos <= sortedDays.lastIndex) {
                    startEnd.add(Pair(pos, sortedDays.lastIndex))
                }
            }
            // Each groupBy bucket holds at least one day, so dayList.first() has an element; the
            // week key comes from the earliest day.
            PersonalSortWinCalendar(
                dayList, isAllWin, isAllNoWin, isContinueFailure,
                dayList.first().curWeekIndex, startEnd
            )
        }.toList()
        val result = PersonalSortWinCalendars(
            sortedDates, personalWinCalendars.winDayCount, personalWinCalendars.endDay,
            personalWinCalendars.remainWinKeepCount,
            personalWinCalendars.startMonth, personalWinCalendars.endMonth
        )
        personalWinCalendarLiveData.value = result
    }

    /**
     * 设置月视图数据
     */
    fun setMonthViewPaperData(
        startYearMon: Int,
        endYearMon: Int,
        iMonthItemClick: CalendarWidget.MonthItemClickListener,
        monthAdapter: RecyclerAdapter,
        monthViewPaper: ViewPager2
    ) {
        val (endYear, endMonth) = DateUtils.parseYearMonth(endYearMon)
        val (startYear, startMonth) = DateUtils.parseYearMonth(startYearMon)
        val array = mutableListOf<RecyclerItem>()
        for (year in startYear..endYear) {
            // Only the first and last years are clipped, so month 11 of year Y to month 2 of year
            // Y+1 gives 11, 12, 1 and 2.
            for (month in (if (year == startYear) startMonth else 1)..(if (year == endYear) endMonth else 12)) {
                array.add(MonthItem(year, month, iMonthItemClick))
            }
        }
        monthAdapter.setDataList(array, true)
        // The pager jumps to the newest month without animation. If the start is after the end,
        // the list is empty and the index is -1.
        monthViewPaper.setCurrentItem(array.size - 1, false)
    }
}
