/*
 * Shows the screen reached after a streak goal is completed, inflating a tablet or phone layout
 * and copying its views into shared fields so the rest of the code never branches on the binding.
 * initData asks the view model for data, and the observer registered in registerListeners fills
 * the streak count, the praise bubble, the fire animation, one item per calendar day and optional
 * praise audio. The model kept by that observer then decides where the persist button navigates.
 * The share icon reads the streak count back from its text view.
 */
package com.alvevel.yueduying.winning

import com.alvevel.business.isPad
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.binding.ActivityFinishWinningGoalBinding
import app.binding.FinishWinningGoalBinding
import com.alvevel.yueduying.winning.WinningTracker
import cn.cydevex.util.DeviceUtils
import com.airbnb.lottie.LottieAnimationView
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.winning.dialog.WinningShareDialog
import com.alvevel.yueduying.winning.model.FinishWinningModel
import com.alvevel.yueduying.winning.model.WinCalendars
import com.alvevel.yueduying.winning.viewmodel.AudioWinningViewModel
import com.palfish.reading.camp.R

class FinishWinningGoalActivity : BaseLandActivity() {
    private val viewModel by viewModels<AudioWinningViewModel>()
    /**
     * Null until the LiveData observer first delivers a model; the persist button checks it before
     * routing.
     */
    private var finishWinningModel: FinishWinningModel? = null

    /**
     * Only one of these two bindings is ever assigned, the one chosen by isPad() in
     * getContentView; reading the other throws because it is lateinit.
     */
    private lateinit var finishWinningGoalBinding: ActivityFinishWinningGoalBinding
    private lateinit var finishWinningGoalPadBinding: FinishWinningGoalBinding

    private lateinit var backTitle: BaseBackTitle2View
    private lateinit var tvStreakCount: TextView
    private lateinit var tvBubbleTips: TextView
    private lateinit var btnPersist: TextView
    private lateinit var llWeekDaysContainer: LinearLayout
    private lateinit var lavFire: LottieAnimationView
    private lateinit var ivShare: View

    /**
     * Must run before getViews, which repeats the same isPad() test to pick the binding assigned
     * here.
     */
    override fun getContentView(): View {
        return if (isPad()) {
            finishWinningGoalPadBinding = FinishWinningGoalBinding.inflate(layoutInflater)
            finishWinningGoalPadBinding.root
        } else {
            finishWinningGoalBinding = ActivityFinishWinningGoalBinding.inflate(layoutInflater)
            finishWinningGoalBinding.root
        }
    }

    override fun getViews() {
        super.getViews()
        // Both branches fill the same fields, so the code below works the same on either layout.
        if (isPad()) {
            backTitle = finishWinningGoalPadBinding.backTitle
            tvStreakCount = finishWinningGoalPadBinding.tvStreakCount
            tvBubbleTips = finishWinningGoalPadBinding.tvBubbleTips
            btnPersist = finishWinningGoalPadBinding.btnPersist
            llWeekDaysContainer = finishWinningGoalPadBinding.llWeekDays
            lavFire = finishWinningGoalPadBinding.lavFire
            ivShare = finishWinningGoalPadBinding.ivShare
        } else {
            backTitle = finishWinningGoalBinding.backTitle
            btnPersist = finishWinningGoalBinding.btnPersist
            tvStreakCount = finishWinningGoalBinding.tvStreakCount
            tvBubbleTips = finishWinningGoalBinding.tvBubbleTips
            llWeekDaysContainer = finishWinningGoalBinding.llWeekDays
            lavFire = finishWinningGoalBinding.lavFire
            ivShare = finishWinningGoalBinding.ivShare
        }
    }

    /**
     * Only starts the load; the result arrives through finishWinningModelLiveData, observed in
     * registerListeners.
     */
    override fun initData(): Boolean {
        viewModel.getFinishWinningData()
        return super.initData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen records the page view again.
        WinningTracker.showFinishWinningPage()
    }

