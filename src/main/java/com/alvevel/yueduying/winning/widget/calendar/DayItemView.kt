/*
 * Renders one calendar day cell, made of a text label, a state icon and a circular background,
 * styled from a RecordDayInfo. setData stores the day info and the click listener and runs
 * initData. update reruns initData on the stored info. A click is routed by the listener's
 * canDayClick and canWeekClick checks to a day, week or month handler. The week and month handlers
 * use weekItemView and its monthItemView, which must be set by the time those branches run. For
 * the current day, the cell measures its screen position after layout and reports itself through
 * curDayView.
 */
package com.alvevel.yueduying.winning.widget.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.cydevex.util.DeviceUtils
import com.alvevel.yueduying.winning.model.RecordDayInfo
import com.alvevel.yueduying.winning.widget.calendar.MonthItemView.MonthItemClickListener
import com.palfish.reading.camp.R

/**
 * 日历中的单日 item
 */
class DayItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Selects the pad layout and the pad variants of the triangle ratios and pixel margins used in
     * initData.
     */
    private val isPad: Boolean = DeviceUtils.isOver7d5InchDevice(context)

    private val tvText: TextView
    private val ivState: ImageView
    private val vBg: View

    /**
     * Only setData can replace it; the getters below and canShowBg read it.
     */
    var dayInfo: RecordDayInfo? = null
        private set

    // 记录item中心点在屏幕上的坐标
    private var locationPoint: Pair<Int, Int>? = null

    private var iMonthItemClick: MonthItemClickListener? = null

    /**
     * Not set in this class; the week and month click branches dereference it with !!, so it must
     * be assigned before such a click.
     */
    var weekItemView: WeekItemView? = null

    init {
        LayoutInflater.from(context).inflate(
            if (isPad) R.layout.winning_day_item_pad else R.layout.winning_day_item,
            this,
            true
        )
        tvText = findViewById<TextView>(R.id.tvText)
        ivState = findViewById<ImageView>(R.id.ivState)
        vBg = findViewById<View>(R.id.vBg)
        // Day handling takes priority over week, and week over month; with no listener set, a
        // click does nothing.
        setOnClickListener {
            iMonthItemClick?.let { click ->
                if (click.canDayClick()) {
                    click.onDayClick(this)
                } else if (click.canWeekClick()) {
                    click.onWeekClick(this, weekItemView!!)
                } else {
                    click.onMonthClick(this, weekItemView!!.monthItemView!!)
                }
            }
        }
    }

    private fun initData() {
        dayInfo?.let { dayInfo ->
            bottomTrianglePrecent = when (dayInfo.weekIndex) {
                2 -> if (isPad) 0.41f else 0.38f
                6 -> if (isPad) 0.59f else 0.55f
                7 -> if (isPad) 0.83f else 0.74f
                1 -> if (isPad) 0.18f else 0.19f
                else -> 0.5f
            }
            setText(dayInfo.text)
            // The color rules run in sequence, so later matches win: a studied day in a keep week
            // ends up white, and useRevive forces white and sets the revive icon.
            if (!dayInfo.notStudy) {
                tvText.setTextColor(context.getColor(R.color.c_ffc200))
            }
            if (dayInfo.isReviveWeek) {
                tvText.setTextColor(context.getColor(R.color.c_ffc200))
            }
            if (dayInfo.isKeepWeek) {
                tvText.setTextColor(context.getColor(R.color.white))
            }
            if (dayInfo.useRevive) {
                tvText.setTextColor(context.getColor(R.color.white))
                ivState.setImageResource(R.drawable.icon_winning_steak_user_revive_calendar)
            }
            // The current day gets a filled circle, gray when not studied and otherwise the other
            // fill with white text.
            if (dayInfo.isCurDay) {
                if (dayInfo.notStudy) {
                    vBg.setBackgroundResource(R.drawable.bg_circle_solid_e5e5e5)
                } else {
                    tvText.setTextColor(context.getColor(R.color.white))
                    vBg.setBackgroundResource(R.drawable.bg_circle_solid_ffc200)
                }
                // 更新当日在屏幕中的位置
                vBg.post {
                    val location = intArrayOf(0, 0)
                    this@DayItemView.getLocationOnScreen(location)
                    locationPoint = location[0] + width / 2 to location[1]
                    iMonthItemClick?.curDayView(true, this@DayItemView)
                }
            }
            // The final day drops the background and shifts text and icon; the margins are raw
            // pixels, 8 or 4 for the text and 6 or 3 for the icon, on pad or phone.
            if (dayInfo.isFinalDay) {
                tvText.setTextColor(context.getColor(R.color.white))
                (tvText.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.topMargin = if (isPad) 8 else 4
                    tvText.layoutParams = it
                }
                vBg.background = null
                (ivState.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.topMargin = 0
                    it.marginEnd = if (isPad) 6 else 3
                    ivState.layoutParams = it
                }
                // The end icon shows when the day was not studied or dayDate differs from curDay;
                // the gray end icon shows only for a studied day whose dayDate equals curDay.
                if (dayInfo.notStudy || dayInfo.dayDate != dayInfo.curDay) {
                    ivState.setImageResource(R.drawable.icon_winning_steak_end)
                } else {
                    ivState.setImageResource(R.drawable.icon_winning_steak_end_gray)
                }
            }
        }
    }

    /**
     * 是否需要显示背景，当前日、终点日和使用复活的日子不显示背景
     */
    fun canShowBg() = (dayInfo != null && dayInfo?.isCurDay == false && dayInfo?.isFinalDay == false && dayInfo?.useRevive == false)

    /**
     * 获取当日在屏幕中的坐标
     */
    fun getCenterPointOnScreen(): Pair<Int, Int>? = locationPoint

    /**
     * 底部三角形的位置比例
     */
    var bottomTrianglePrecent: Float = 0f

    /**
     * 开始日期
     */
    fun getDateStart() = dayInfo?.dayDate ?: 0

    /**
     * 结束日期
     */
    fun getDateEnd() = dayInfo?.dayDate ?: 0

    /**
     * Returns false when no day info has been set.
     */
    fun isCurDay() = dayInfo?.isCurDay ?: false

    /**
     * The listener stored here is the one read by the click handler and by the posted current-day
     * callback.
     */
    fun setData(dayInfo: RecordDayInfo?, iMonthItemClick: MonthItemClickListener?) {
        this.dayInfo = dayInfo
        this.iMonthItemClick = iMonthItemClick
        initData()
    }

    fun setSingleStudyBg() {
        // Overwrites whatever background initData set, and a later update keeps it unless the
        // current-day or final-day styling replaces it.
        vBg.setBackgroundResource(R.drawable.bg_circle_solid_fff8e2)
    }

    fun setText(text: String?) {
        tvText.text = text
    }

    fun update() {
        // Restyles from the stored dayInfo; with none set, it does nothing.
        initData()
    }
}
