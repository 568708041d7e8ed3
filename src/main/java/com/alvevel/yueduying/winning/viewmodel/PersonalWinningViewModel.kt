/*
 * Loads a month range of personal winning days and publishes the raw response on calendarLiveData.
 * It then regroups the same days into sorted weeks, with per-week flags and unbroken index ranges,
 * on personalWinCalendarLiveData. groupDatesByWeek runs inside the success callback of
 * getPersonalWinCalendar. setMonthViewPaperData separately fills a month pager and jumps to its
 * last month.
 */
package com.alvevel.yueduying.winning.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.utils.DateUtils
import com.alvevel.business.recycler.RecyclerDataAdapter
import com.alvevel.business.recycler.BaseRecyclerAdapter
import com.alvevel.yueduying.winning.adapter.WinningMonthItem
import com.alvevel.yueduying.winning.internet.Internet
import com.alvevel.yueduying.winning.model.PersonalSortWinCalendar
import com.alvevel.yueduying.winning.model.PersonalSortWinCalendars
import com.alvevel.yueduying.winning.model.PersonalWinCalendar
import com.alvevel.yueduying.winning.model.PersonalWinCalendars
import com.alvevel.yueduying.winning.model.WinCalendars
import com.alvevel.yueduying.winning.widget.calendar.MonthItemView
import app.winning.ImageInfo

class PersonalWinningViewModel(application: Application) : BaseWinningViewModel(application) {
    val shareQRCodeLiveData = MutableLiveData<ImageInfo>()
    val personalWinCalendarLiveData = MutableLiveData<PersonalSortWinCalendars>()
    val calendarLiveData = MutableLiveData<PersonalWinCalendars>()

    fun getPersonalWinCalendar() {
        val monthRange = DateUtils.getCurrentMonthStartAndEnd()
        getPersonalWinCalendar(monthRange.first, monthRange.second)
    }

    fun getShareQRCode() {
        Internet.getShareQRCode(object : HttpCallback.SimpleHttpCallback<ImageInfo>() {
            override fun onResponse(qrCode: ImageInfo?) {
                shareQRCodeLiveData.value = qrCode
            }
        })
    }

    /**
     * 将日期按周分组，并找出每周的所有连续日期区间
     */
    fun groupDatesByWeek(personalWinCalendars: PersonalWinCalendars) {
        // A null day list becomes empty, so an empty week list is still published with the
        // response's counts.
        val dateDays = personalWinCalendars.winCalendars ?: arrayListOf()
        // 按周分组
        val weekGroups = mutableMapOf<Int, MutableList<WinCalendars>>()
        for (date in dateDays) {
            // Days with a non-positive dateDay, or whose week start comes back negative, are
            // dropped without notice.
            if (date.dateDay > 0) {
                val weekFirstDay = DateUtils.getFirstDayInWeek(date.dateDay)
                if (weekFirstDay >= 0) {
                    // Days are keyed by the first day of their week, and toSortedMap below orders
                    // the weeks by that key, ascending.
                    weekGroups.getOrPut(weekFirstDay) { mutableListOf() }.add(date)
                }
            }
        }
        // 按周的第一天排序
        val personalSortWinCalendar = weekGroups.toSortedMap().values.map { dates ->
            // 当前周是否全为赢
            val isAllWin = dates.all { it.winStatus == 1 }
            // 当前周是否没有未赢的日子
            val isAllNotWin = dates.none { it.winStatus == 0 }
            // 当前周是否有存在未赢
            val isExitNotWin = dates.any { it.winStatus == 0 }
            // 区间按天内排序
            val sortedDates = dates.sortedWith(DateDayComparator())
            // Every day carries the week-wide isAllWin and isAllNotWin flags. The week key falls
            // back to an empty string when DateUtils returns null.
            val tempCalendars = sortedDates.map {
                PersonalWinCalendar(
                    it.dateDay,
                    it.winStatus == 2,
                    it.winStatus == 0,
                    DateUtils.currentDay == it.dateDay,
                    it.winStatus == 3,
                    DateUtils.getWeekUniqueKeyInYear(it.dateDay) ?: "",
                    isAllWin,
                    isAllNotWin
                )
            }
            // 用于存储分组区间的起止索引
            val boundaries = arrayListOf<Pair<Int, Int>>()
            // 当前周是否有未赢
            if (!isAllNotWin && !isAllWin) {
                // 以未赢作为边界计算
                var start = 0  // 当前区间起始位置
                // This branch runs exactly when the week has a status 0 day. Because isAllNotWin
                // checks only status 0, a week of statuses 1 and 3 skips the branch and becomes
                // the single range (0, lastIndex). Here cuts fall at each status 0 or 3 day:
                // statuses [1,1,0,1,3,1,1] give (0,1), (3,3) and (5,6). Adjacent cut days add no
                // empty range, and a cut on the last day adds no trailing range.
                for (index in sortedDates.indices) {
                    // 只要这天是未赢或者未赢（红框），就作为当前区间的结束位置
                    if (sortedDates[index].winStatus == 0 || sortedDates[index].winStatus == 3) {
                        if (start <= index - 1) {
                            boundaries.add(Pair(start, index - 1))
                        }
                        start = index + 1  // 下一个区间从下一个日期开始
                    }
                }
                // 如果最后一个区间有效
                if (start in tempCalendars.indices) {
                    boundaries.add(Pair(start, tempCalendars.lastIndex))
                }
            } else {
                // 整周都赢或没有未赢的日子，整周作为一个区间
                boundaries.add(Pair(0, tempCalendars.lastIndex))
            }
            // Each group holds at least one day, so first() cannot throw. Ranges are positions in
            // the sorted list, so a day missing from the response does not split a range.
            PersonalSortWinCalendar(
                winCalendars = tempCalendars,
                isKeepWeek = isAllWin,
                isReviveWeek = isAllNotWin,
                isBreakWeek = isExitNotWin,
                curWeekIndex = tempCalendars.first().curWeekIndex,
                studyPair = boundaries,
            )
        }.toList()

        // Only the week list is rebuilt; the counts and month bounds pass through unchanged. This
        // assigns .value, so it must run on the main thread.
        personalWinCalendarLiveData.value = PersonalSortWinCalendars(
            winCalendars = personalSortWinCalendar,
            winDayCount = personalWinCalendars.winDayCount,
            endDay = personalWinCalendars.endDay,
            remainWinKeepCount = personalWinCalendars.remainWinKeepCount,
            startMonth = personalWinCalendars.startMonth,
            endMonth = personalWinCalendars.endMonth
        )
    }

