/*
 * Holds one calendar month as a recycler item. bindItemHolder loads the month's week and day infos
 * from WinningCalendarRepository, records the first and last dayDate, and initialises the
 * MonthItemView. The bound view is kept, so a later assignment to personalSortWinCalendars merges
 * the week and day flags into those infos and refreshes it. The two can happen in either order:
 * calendars set before binding load the infos then, and binding merges the stored calendars again.
 */
package com.alvevel.yueduying.winning.adapter

import com.alvevel.business.recycler.RecyclerDataAdapter
import com.alvevel.yueduying.winning.model.PersonalSortWinCalendars
import com.alvevel.yueduying.winning.model.PersonalWinCalendar
import com.alvevel.yueduying.winning.model.RecordMonthInfo
import com.alvevel.yueduying.winning.widget.calendar.MonthItemView

import com.alvevel.yueduying.winning.widget.calendar.WinningCalendarRepository

class WinningMonthItem(private val year: Int, private val month: Int, private val iMonthItemClick: MonthItemView.MonthItemClickListener) :
    RecyclerDataAdapter<MonthItemView>(MonthItemView::class.java) {


    /**
     * dateStart and dateEnd hold the dayDate of the first and last allDayInfo entries once bound,
     * and stay 0 before binding or when the month has no days.
     */
    var dateStart = 0
    var dateEnd = 0
    /**
     * This cache is reloaded on every bind and loaded lazily by setSortCalendarData when it is
     * still null.
     */
    private var mothDataList: RecordMonthInfo? = null
    var yearMonth: String
    /**
     * This stays null until the first bind, so a merge from the setter skips the refresh until
     * then.
     */
    private var monthItemView: MonthItemView? = null

    var personalSortWinCalendars: PersonalSortWinCalendars? = null
        set(value) {
            field = value
            setSortCalendarData(value, this.monthItemView)
        }

    /**
     * A week is matched by curWeekIndex and a day by dayDate, only the first match is updated, and
     * unmatched entries are ignored. The method returns with nothing changed if the calendars, the
     * week list, the day list or winCalendars is null.
     */
    fun setSortCalendarData(personalSortCalendars: PersonalSortWinCalendars?, monthItemView: MonthItemView?) {
        if (personalSortCalendars == null) {
            return
        }
        if (this.mothDataList == null) {
            mothDataList = WinningCalendarRepository.getDayInfos(year, month)
        }
        val weeklyInfoList = mothDataList?.weekInfoList ?: return
        val dailyInfoList = mothDataList?.allDayInfo ?: return
        val winningCalendars = personalSortCalendars.winCalendars ?: return
        for (winCalendar in winningCalendars) {
            for (weekInfo in weeklyInfoList) {
                if (weekInfo.curWeekIndex == winCalendar.curWeekIndex) {
                    weekInfo.isReviveWeek = winCalendar.isReviveWeek
                    weekInfo.isBreakWeek = winCalendar.isBreakWeek
                    weekInfo.isKeepWeek = winCalendar.isKeepWeek
                    weekInfo.studyPair = winCalendar.studyPair
                    break
                }
            }
        }
        // The second pass walks the day entries nested inside each week calendar, and each day
        // entry must be non-null because of the !!.
        for (winCalendar in winningCalendars) {
            val dailyCalendars: List<PersonalWinCalendar?> =
                winCalendar.winCalendars ?: continue

            for (dayCalendar in dailyCalendars) {
                for (dayInfo in dailyInfoList) {
                    if (dayInfo.dayDate == dayCalendar!!.dateDay) {
                        // 当天复活卷卡
                        dayInfo.setUseRevive(dayCalendar.useRevive)
                        // 当天不学卡
                        dayInfo.setNotStudy(dayCalendar.notStudy)
                        dayInfo.setCurDay(dayCalendar.isCurDay)
                        // 最终日期
                        dayInfo.setFinalDay(dayCalendar.isFinalDay)

                        dayInfo.setKeepWeek(dayCalendar.isKeepWeek)

                        dayInfo.setReviveWeek(dayCalendar.isReviveWeek)

                        break
                    }
                }
            }
        }
        // The view is only refreshed when one is passed, and the setter passes the stored holder,
        // which is null before the first bind.
        monthItemView?.update()
    }

    init {
        // The month is not zero-padded, so month 3 gives the suffix 3月.
        this.yearMonth = "$year" + "年" + month + "月"
    }

    override fun bindItemHolder(holder: MonthItemView, pos: Int, bottomInset: Int) {
        monthItemView = holder

        // Reloading on each bind replaces the infos holding earlier merged flags, which is why the
        // stored calendars are merged again at the end.
        mothDataList = WinningCalendarRepository.getDayInfos(year, month)

        val dailyInfoList = mothDataList?.allDayInfo
        if (!dailyInfoList.isNullOrEmpty()) {
            dateStart = dailyInfoList[0].dayDate
            dateEnd = dailyInfoList[dailyInfoList.size - 1].dayDate
        }

        // The !! requires the repository to return infos for this year and month.
        holder.initMonth(mothDataList!!, iMonthItemClick)

        setSortCalendarData(personalSortWinCalendars, holder)
    }

}
