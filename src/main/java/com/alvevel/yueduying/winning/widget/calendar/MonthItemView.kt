/*
 * Builds one month of the calendar as a vertical stack of week rows inside llWeekRoot. initMonth
 * clears the earlier rows and creates one WeekItemView per entry of weekInfoList. It gives each
 * row its week data and the shared click listener, and links the row back to this month so a month
 * click can reach it. update walks the rows in order and asks each to refresh. The nested listener
 * interface is the contract that day cells call into.
 */
package com.alvevel.yueduying.winning.widget.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import cn.cydevex.util.DeviceUtils
import com.alvevel.yueduying.winning.model.RecordMonthInfo
import com.palfish.reading.camp.R

/**
 * 日历中的月份 item
 */
class MonthItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    private val isPad: Boolean = DeviceUtils.isOver7d5InchDevice(context)

    private val llWeekRoot: LinearLayout

    private var monthInfo: RecordMonthInfo? = null
    private var iMonthItemClick: MonthItemClickListener? = null

    init {
        LayoutInflater.from(context).inflate(if (isPad) R.layout.winning_month_item_pad else R.layout.winning_month_item, this, true)
        llWeekRoot = findViewById(R.id.llWeekRoot)
    }

    interface MonthItemClickListener {
        /**
         * 当前日 item 在屏幕上的位置确定后回调
         */
        fun curDayView(isCurDay: Boolean, dayItemView: DayItemView)
        fun onMonthClick(dayItemView: DayItemView?, monthItemView: MonthItemView?)
        fun onWeekClick(dayItemView: DayItemView?, weekItemView: WeekItemView?)
        fun onDayClick(dayItemView: DayItemView)
        /**
         * DayItemView checks canDayClick first and canWeekClick second, and falls back to
         * onMonthClick when both return false.
         */
        fun canWeekClick(): Boolean
        fun canDayClick(): Boolean
    }

    fun initMonth(monthInfo: RecordMonthInfo, iMonthItemClick: MonthItemClickListener) {
        // Clearing first keeps rows from piling up when initMonth is called again for a new month.
        llWeekRoot.removeAllViews()
        this.iMonthItemClick = iMonthItemClick
        this.monthInfo = monthInfo
        // weekInfoList must be non-null; a null list throws here after the old rows have already
        // been removed.
        for (i in 0 until monthInfo.weekInfoList!!.size) {
            val weekInfo = monthInfo.weekInfoList!![i]
            WeekItemView(context).apply {
                setInfos(weekInfo, iMonthItemClick)
                monthItemView = this@MonthItemView
                llWeekRoot.addView(this)
            }
        }
    }

    fun update() {
        for (i in 0 until llWeekRoot.childCount) {
            // Each child is cast to WeekItemView, so llWeekRoot must hold only the rows initMonth
            // adds.
            val weekItemView = llWeekRoot.getChildAt(i) as WeekItemView
            weekItemView.update()
        }
    }
}