    // 定义比较器来比较日期
    class DateDayComparator : Comparator<WinCalendars> {
        /**
         * The !! calls throw on a null argument, but the lists sorted in groupDatesByWeek hold
         * non-null WinCalendars.
         */
        override fun compare(o1: WinCalendars?, o2: WinCalendars?): Int {
            return o1!!.dateDay.compareTo(o2!!.dateDay)
        }
    }

    /**
     * 设置月份信息VP
     */
    fun setMonthViewPaperData(
        startMonth: Int,
        endMonth: Int,
        iMonthItemClick: MonthItemView.MonthItemClickListener,
        monthAdapter: BaseRecyclerAdapter<RecyclerDataAdapter<*>>,
        monthViewPaper: ViewPager2
    ) {
        // 获取起始和结束的年和月
        val (endYear, endMonthValue) = DateUtils.parseYearMonth(endMonth)
        // Months are listed inclusively and cross year ends: start (Y, 11) and end (Y+1, 2) yield
        // Y/11, Y/12, Y+1/1 and Y+1/2. A reversed range yields no items, and position -1 is then
        // passed to the pager.
        val (startYear, startMonthValue) = DateUtils.parseYearMonth(startMonth)
        val items = arrayListOf<RecyclerDataAdapter<*>>()
        // 检查起始年是否小于等于结束年
        if (startYear <= endYear) {
            for (year in startYear..endYear) {
                val monthStart = if (year == startYear) startMonthValue else 1 // 从起始月开始，如果是起始年
                val monthEnd = if (year == endYear) endMonthValue else 12 // 到结束月结束，如果是结束年

                // 在每个月的范围内生成数据项
                for (month in monthStart..monthEnd) {
                    items.add(WinningMonthItem(year, month, iMonthItemClick))
                }
            }
        }
        monthAdapter.setDataList(items, true)
        monthViewPaper.setCurrentItem(items.size - 1, false) // 显示最后一个月，false不带过渡动画
    }


    fun getPersonalWinCalendar(startMonth: Int, endMonth: Int) {
        Internet.getPersonalWinCalendar(
            startMonth, endMonth,
            object : HttpCallback.SimpleHttpCallback<PersonalWinCalendars>() {
                override fun onResponse(calendars: PersonalWinCalendars?) {
                    calendars?.let {
                        // postValue delivers later, while groupDatesByWeek assigns .value at once.
                        // So observers of personalWinCalendarLiveData can be notified before those
                        // of calendarLiveData.
                        calendarLiveData.postValue(it)
                        groupDatesByWeek(it)
                    }
                }
            }
        )
    }
}
