/*
 * Shows the screen that follows a finished reading goal. It inflates a tablet or a phone layout,
 * copies that layout's views into shared fields so later code does not care which one is live, and
 * fills the milestone labels from the model passed in. It then animates a progress bar that
 * reveals two finish icons, and shows the star total when the view model publishes it. getViews
 * reads the binding that getContentView created, and initViews reads the model that initData
 * stored, so these hooks depend on that order.
 */
package com.alvevel.yueduying.winning

import com.alvevel.business.isPad
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.widget.BottomTriangleLayout
import com.alvevel.yueduying.winning.model.FinishWinningModel
import com.alvevel.yueduying.winning.viewmodel.PreSetNewWinningViewModel
import app.binding.PreFinishWinningGoalBinding
import app.binding.PreFinishWinningGoalBinding2
import com.alvevel.yueduying.winning.WinningTracker

/**
 * 完成阅读Winning任务，设置新任务
 */
class PreSetNewWinningGoalActivity : BaseLandActivity() {
    /**
     * Only one of these two bindings is ever assigned, chosen by isPad, and reading the other one
     * throws because it is still uninitialized.
     */
    private lateinit var preFinishWinningGoalBinding: PreFinishWinningGoalBinding
    private lateinit var preFinishWinningGoalPadBinding: PreFinishWinningGoalBinding2

    private lateinit var llStarCount: LinearLayout
    private lateinit var ivStar: ImageView
    private lateinit var tvStarCount: TextView

    private lateinit var ivMilestoneFirst: AppCompatImageView
    private lateinit var tvMilestoneFirst: AppCompatTextView
    private lateinit var ivMilestoneSecond: AppCompatImageView
    private lateinit var tvMilestoneSecond: AppCompatTextView
    private lateinit var ivMilestoneThird: AppCompatImageView
    private lateinit var tvMilestoneThird: AppCompatTextView

    private lateinit var bubbleContainer: BottomTriangleLayout
    private lateinit var tvBubbleTips: AppCompatTextView

    private lateinit var pbPreWinning: ProgressBar
    private lateinit var ivFinish1: ImageView
    private lateinit var ivFinish2: ImageView

    private lateinit var tvMessage: TextView
    private lateinit var btnContinue: Button

    private val viewModel: PreSetNewWinningViewModel by viewModels()
    /**
     * Stays null when there is no bundle or the key is missing. In that case the milestone labels
     * keep their layout text and the continue button only closes the screen.
     */
    private var finishWinningModel: FinishWinningModel? = null

    override fun getContentView(): View {
        // isPad must give the same answer here and in getViews, or getViews will read a binding
        // that was never inflated.
        return if (isPad()) {
            preFinishWinningGoalPadBinding = PreFinishWinningGoalBinding2.inflate(layoutInflater)
            preFinishWinningGoalPadBinding.root
        } else {
            preFinishWinningGoalBinding = PreFinishWinningGoalBinding.inflate(layoutInflater)
            preFinishWinningGoalBinding.root
        }
    }

    override fun getViews() {
        super.getViews()
        if (isPad()) {
            llStarCount = preFinishWinningGoalPadBinding.llStarCount
            ivStar = preFinishWinningGoalPadBinding.ivStar
            tvStarCount = preFinishWinningGoalPadBinding.tvStarCount

            ivMilestoneFirst = preFinishWinningGoalPadBinding.ivMilestoneFirst
            tvMilestoneFirst = preFinishWinningGoalPadBinding.tvMilestoneFirst
            ivMilestoneSecond = preFinishWinningGoalPadBinding.ivMilestoneSecond
            tvMilestoneSecond = preFinishWinningGoalPadBinding.tvMilestoneSecond
            ivMilestoneThird = preFinishWinningGoalPadBinding.ivMilestoneThird
            tvMilestoneThird = preFinishWinningGoalPadBinding.tvMilestoneThird

            bubbleContainer = preFinishWinningGoalPadBinding.bubbleContainer
            tvBubbleTips = preFinishWinningGoalPadBinding.tvBubbleTips

            pbPreWinning = preFinishWinningGoalPadBinding.pbPreWinning
            ivFinish1 = preFinishWinningGoalPadBinding.ivFinish1
            ivFinish2 = preFinishWinningGoalPadBinding.ivFinish2

            tvMessage = preFinishWinningGoalPadBinding.tvMessage
            btnContinue = preFinishWinningGoalPadBinding.btnContinue
        } else {
            llStarCount = preFinishWinningGoalBinding.llStarCount
            ivStar = preFinishWinningGoalBinding.ivStar
            tvStarCount = preFinishWinningGoalBinding.tvStarCount

            ivMilestoneFirst = preFinishWinningGoalBinding.ivMilestoneFirst
            tvMilestoneFirst = preFinishWinningGoalBinding.tvMilestoneFirst
            ivMilestoneSecond = preFinishWinningGoalBinding.ivMilestoneSecond
            tvMilestoneSecond = preFinishWinningGoalBinding.tvMilestoneSecond
            ivMilestoneThird = preFinishWinningGoalBinding.ivMilestoneThird
            tvMilestoneThird = preFinishWinningGoalBinding.tvMilestoneThird

            bubbleContainer = preFinishWinningGoalBinding.bubbleContainer
            tvBubbleTips = preFinishWinningGoalBinding.tvBubbleTips

            pbPreWinning = preFinishWinningGoalBinding.pbPreWinning
            ivFinish1 = preFinishWinningGoalBinding.ivFinish1
            ivFinish2 = preFinishWinningGoalBinding.ivFinish2

            tvMessage = preFinishWinningGoalBinding.tvMessage
            btnContinue = preFinishWinningGoalBinding.btnContinue
        }
    }

