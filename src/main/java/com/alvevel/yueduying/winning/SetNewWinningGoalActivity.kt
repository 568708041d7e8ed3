/*
 * Lets the user pick one new goal from a list and submit it, with separate layouts for pad and
 * phone. getContentView and getViews both branch on isPad(), so only one binding is ever inflated,
 * and its views are copied into shared fields that the rest of the class uses. initData asks the
 * view model for data, and each emission of finishWinningModelLiveData rebuilds the option rows.
 * Tapping a row stores its WinGoal in selectedWinGoal and refreshes the button and bubble, and
 * confirming sends that goal's day count and closes the screen.
 */
package com.alvevel.yueduying.winning

import com.alvevel.business.isPad
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.binding.ActivitySetNewWinningGoalBinding
import app.binding.SetWinningGoalBinding
import com.alvevel.yueduying.winning.WinningTracker
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.showView
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.winning.model.FinishWinningModel
import com.alvevel.yueduying.winning.model.WinGoal
import com.alvevel.yueduying.winning.viewmodel.ActivityJoinViewModel
import com.palfish.reading.camp.R

class SetNewWinningGoalActivity :BaseLandActivity() {
    private val viewModel by viewModels<ActivityJoinViewModel>()
    /**
     * Holds the same row views that are added to llGoalOptions, so a tap can clear the selected
     * state on every other row.
     */
    private val goalItemViews = arrayListOf<LinearLayout>()
    /**
     * Null means nothing is chosen yet: confirm does nothing and the button shows its grey
     * colours.
     */
    private var selectedWinGoal: WinGoal? = null
    private lateinit var setNewWinningGoalBinding: SetWinningGoalBinding
    private lateinit var setNewWinningGoalPadBinding: ActivitySetNewWinningGoalBinding
    private lateinit var backTitle: BaseBackTitle2View
    private lateinit var btnConfirm: TextView
    private lateinit var llGoalOptions: LinearLayout
    private lateinit var tvBubbleDay: TextView
    private lateinit var tvBubbleTips: TextView
    private lateinit var tvUnit: View

    override fun getContentView(): View {
        // Only the binding for the current branch is assigned, and reading the other lateinit one
        // would throw, so getViews must take the same isPad() branch.
        return if (isPad()) {
            setNewWinningGoalPadBinding = ActivitySetNewWinningGoalBinding.inflate(layoutInflater)
            setNewWinningGoalPadBinding.root
        } else {
            setNewWinningGoalBinding = SetWinningGoalBinding.inflate(layoutInflater)
            setNewWinningGoalBinding.root
        }
    }

    override fun getViews() {
        super.getViews()
        if (isPad()){
            backTitle = setNewWinningGoalPadBinding.backTitle
            btnConfirm = setNewWinningGoalPadBinding.btnConfirm
            llGoalOptions = setNewWinningGoalPadBinding.llGoalOptions
            tvBubbleDay = setNewWinningGoalPadBinding.tvBubbleDay
            tvBubbleTips = setNewWinningGoalPadBinding.tvBubbleTips
            tvUnit = setNewWinningGoalPadBinding.tvUnit
        }else{
            backTitle = setNewWinningGoalBinding.backTitle
            btnConfirm = setNewWinningGoalBinding.btnConfirm
            llGoalOptions = setNewWinningGoalBinding.llGoalOptions
            tvBubbleDay = setNewWinningGoalBinding.tvBubbleDay
            tvBubbleTips = setNewWinningGoalBinding.tvBubbleTips
            tvUnit = setNewWinningGoalBinding.tvUnit
        }
    }


    override fun initData(): Boolean {
        viewModel.getFinishWinningData()
        return super.initData()
    }

    override fun initViews() {
        super.initViews()
        // selectedWinGoal starts null, so the button first gets its unselected look.
        updateConfirmButtonState()
    }

    override fun onResume() {
        super.onResume()
        WinningTracker.showSetWinningGoalPage()
    }

    override fun registerListeners() {
        super.registerListeners()
        backTitle.setOnClickListener {
            finish()
        }
        btnConfirm.setOnClickListener {
            onConfirmClick()
        }
        viewModel.finishWinningModelLiveData.observe(this) {
            bindGoalOptions(it)
        }
    }

    private fun bindGoalOptions(model: FinishWinningModel) {
        // Each emission replaces the old rows and clears the selection, so a goal from earlier
        // data cannot be confirmed.
        llGoalOptions.removeAllViews()
        goalItemViews.clear()
        selectedWinGoal = null
        // A null newWinGoals leaves the list empty.
        model.newWinGoals?.forEach { goal ->
            val itemView = LayoutInflater.from(this)
                .inflate(if (isPad()){R.layout.item_set_new_winning_goal_option_pad}else{R.layout.item_set_new_winning_goal_option}, llGoalOptions, false) as LinearLayout
            val tvDays = itemView.findViewById<TextView>(R.id.tv_days)
            val tvReward = itemView.findViewById<TextView>(R.id.tv_reward)

            tvDays.text = getString(R.string.set_new_winning_goal_days, goal.dayCount)
            tvReward.text = getString(R.string.set_new_winning_goal_reward, goal.awardCount)
            // The goal is kept in the row's tag, and the click handler reads it back from there.
            itemView.tag = goal
            itemView.setOnClickListener {
                setSelectedGoal(it as LinearLayout)
                selectedWinGoal = it.tag as? WinGoal
                updateConfirmButtonState()
                // For example, tapping a goal with dayCount 7 sets the bubble text to "7" and
                // shows the unit view.
                tvBubbleDay.text = goal.dayCount.toString()
                tvBubbleTips.text = getString(R.string.set_new_winning_goal_bubble_tips)
                tvUnit.showView()
            }
            llGoalOptions.addView(itemView)
            goalItemViews.add(itemView)
        }
    }

    private fun onConfirmClick() {
        // The button stays clickable without a selection, and this early return makes that tap do
        // nothing.
        val selectedGoal = selectedWinGoal ?: return
        // Passes the chosen day count, e.g. 7 for the goal above, before the screen closes.
        viewModel.setActivityJoinStatus(false, true, selectedGoal.dayCount)
        finish()
    }

    private fun setSelectedGoal(selectedItem: LinearLayout) {
        // Sets isSelected to true only on the tapped row and false on all others, so at most one
        // row looks chosen.
        goalItemViews.forEach { item ->
            item.isSelected = item == selectedItem
        }
    }

    private fun updateConfirmButtonState() {
        val enabled = selectedWinGoal != null
        // Only the background and text colour change, and the click listener stays attached in
        // both states.
        if(enabled){
            btnConfirm.setBackgroundResource(R.drawable.bg_radius_36_solid_ff5532)
            btnConfirm.setTextColor(Color.WHITE)
        }else{
            btnConfirm.setBackgroundResource(R.drawable.bg_radius_36_solid_f2f0d6)
            btnConfirm.setTextColor(Color.parseColor("#C2BF9D"))
        }
    }
}