    override fun registerListeners() {
        super.registerListeners()
        // Routing priority: a non-empty friends list wins, then non-empty current goals, then
        // non-empty new goals. The first two pass the whole model as a parcelable in a bundle, and
        // the third starts with no extras. The screen finishes in every case, even when no model
        // has arrived yet or all lists are empty, so it then closes without opening anything.
        btnPersist.setOnClickListener {
            if (null != finishWinningModel) {
                val friendWinList = finishWinningModel!!.friendsWinInfo?.friendWinList
                if (!friendWinList.isNullOrEmpty()) {
                    val bundle =
                        Bundle().apply { putParcelable("activity_extra_params_key", finishWinningModel) }
                    startActivity(Intent(this, FriendlyWinningActivity::class.java).apply {
                        putExtra("activity_extra", bundle)
                    })
                } else if (!finishWinningModel!!.curWinGoals.isNullOrEmpty()) {
                    val bundle =
                        Bundle().apply { putParcelable("activity_extra_params_key", finishWinningModel) }
                    startActivity(Intent(this, PreSetNewWinningGoalActivity::class.java).apply {
                        putExtra("activity_extra", bundle)
                    })
                } else if (!finishWinningModel!!.newWinGoals.isNullOrEmpty()) {
                    startActivity(Intent(this, SetNewWinningGoalActivity::class.java))
                }
            }
            finish()
        }
        ivShare.setSafeOnClickListener {
            // The count is whatever the observer last wrote from personalWinDayCount.
            val streakDayCount = tvStreakCount.text.toString()
            // The leaf appears on multiples of seven: 14 gives 14 % 7 == 0, so true, while 15
            // gives false.
            val showLeafIcon = streakDayCount.toInt() % 7 == 0
            WinningShareDialog().setStreakDays(streakDayCount, showLeafIcon)
                .showSafely(this@FinishWinningGoalActivity)
        }
        viewModel.finishWinningModelLiveData.observe(this) {
            this.finishWinningModel = it
            // An empty praise text falls back to the default bubble string.
            tvBubbleTips.text = it.praiseText.ifEmpty {
                getString(R.string.set_new_winning_goal_bubble_tips)
            }
            tvStreakCount.text = it.personalWinDayCount.toString()
            // The fire turns to ice only when yesterday's calendar entry has status 2. A missing
            // entry or a null calendar list compares null with 2, which is false, so the normal
            // fire plays.
            val ydDateDay = DateUtils.getYesterdayDateDay()
            val isIceCount =
                it.winCalendars?.find { calendar -> calendar.dateDay == ydDateDay }?.winStatus == 2
            lavFire.setAnimation(
                if (isIceCount) {
                    "winning_ice_fire.json"
                } else {
                    "winning_fire.json"
                }
            )
            lavFire.playAnimation()
            val winCalendars = it.winCalendars
            // Clearing first keeps a second emission from appending a duplicate row of days.
            llWeekDaysContainer.removeAllViews()
            val inflater = LayoutInflater.from(this)
            // Zero width with weight 1 splits the row equally among the day items, and this single
            // params object is shared by all of them.
            val layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f)
            winCalendars?.forEachIndexed { index, winCalendar ->
                val itemView = inflater.inflate(
                    if (isPad()) R.layout.item_finish_winning_goal_week_day_pad else R.layout.item_finish_winning_goal_week_day,
                    llWeekDaysContainer,
                    false
                )
                val tvWeekDay = itemView.findViewById<TextView>(R.id.tv_week_day)
                val ivWeekDay = itemView.findViewById<ImageView>(R.id.iv_week_day)
                tvWeekDay.text = DateUtils.formatDateDayToWeekDay(winCalendar.dateDay)
                // Status 1 shows the finished icon at its layout size. Status 2 shows the revive
                // icon, resized to a 35dp square (50dp on tablet). Status 3 shows the goal icon
                // with only its width changed, to 40dp (60dp on tablet). Any other status clears
                // the image and shows the empty-day background.
                when (winCalendar.winStatus) {
                    1 -> {
                        ivWeekDay.setBackgroundColor(Color.TRANSPARENT)
                        ivWeekDay.setImageResource(R.drawable.icon_pre_winning_finish)
                    }

                    2 -> {
                        ivWeekDay.setBackgroundColor(Color.TRANSPARENT)
                        ivWeekDay.setImageResource(R.drawable.icon_winning_steak_user_revive)
                        // This local shadows the row's layoutParams above; it is the image's own
                        // params, edited and then set back so the view picks up the new size.
                        val layoutParams = ivWeekDay.layoutParams
                        layoutParams.width =
                            DeviceUtils.dpToPx(if (isPad()) 50f else 35f, this).toInt()
                        layoutParams.height =
                            DeviceUtils.dpToPx(if (isPad()) 50f else 35f, this).toInt()
                        ivWeekDay.layoutParams = layoutParams
                    }

                    3 -> {
                        ivWeekDay.setBackgroundColor(Color.TRANSPARENT)
                        ivWeekDay.setImageResource(R.drawable.icon_winning_goal)
                        val layoutParams = ivWeekDay.layoutParams
                        layoutParams.width =
                            DeviceUtils.dpToPx(if (isPad()) 60f else 40f, this).toInt()
                        ivWeekDay.layoutParams = layoutParams
                    }

                    else -> {
                        ivWeekDay.setImageDrawable(null)
                        ivWeekDay.setBackgroundResource(R.drawable.bg_winning_week_day_empty)
                    }
                }
                llWeekDaysContainer.addView(itemView, layoutParams)
            }
            if (!TextUtils.isEmpty(it.praiseAudio)) {
                // Posting defers playback until the view's queued work on the main thread has run,
                // rather than starting inside the observer callback.
                backTitle.post {
                    viewModel.playAudio(this, it.praiseAudio)
                }
            }
        }
    }
}
