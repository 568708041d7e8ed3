/*
 * Shows a personal winning-streak screen: a streak counter, a row of goal progress segments, a
 * fire icon for today's status and a month calendar pager, using either a pad or a phone layout.
 * createContentView inflates one of the two bindings, and onContentViewCreated copies its views
 * into shared fields, so every later method works the same on both layouts. registerListeners
 * wires clicks and the pager, and observeData renders three view-model streams into those fields.
 * The popup above the selected day appears only once both a tapped day and the goal data are
 * present, whichever of the two arrives last.
 */
package com.alvevel.yueduying.winning.fragment

import com.alvevel.business.isPad
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.binding.PersonalWinningStreakBinding
import app.binding.WinningStreakPadBinding
import app.winning.SetNewWinningGoal
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.manager.CookieManager2
import com.alvevel.yueduying.winning.WinningTracker
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.widget.PathStrokeTextView
import com.alvevel.business.recycler.BaseRecyclerAdapter
import com.alvevel.business.recycler.RecyclerDataAdapter
import com.alvevel.yueduying.winning.SetNewWinningGoalActivity
import com.alvevel.yueduying.winning.adapter.WinningMonthItem
import com.alvevel.yueduying.winning.dialog.WinningShareDialog
import com.alvevel.yueduying.winning.model.PersonalSortWinCalendars
import com.alvevel.yueduying.winning.model.PersonalWinCalendars
import com.alvevel.yueduying.winning.model.WinCalendars
import com.alvevel.yueduying.winning.model.WinGoal
import com.alvevel.yueduying.winning.viewmodel.PersonalWinningViewModel
import com.alvevel.yueduying.winning.popup.WinningPopupWindow
import com.alvevel.yueduying.winning.widget.calendar.DayItemView
import com.alvevel.yueduying.winning.widget.calendar.MonthItemView
import com.alvevel.yueduying.winning.widget.calendar.WeekItemView
import com.palfish.reading.camp.R

/**
 * The lateinit view fields are assigned in onContentViewCreated from whichever binding was
 * inflated, so they must not be read before that runs; only one of viewBinding and padViewBinding
 * is ever initialised.
 */
class PersonalWinningFragment : BaseFragment() {
    private lateinit var viewBinding: PersonalWinningStreakBinding
    private lateinit var padViewBinding: WinningStreakPadBinding
    private lateinit var monthViewPaper: ViewPager2
    private lateinit var tvWinningStreakDays: PathStrokeTextView
    private lateinit var llGoalContainer: LinearLayout
    private lateinit var tvCurTime: TextView
    private lateinit var ivPreMoth: View
    private lateinit var ivNextMoth: View
    private lateinit var ivShare: View
    private lateinit var ivHelp: View
    private lateinit var setNewGoal: View
    private lateinit var rootView: View
    private val viewModel by viewModels<PersonalWinningViewModel>()
    /**
     * Built lazily on first show, reused afterwards, and dropped in onDestroyView.
     */
    private var winningPopupWindow: WinningPopupWindow? = null
    private var isNotStudy = false
    private lateinit var monthAdapter: BaseRecyclerAdapter<RecyclerDataAdapter<*>>
    private lateinit var iMonthItemClick: MonthItemView.MonthItemClickListener
    /**
     * Set by the month item click callback; together with setNewWinningGoal it gates the popup.
     */
    private var curDayView: DayItemView? = null
    private var curMonthAdapter: WinningMonthItem? = null
    private var setNewWinningGoal: SetNewWinningGoal? = null
    private lateinit var tvCheckInDays: TextView
    private lateinit var tvReviveCount: TextView
    private lateinit var guideCardFire: ImageView