    override fun initData(): Boolean {
        // The launching code must store the parcelable under this same key, and the safe call
        // makes a missing bundle give null.
        finishWinningModel = bundle?.getParcelable("activity_extra_params_key")
        // The result does not come back from this call; it arrives later through starLiveData,
        // which registerListeners observes.
        viewModel.getTotalStars()
        return super.initData()
    }

    override fun initViews() {
        super.initViews()
        // The first two milestones are drawn as reached and the third label as not reached, while
        // ivMilestoneThird keeps whatever selected state the layout gives it.
        ivMilestoneFirst.isSelected = true
        tvMilestoneFirst.isSelected = true
        ivMilestoneSecond.isSelected = true
        tvMilestoneSecond.isSelected = true
        tvMilestoneThird.isSelected = false

        // Each index is read only after a size check. For example, a list of two goals sets the
        // first and second day labels and the bubble text from element 1, and leaves the third
        // label unchanged.
        finishWinningModel?.curWinGoals?.let {
            if (it.isNotEmpty()) {
                tvMilestoneFirst.text = it[0].dayCount.toString()
                if (it.size > 1) {
                    tvMilestoneSecond.text = it[1].dayCount.toString()
                    // The bubble shows the award count of the second goal, not the first.
                    tvBubbleTips.text = it[1].awardCount.toString()
                }
                if (it.size > 2) {
                    tvMilestoneThird.text = it[2].dayCount.toString()
                }
            }
        }

        // The icons start hidden so that the progress animation can reveal them one after the
        // other.
        ivFinish1.visibility = View.INVISIBLE
        ivFinish2.visibility = View.INVISIBLE
        // With max set to 100, the animation's target of 50 fills exactly half the bar.
        pbPreWinning.progress = 0
        pbPreWinning.max = 100

        // Posting to the bar delays the animation until the bar has been attached and laid out,
        // instead of running it while the screen is still being built.
        pbPreWinning.post {
            startPreWinningProgressAnimation()
        }
    }

    /**
     * 显示完成图标并应用透明度和缩放渐变动画
     */
    private fun showFinishIconWithAnimation(imageView: ImageView) {
        // These starting values match the animators' start values, so the icon does not flash at
        // full size before the fade begins.
        imageView.visibility = View.VISIBLE
        imageView.alpha = 0f
        imageView.scaleX = 0.5f
        imageView.scaleY = 0.5f

        val alphaAnimator = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0f, 1f).apply {
            duration = 250
        }
        val scaleXAnimator = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0.5f, 1f).apply {
            duration = 250
        }
        val scaleYAnimator = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0.5f, 1f).apply {
            duration = 250
        }

        // All three animators run together for 250 ms, so the icon fades in while growing from
        // half size to full size.
        AnimatorSet().apply {
            playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
            start()
        }
    }

    /**
     * 启动预览winning进度动画
     */
    private fun startPreWinningProgressAnimation() {
        val targetProgress = 50
        val duration = 1200L
        // The update listener fires on many frames with equal or rising values, and these flags,
        // captured by the listener, make sure each icon is revealed only once.
        var isFirstFinishShown = false
        var isSecondFinishShown = false

        // 创建进度条动画
        val progressAnimator = ValueAnimator.ofInt(0, targetProgress).apply {
            this.duration = duration
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Int
                pbPreWinning.progress = progress
                // 在进度达到5时显示第一个完成图标
                if (progress >= 5 && !isFirstFinishShown) {
                    isFirstFinishShown = true
                    showFinishIconWithAnimation(ivFinish1)
                }
                // 在进度达到50时显示第二个完成图标
                if (progress >= 50 && !isSecondFinishShown) {
                    isSecondFinishShown = true
                    showFinishIconWithAnimation(ivFinish2)
                }
            }
        }

        progressAnimator.start()
    }

    override fun onResume() {
        super.onResume()
        // The tracking call runs on every resume, including a return from another screen, not only
        // when the screen is first shown.
        WinningTracker.showPreFinishWinningGoal()
    }

    override fun registerListeners() {
        super.registerListeners()

        // Observing with this activity as the owner limits updates to its lifecycle, and the label
        // is rewritten every time the star total is emitted.
        viewModel.starLiveData.observe(this) { coinsInfo ->
            tvStarCount.text = coinsInfo.totalCoins.toString()
        }

        btnContinue.setOnClickListener {
            // The next screen opens only when newWinGoals is non-null and not empty, and no extras
            // are passed to it. In every case this activity then finishes.
            if (finishWinningModel?.newWinGoals?.isNotEmpty() == true) {
                val intent = Intent(this, SetNewWinningGoalActivity::class.java)
                startActivity(intent)
            }
            finish()
        }
    }
}
