/*
 * Draws one calendar week as a row of seven DayItemView cells, with highlight backgrounds behind
 * the study ranges. A caller stores a RecordWeekInfo with setInfos and then calls update. update
 * binds each day cell, shifts the ranges when the week begins with empty days, and finally lays
 * out the backgrounds in setWeekItemBgColor. The backgrounds are two views, vBgLeft and vBgRight,
 * whose ConstraintLayout start and end are pinned to a range's first and last cells, so they
 * stretch across the days without any measuring. Tablets get their own layout, corner radii and
 * margins.
 */
package com.alvevel.yueduying.winning.widget.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.invisibleView
import com.alvevel.base.exptend.showView
import com.alvevel.yueduying.winning.model.RecordWeekInfo
import com.palfish.reading.camp.R

class WeekItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Chooses the tablet layout, background drawables and corner margins for both the row and its
     * range backgrounds.
     */
    private val isPad: Boolean = DeviceUtils.isOver7d5InchDevice(context)
    /**
     * Drawable for revive-week and break-week ranges. It is chosen once in init by device size;
     * keep weeks use a separate drawable.
     */
    private var bgResource = 0
    /**
     * Becomes true once a break week has placed a range on vBgLeft. Later multi-day ranges then go
     * to vBgRight.
     */
    private var hasSetLeftBg = false
    /**
     * Click listener handed on to every bound day cell in update. It stays null until setInfos is
     * called.
     */
    private var iMonthItemClick: MonthItemView.MonthItemClickListener? = null
    var monthItemView: MonthItemView? = null
    private val vBgLeft: View
    private val vBgRight: View
    private val tvMonday: DayItemView
    private val tvTuesday: DayItemView
    private val tvWednesday: DayItemView
    private val tvThursday: DayItemView
    private val tvFriday: DayItemView
    private val tvSaturday: DayItemView
    private val tvSunday: DayItemView
    /**
     * Ordered Monday to Sunday, so index 0..6 matches both weekDayInfo positions and the day
     * indices in studyPair.
     */
    private val viewArr: Array<DayItemView>
    var dateStart = 0
        private set
    var dateEnd = 0
        private set
    var weekInfo: RecordWeekInfo? = null
        private set

    init {
        val res = if (isPad) R.layout.winning_week_item_pad else R.layout.winning_week_item
        // Inflating with this view as root attaches the layout's children directly to the row, so
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(res, this)
        vBgLeft = findViewById(R.id.vBgLeft)
        vBgRight = findViewById(R.id.vBgRight)
        tvMonday = findViewById(R.id.tvMonday)
        tvTuesday = findViewById(R.id.tvTuesday)
        tvWednesday = findViewById(R.id.tvWednesday)
        tvThursday = findViewById(R.id.tvThursday)
        tvFriday = findViewById(R.id.tvFriday)
        tvSaturday = findViewById(R.id.tvSaturday)
        tvSunday = findViewById(R.id.tvSunday)
        viewArr = arrayOf<DayItemView>(
            tvMonday,
            tvTuesday,
            tvWednesday,
            tvThursday,
            tvFriday,
            tvSaturday,
            tvSunday
        )
        // Zero height with weight 1 makes every week row take an equal share of the parent's
        // height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f)
        bgResource = if (isPad) R.drawable.bg_radius_30_solid_fff8e2 else R.drawable.bg_radius_20_solid_fff8e2
    }

    /**
     * Only stores data; nothing is drawn until update() is called.
     */
    fun setInfos(weekInfo: RecordWeekInfo, click: MonthItemView.MonthItemClickListener) {
        // The listener and the week are kept together because update needs both when it binds the
        // cells.
        iMonthItemClick = click
        this.weekInfo = weekInfo
    }

    /**
     * Chooses one of three looks. A keep or revive week gets a single range on vBgLeft. A break
     * week gets one range per studyPair entry, spread over the day cells, vBgLeft and vBgRight.
     * Any other week has both backgrounds cleared and hidden. Cell indices in studyPair must
     * already match viewArr positions, which update takes care of before it calls this.
     */
    fun setWeekItemBgColor(weekInfo: RecordWeekInfo) {
        // A keep or revive week always draws one range, from the first studyPair entry, on the
        // left background.
        if (weekInfo.isKeepWeek || weekInfo.isReviveWeek) {
            vBgLeft.showView()
            if (weekInfo.isReviveWeek) {
                vBgLeft.setBackgroundResource(bgResource)
            }
            // Applied after the revive drawable, so a week that is both keep and revive shows the
            // keep background.
            if (weekInfo.isKeepWeek) {
                vBgLeft.setBackgroundResource(if (isPad) R.drawable.bg_solid_ffe286_radius_30 else R.drawable.bg_solid_ffe286_radius_20)
            }
            // first() throws if studyPair is empty, so keep and revive weeks must carry at least
            // one range.
            val pair: Pair<Int, Int> = weekInfo.studyPair.first()
            val start = pair.first
            val end = pair.second
            // Guards the viewArr lookup; an end index of 7 or more leaves the previous constraints
            // in place.
            if (end < 7) {
                val params: ConstraintLayout.LayoutParams = vBgLeft.layoutParams as ConstraintLayout.LayoutParams
                params.startToStart = viewArr[start].id
                params.endToEnd = viewArr[end].id
                // Clears the opposite-edge constraints so the background spans exactly from the
                // start cell to the end cell.
                params.startToEnd = -1
                params.endToStart = -1
                vBgLeft.layoutParams = params
            }
            vBgRight.goneView()
        } else if (weekInfo.isBreakWeek) {
            // Example: studyPair [(0,2), (4,4), (5,6)] puts (0,2) on vBgLeft, (4,4) on the
            // Thursday cell itself and (5,6) on vBgRight.
            for (pair in weekInfo.studyPair) {
                val start = pair.first
                val end = pair.second
                // A one-day range gets a background on the day cell itself instead of a stretched
                // view.
                if (start == end) {
                    if (viewArr[start].canShowBg()) {
                        viewArr[start].setSingleStudyBg()
                    }
                    continue
                }
                // The first multi-day range uses the left background; any later one uses the right
                // and overwrites an earlier right range.
                if (!hasSetLeftBg) {
                    hasSetLeftBg = true
                    vBgLeft.showView()
                    vBgLeft.setBackgroundResource(bgResource)
                    val params: ConstraintLayout.LayoutParams = vBgLeft.layoutParams as ConstraintLayout.LayoutParams
                    params.startToStart = viewArr[start].id
                    params.endToEnd = viewArr[end].id
                    params.startToEnd = -1
                    params.endToStart = -1
                    // Pulls the range end in by 30 dp on tablets and 20 dp otherwise when it ends
                    // on the current day.
                    if (viewArr[end].isCurDay()) {
                        params.marginEnd = DeviceUtils.dpToPx((if (isPad) 30 else 20).toFloat(), context)
                    }
                    vBgLeft.layoutParams = params
                    vBgRight.goneView()
                } else {
                    vBgRight.showView()
                    vBgRight.setBackgroundResource(bgResource)
                    val params: ConstraintLayout.LayoutParams = vBgRight.layoutParams as ConstraintLayout.LayoutParams
                    params.startToStart = viewArr[start].id
                    params.endToEnd = viewArr[end].id
                    params.startToEnd = -1
                    params.endToStart = -1
                    if (viewArr[end].isCurDay()) {
                        params.marginEnd = DeviceUtils.dpToPx((if (isPad) 30 else 20).toFloat(), context)
                    }
                    vBgRight.layoutParams = params
                }
            }
        } else {
            // Clearing the drawables as well as hiding the views means a recycled row keeps no old
            // highlight.
            vBgLeft.background = null
            vBgRight.background = null
            vBgLeft.goneView()
            vBgRight.goneView()
        }
    }

    /**
     * Binds the stored week to the cells, then draws the range backgrounds. It must come after
     * setInfos.
     */
    fun update() {
        // Does nothing until setInfos has supplied a week.
        val thiz = weekInfo ?: return
        var hasNull = false
        // A null weekDayInfo skips binding entirely, and the backgrounds are still set from
        // studyPair.
        thiz.weekDayInfo?.let { weekInfos ->
            for (i in weekInfos.indices) {
                val weekInfo = weekInfos[i]
                if (weekInfo == null) {
                    // The cell is made invisible rather than gone, so it keeps its space and the
                    // real days stay in their weekday columns.
                    viewArr[i].invisibleView()
                    hasNull = true
                } else {
                    // weekIndex is 1-based, so Monday is 1 and Sunday is 7.
                    weekInfo.weekIndex = i + 1
                    // Binding writes weekIndex into the shared RecordDayInfo, so the model holds
                    // the same 1-based index the cell shows.
                    viewArr[i].setData(weekInfo, iMonthItemClick)
                    viewArr[i].weekItemView = this
                }
            }
        }
        // With leading empty days, studyPair indices count from the first real day and are shifted
        // onto cell positions. For example, if the first visible cell is 3, the range (0,2)
        // becomes (3,5) and (2,5) becomes (5,6) after clamping.
        if (hasNull && thiz.studyPair.isNotEmpty()) {
            var firstNotNullIndex = -1
            for (i in viewArr.indices) {
                // The first visible cell is the first real day, since only null days were hidden
                // in the loop above.
                if (viewArr[i].visibility == View.VISIBLE) {
                    firstNotNullIndex = i
                    break
                }
            }
            if (firstNotNullIndex >= 0) {
                // Shift the study ranges by the offset of the first visible day
                val index = firstNotNullIndex
                // The shifted ranges replace studyPair on the model itself, and setWeekItemBgColor
                // reads them from there.
                thiz.studyPair = thiz.studyPair.map { (first, second) ->
                    Pair((first + index).coerceIn(0, 6), (second + index).coerceIn(0, 6))
                }
            }
        }
        // Runs after the shift so the backgrounds are anchored to the adjusted cell indices.
        setWeekItemBgColor(thiz)
    }
}