    /**
     * Needs both the tapped day view and the goal model, so it is called from both the day
     * callback and the goal observer, and whichever fires second actually shows the popup.
     */
    private fun showWinningPopupWindow() {
        if (this.curDayView != null && setNewWinningGoal != null) {
            // Posted so the day view has been laid out and can report its on-screen centre; a null
            // centre skips showing.
            rootView.post {
                curDayView?.let {
                    val centerPointOnScreen = it.getCenterPointOnScreen()
                    if (null != centerPointOnScreen) {
                        if (this.winningPopupWindow == null) {
                            // The goal model passed here is the one present at creation; later
                            // goal updates replace the field but not this window's copy.
                            winningPopupWindow = WinningPopupWindow(requireActivity())
                                .setNewWinningGoal(setNewWinningGoal!!)
                        }
                        winningPopupWindow?.let { window ->
                            if (!window.isShowing) {
                                window.showAbovePointInParent(
                                    rootView,
                                    it,
                                    centerPointOnScreen.first,
                                    centerPointOnScreen.second
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the same set of views from the pad or phone binding, matching the choice made in
     * createContentView, so the rest of the fragment can use one set of fields.
     */
    override fun onContentViewCreated(contentView: View?) {
        if (isPad()) {
            monthViewPaper = padViewBinding.monthViewPaper
            tvWinningStreakDays = padViewBinding.tvWinningStreakDays
            llGoalContainer = padViewBinding.llGoalContainer
            tvCurTime = padViewBinding.tvCurTime
            ivPreMoth = padViewBinding.ivPreMoth
            ivNextMoth = padViewBinding.ivNextMoth
            tvCheckInDays = padViewBinding.tvCheckInDays
            tvReviveCount = padViewBinding.tvReviveCount
            guideCardFire = padViewBinding.guideCardFire
            ivShare = padViewBinding.ivShare
            ivHelp = padViewBinding.ivHelp
            setNewGoal = padViewBinding.tvWinningSetNewGoal
            rootView = padViewBinding.rootView
        } else {
            monthViewPaper = viewBinding.monthViewPaper
            tvWinningStreakDays = viewBinding.tvWinningStreakDays
            llGoalContainer = viewBinding.llGoalContainer
            tvCurTime = viewBinding.tvCurTime
            ivPreMoth = viewBinding.ivPreMoth
            ivNextMoth = viewBinding.ivNextMoth
            tvCheckInDays = viewBinding.tvCheckInDays
            tvReviveCount = viewBinding.tvReviveCount
            guideCardFire = viewBinding.guideCardFire
            ivShare = viewBinding.ivShare
            ivHelp = viewBinding.ivHelp
            setNewGoal = viewBinding.tvWinningSetNewGoal
            rootView = viewBinding.rootView
        }
    }

    override fun onDestroyView() {
        // Dismissed before the view goes away so the window is not left attached to a destroyed
        // view; clearing the field makes the next show build a fresh one.
        winningPopupWindow?.dismiss()
        winningPopupWindow = null
        super.onDestroyView()
    }

    override fun createContentView(): View {
        // isPad() must give the same answer here and in onContentViewCreated, otherwise the other
        // binding's lateinit would be read uninitialised.
        return if (isPad()) {
            padViewBinding = WinningStreakPadBinding.inflate(layoutInflater)
            padViewBinding.root
        } else {
            viewBinding = PersonalWinningStreakBinding.inflate(layoutInflater)
            viewBinding.root
        }
    }

    override fun initData() {
        viewModel.getPersonalWinCalendar()
    }

    override fun onResume() {
        super.onResume()
        // Goal data is requested on every resume, so returning from SetNewWinningGoalActivity
        // refreshes the goal row and the popup data.
        viewModel.getWinningGoalData()
        WinningTracker.showWinningHomePage()
    }

    override fun registerListeners() {
        super.registerListeners()
        ivShare.setSafeOnClickListener {
            // The second argument is true when the streak is a multiple of seven, for example "14"
            // gives 14 % 7 = 0, so true, and "10" gives false.
            WinningShareDialog().setStreakDays(
                tvWinningStreakDays.text.toString(),
                (tvWinningStreakDays.text.toString().toInt() % 7 == 0)
            )
                .showSafely(requireActivity())
            WinningTracker.clickWinningShare()
        }
        ivHelp.setSafeOnClickListener {
            CookieManager2.openWinningHelpUrl(requireActivity())
            WinningTracker.clickWinningFAQ()
        }
        // Both arrows go through switchMonthPage, which ignores positions outside the pager.
        ivPreMoth.setSafeOnClickListener {
            val newPosition = monthViewPaper.currentItem - 1
            switchMonthPage(newPosition)
        }
        ivNextMoth.setSafeOnClickListener {
            val newPosition = monthViewPaper.currentItem + 1
            switchMonthPage(newPosition)
        }
        setNewGoal.setSafeOnClickListener {
            startActivity(Intent(activity, SetNewWinningGoalActivity::class.java))
        }
        // The adapter starts empty; month pages are added later by the view model when the first
        // calendar result arrives.
        monthAdapter = BaseRecyclerAdapter(true)
        monthViewPaper.adapter = monthAdapter
        // Keeps up to three pages on each side of the current one alive, so nearby months keep
        // their views while swiping.
        monthViewPaper.offscreenPageLimit = 3
        monthViewPaper.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Every page is assumed to be a WinningMonthItem. A dateStart or dateEnd of 0
                // means the month has no range, so no calendar request is made for it.
                val item = monthAdapter.getItem(position) as WinningMonthItem
                curMonthAdapter = item
                tvCurTime.text = item.yearMonth
                if (0 != item.dateStart && 0 != item.dateEnd) {
                    viewModel.getPersonalWinCalendar(item.dateStart, item.dateEnd)
                }
                // Any popup is closed on page change because it points at a day on the previous
                // page.
                winningPopupWindow?.dismiss()
            }
        })
        iMonthItemClick = object : MonthItemView.MonthItemClickListener {
            // Only day taps are enabled; the day, week and month click hooks are left empty, and
            // the popup is driven through curDayView instead.
            override fun canDayClick() = true
            override fun canWeekClick() = false
            override fun onDayClick(dayItemView: DayItemView) {}
            override fun onMonthClick(dayItemView: DayItemView?, monthItemView: MonthItemView?) {}
            override fun onWeekClick(dayItemView: DayItemView?, weekItemView: WeekItemView?) {}
            override fun curDayView(isNotStudy: Boolean, dayItemView: DayItemView) {
                this@PersonalWinningFragment.isNotStudy = isNotStudy
                curDayView = dayItemView
                showWinningPopupWindow()
            }
        }
    }

    private fun switchMonthPage(newPosition: Int) {
        // Guards both an empty adapter and out-of-range targets, for example pressing the previous
        // arrow on page 0 gives -1 and nothing happens.
        if (monthAdapter.getDatas().isNotEmpty() && newPosition in 0..monthAdapter.getDatas().lastIndex) {
            if (newPosition == monthViewPaper.currentItem) {
                return
            }
            monthViewPaper.setCurrentItem(newPosition, true)
        }
    }

    override fun observeData() {
        super.observeData()
        // Sets the fire icon from today's entry and yesterday's entry in the calendar list; if
        // today has no entry the icon is left as it was.
        viewModel.calendarLiveData.observe(
            viewLifecycleOwner,
            Observer { personalWinningCalendars ->
                val dateDay = DateUtils.getYesterdayDateDay() // 昨天
                val curDay = DateUtils.getCurDateDay() // 今天

                var isCheckDone: WinCalendars? = null
                var hasBreakTheRecord: WinCalendars? = null

                // A linear scan; if a day appears more than once, the last matching entry wins.
                personalWinningCalendars.winCalendars?.forEach { calendar ->
                    if (calendar.dateDay == dateDay) {
                        hasBreakTheRecord = calendar
                    }
                    if (calendar.dateDay == curDay) {
                        isCheckDone = calendar
                    }
                }
                isCheckDone?.let { calendar ->
                    val drawableRes = when (calendar.winStatus) {
                        1 -> {
                            R.drawable.icon_game_fire
                        }
                        0 -> {
                            R.drawable.icon_game_fire_gray
                        }
                        else -> {
                            // 昨天状态为 2 时显示冰火图标
                            if (null != hasBreakTheRecord && hasBreakTheRecord?.winStatus == 2) {
                                R.drawable.icon_winning_home_fire_ice
                            } else {
                                R.drawable.icon_game_fire
                            }
                        }
                    }
                    guideCardFire.setImageResource(drawableRes)
                }
            })

        viewModel.winningModelLiveData.observe(viewLifecycleOwner, Observer {
            setNewWinningGoal = it
            showWinningPopupWindow()

            // Rebuilds the whole goal row on each emission, after clearing the old views.
            val currentWinDay = it.personalWinDayCnt
            tvWinningStreakDays.text = currentWinDay.toString()

            var winGoals: List<WinGoal> = it.winGoals

            llGoalContainer.removeAllViews()

            if (it.newWinGoals.isEmpty()) {
                setNewGoal.goneView()

            } else {
                setNewGoal.showView()
            }

            // Appends a closing goal that repeats the last day count, for example goals 7, 14, 30
            // become 7, 14, 30, 30; with no goals the list becomes a single 0.
            winGoals = winGoals.toMutableList().apply {
                add(WinGoal(dayCount = lastOrNull()?.dayCount ?: 0))
            }

            winGoals.forEachIndexed { index, winGoalItem ->
                val isLastItem = index == winGoals.lastIndex
                // Position picks the start, end or middle layout; for a one-item list index 0
                // matches first, so it gets the start layout.
                val itemLayoutId = when (index) {
                    0 -> {
                        if (isPad()) R.layout.winning_streak_goal_item_start_pad else R.layout.winning_streak_goal_item_start
                    }

                    winGoals.lastIndex -> {
                        if (isPad()) R.layout.winning_streak_goal_item_end_pad else R.layout.winning_streak_goal_item_end
                    }

                    else -> {
                        if (isPad()) R.layout.winning_streak_goal_item_pad else R.layout.winning_streak_goal_item
                    }
                }

                val inflate =
                    LayoutInflater.from(requireContext())
                        .inflate(itemLayoutId, llGoalContainer, false) as ConstraintLayout
                val tvWinningGoal = inflate.findViewById<TextView>(R.id.tvWinningGoal)
                val ivWinningGoal = inflate.findViewById<ImageView>(R.id.ivWinningGoal)
                val pbWinningProgress = inflate.findViewById<ProgressBar>(R.id.pbWinningProgress)
                val vEndView = inflate.findViewById<View>(R.id.v_end_view)
                if (index == 0) {
                    pbWinningProgress.progressDrawable =
                        requireContext().getDrawable(R.drawable.bg_winning_progress_first)
                } else {
                    pbWinningProgress.progressDrawable =
                        requireContext().getDrawable(R.drawable.bg_winning_progress_middle)
                }
                // lastDayCnt is where this segment begins: 0 for the first goal, otherwise the
                // previous goal's count.
                val lastDayCnt = when (index) {
                    0 -> {
                        0
                    }

                    winGoals.lastIndex -> {
                        winGoals[index - 1].dayCount
                    }

                    else -> {
                        winGoals[index - 1].dayCount
                    }
                }
                // The segment length is the first goal's own count, 1 for the closing item, and
                // otherwise the gap from the previous goal, clamped so out-of-order goals give 0
                // and not a negative max.
                val totalProgress = when (index) {
                    0 -> {
                        winGoalItem.dayCount
                    }

                    winGoals.lastIndex -> { // 最后一项 设为 1
                        1
                    }

                    else -> { // 防止出现负值
                        (winGoalItem.dayCount - lastDayCnt).coerceAtLeast(0)
                    }
                }
                // Each segment is reset to empty, unselected and the default end colour before the
                // streak is applied, since views are newly inflated.
                pbWinningProgress.max = totalProgress
                pbWinningProgress.progress = 0
                ivWinningGoal.setSelected(false)
                vEndView.setBackgroundColor(Color.parseColor("#ECEAC7"))
                tvWinningGoal.text = winGoalItem.dayCount.toString()
                // A goal is marked reached when its count is between 1 and the current streak, so
                // a 0 count is never selected.
                if (winGoalItem.dayCount in 1..currentWinDay) {
                    ivWinningGoal.setSelected(true)
                }
                when {
                    // The closing item fills only once the streak reaches the last real goal, and
                    // never when that goal is 0.
                    isLastItem && currentWinDay >= lastDayCnt && lastDayCnt > 0 -> {
                        pbWinningProgress.progress = totalProgress
                    }
                    currentWinDay > winGoalItem.dayCount && totalProgress > 0 -> {
                        pbWinningProgress.progress = totalProgress
                        vEndView.setBackgroundColor(Color.parseColor("#FFC200"))
                    }

                    currentWinDay == winGoalItem.dayCount && totalProgress > 0 -> {
                        pbWinningProgress.progress = totalProgress
                        // An exact hit recolours the end marker only on the last real goal, the
                        // one just before the closing item.
                        if (index == winGoals.lastIndex - 1) {
                            vEndView.setBackgroundColor(Color.parseColor("#FFC200"))
                        }
                    }


                    // A partly covered segment shows the days past its start, capped at the
                    // segment length.
                    currentWinDay > lastDayCnt && totalProgress > 0 ->
                        pbWinningProgress.progress = (currentWinDay - lastDayCnt).coerceAtMost(
                            totalProgress
                        )
                    else -> {

                    }
                }
                llGoalContainer.addView(inflate)
            }
        })

        // The first result creates the month pages; every result is then attached to whichever
        // page is current, and the two counters are updated.
        viewModel.personalWinCalendarLiveData.observe(viewLifecycleOwner, Observer { it ->
            if (monthAdapter.getDatas().isEmpty()) {
                val (startMonth, endMonth) = Pair(it.startMonth, it.endMonth)
                viewModel.setMonthViewPaperData(
                    startMonth,
                    endMonth,
                    iMonthItemClick,
                    monthAdapter,
                    monthViewPaper
                )
            }
            (monthAdapter.getItem(monthViewPaper.currentItem) as WinningMonthItem).personalSortWinCalendars = it
            tvReviveCount.text = it.remainWinKeepCount.toString()
            tvCheckInDays.text = it.winDayCount.toString()
        })
    }
}
