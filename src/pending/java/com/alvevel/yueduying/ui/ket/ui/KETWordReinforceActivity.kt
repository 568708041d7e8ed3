/*
 * A hub screen for KET or PET word reinforcement that sends the learner on to word cards, word
 * combining, course practice, today's data or a daily plan dialog. getContentView reads the PET
 * flag and inflates the bindings, so it must run before the other setup methods, which read those
 * lateinit fields. Each action button shows a loading overlay in flContainer and asks the view
 * model for data. The view model's LiveData observers then remove the overlay and start the next
 * screen, or a finish screen when nothing came back. Two EventBus events restart the same loading
 * paths, and flContainer is shared by the spinner and the plan dialog.
 */
package com.alvevel.yueduying.ui.ket.ui

import com.alvevel.business.isPad
import viewext.setSafeOnClickListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.manager.AppInfoManager
import com.alvevel.base.manager.CourseManager
import com.alvevel.base.service.model.KETCombineWord
import com.alvevel.base.utils.Constants
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.R
import com.alvevel.yueduying.viewmodule.KETWordReinforceViewModel
import com.obvalia.utils.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ketbinding.IncludeKetPlanSetBinding
import ketbinding.KetWordReinforceBinding
import ketevent.WordRefreshEvent
import ketevent.WordRetryEvent
import basebinding.BaseRoundLoadingLayoutBinding

class KETWordReinforceActivity : BaseLandActivity() {

    /**
     * Chooses PET over KET for every view model call and every screen launched from here; stays
     * false when the bundle is absent or lacks the key.
     */
    var isPET = false
    /**
     * Filled from online config in initData and compared with the app's version name in initViews;
     * an equal value hides the today-data views.
     */
    private var safeVersion = ""
    private lateinit var ketWordReinforceBinding: KetWordReinforceBinding
    private lateinit var includeKetPlanSetBinding: IncludeKetPlanSetBinding
    private lateinit var includeBaseRoundLoadingLayoutBinding: BaseRoundLoadingLayoutBinding
    private val ketWordReinforceViewModel by viewModels<KETWordReinforceViewModel> { KETWordReinforceViewModel.factory() }
    /**
     * Overlay host shared by the loading spinner and the plan-set dialog; its visibility is the
     * state that startLoadingView and cancelLoadingView check.
     */
    private lateinit var flContainer: FrameLayout

    override fun getContentView(): View {
        bundle?.let {
            isPET = it.getBoolean("activity_extra_params_key", false)
        }
        ketWordReinforceBinding = KetWordReinforceBinding.inflate(layoutInflater)
        flContainer = ketWordReinforceBinding.flContainer
        return ketWordReinforceBinding.root
    }

    override fun initData(): Boolean {
        ketWordReinforceViewModel.initWordRule()
        // Read here so that initViews has it when it runs.
        safeVersion = OnlineConfig.getInstance().getString("android_secure_version")
        // Needed for the two onMessageEvent handlers; matched by the unregister in onDestroy.
        EventBus.getDefault().register(this)
        return super.initData()
    }

    override fun initViews() {
        val isSafeVersion = safeVersion == AppInfoManager.getVersionName(this)
        if (isSafeVersion) {
            ketWordReinforceBinding.ivWordDataPic.visibility = View.GONE
            ketWordReinforceBinding.vWordDataBg.visibility = View.GONE
            ketWordReinforceBinding.tvWordDataTips.visibility = View.GONE
        }

        ketWordReinforceBinding.iWordCombine.tvButtonName.text =
            resources.getText(R.string.ket_word_reinforce_item_card)
        ketWordReinforceBinding.iWordCombine.ivButtonPic.setImageResource(R.drawable.ket_word_reinforce_card_icon)

        ketWordReinforceBinding.iWordPractice.tvButtonName.text =
            resources.getText(R.string.ket_word_reinforce_item_practice)
        ketWordReinforceBinding.iWordPractice.ivButtonPic.setImageResource(R.drawable.ket_word_reinforce_practice_icon)

        // On a pad both cards get the same larger drawable, height and top margin. Reassigning
        // layoutParams makes the changed size and margin take effect.
        if (isPad()) {
            ketWordReinforceBinding.vWordDataBg.let {
                it.setBackgroundResource(com.alvevel.reading.R.drawable.bg_ket_word_today_data_big)
                // The cast only works while these views sit in a parent whose params extend
                // MarginLayoutParams.
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.height =
                    it.resources.getDimension(R.dimen.ket_word_today_data_bg_big_height).toInt()
                layoutParams.topMargin =
                    it.resources.getDimension(R.dimen.ket_word_today_data_margin_big_top).toInt()
                it.layoutParams = layoutParams
            }
            ketWordReinforceBinding.vPlanLearnBg.let {
                it.setBackgroundResource(com.alvevel.reading.R.drawable.bg_ket_word_today_data_big)
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.height =
                    it.resources.getDimension(R.dimen.ket_word_today_data_bg_big_height).toInt()
                layoutParams.topMargin =
                    it.resources.getDimension(R.dimen.ket_word_today_data_margin_big_top).toInt()
                it.layoutParams = layoutParams
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // When this request code returns RESULT_OK, the remember button is clicked through
                // code. That reruns the same loading and local-card fetch that a tap would.
                2004 -> {
                    ketWordReinforceBinding.iWordRemember.root.performClick()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The shared card list in Constants is emptied when this screen goes away, so the next
        // visit starts without cards from this session.
        Constants.ketWordCardArrayList.clear()
        // Runs after the EventBus unregister, so no late event reaches a view model that has been
        // released.
        ketWordReinforceViewModel.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WordRefreshEvent) {
        startLoadingView()
        // An event passes true as the second argument, while a tap on the combine button passes
        // false.
        ketWordReinforceViewModel.getCombineWordData(isPET, true)
    }

    override fun registerListeners() {
        ketWordReinforceBinding.backTitle.hideTitle()
        ketWordReinforceBinding.iWordRemember.root.setSafeOnClickListener {
            startLoadingView()
            ketWordReinforceViewModel.getLocalWordCard(isPET)
        }
        ketWordReinforceBinding.vWordDataBg.setSafeOnClickListener {
            KETWordTodayDataActivity.open(this, isPET)
        }
        // The card list is not put in the intent. The card screen only gets the PET flag, under
        // "ket_is_pet_key" rather than the key this screen reads. An empty list opens the finish
        // screen with ket_finish_from set to 3.
        ketWordReinforceViewModel.ketWordLiveData.observe(this@KETWordReinforceActivity) {
            cancelLoadingView()
            if ((it as ArrayList<*>).size > 0) {
                val bundle = Bundle()
                bundle.putBoolean("ket_is_pet_key", isPET)
                val intent = Intent(this@KETWordReinforceActivity, KETWordCardActivity::class.java)
                intent.putExtra(
                    "activity_extra",
                    bundle
                )
                startActivity(intent)
            } else {
                val bundle = Bundle()
                bundle.putInt("ket_finish_from", 3)
                val intent = Intent(
                    this@KETWordReinforceActivity,
                    KETFinishCardWordActivity::class.java
                )
                intent.putExtra(
                    "activity_extra",
                    bundle
                )
                startActivity(intent)
            }
        }

        ketWordReinforceBinding.iWordCombine.root.setSafeOnClickListener {
            startLoadingView()
            ketWordReinforceViewModel.getCombineWordData(isPET, false)
        }
        // A result with questions is handed over through the static
        // KETCombineWordActivity.setKetCombineWord before the screen starts, so it is in place
        // when that screen opens. Null or empty questions open the finish screen with
        // ket_finish_from set to 1.
        ketWordReinforceViewModel.combineWordLiveData.observe(this@KETWordReinforceActivity) {
            cancelLoadingView()
            val bundle = Bundle()
            if (it.questions != null && it.questions!!.size != 0) {
                bundle.putBoolean("activity_extra_params_key", isPET)
                KETCombineWordActivity.setKetCombineWord(it)
                val intent = Intent(this@KETWordReinforceActivity, KETCombineWordActivity::class.java)
                intent.putExtra(
                    "activity_extra",
                    bundle
                )
                startActivity(intent)
            } else {
                bundle.putInt("ket_finish_from", 1)
                val intent = Intent(
                    this@KETWordReinforceActivity,
                    KETFinishCardWordActivity::class.java
                )
                intent.putExtra(
                    "activity_extra",
                    bundle
                )
                startActivity(intent)
            }
        }
        // Opens course ID 2 through CourseManager, in its PET or KET form according to isPET.
        ketWordReinforceBinding.iWordPractice.root.setSafeOnClickListener {
            if (isPET) {
                CourseManager.openPETByCourseID(this@KETWordReinforceActivity, 2)
            } else {
                CourseManager.openKETByCourseID(this@KETWordReinforceActivity, 2)
            }
        }
        ketWordReinforceBinding.vPlanLearnBg.setSafeOnClickListener {
            // A fresh plan binding is inflated on every click and its fields are filled from the
            // current Constants counts.
            includeKetPlanSetBinding = IncludeKetPlanSetBinding.inflate(layoutInflater, flContainer, false)
            includeKetPlanSetBinding.etNewWordsLearn.text = Constants.ketNewWordsNum.toString()
            includeKetPlanSetBinding.etReviewWordsLearn.text = Constants.ketReviewWordsNum.toString()
            flContainer.setBackgroundResource(com.alvevel.business.R.color.common_half_transparent)
            flContainer.visibility = View.VISIBLE
            flContainer.addView(includeKetPlanSetBinding.root)
            flContainer.setOnClickListener {
                // consumes clicks so they don't reach the views below the overlay
            }
            // Close and cancel both empty and hide the overlay without saving anything.
            includeKetPlanSetBinding.tvPlanLearnClose.setSafeOnClickListener {
                flContainer.removeAllViews()
                flContainer.visibility = View.GONE
            }
            includeKetPlanSetBinding.tvCancel.setSafeOnClickListener {
                flContainer.removeAllViews()
                flContainer.visibility = View.GONE
            }
            // Both fields must be non-empty and both above zero before setPlanData runs and the
            // dialog closes. For example, 0 new and 5 review shows the toast and keeps the dialog
            // open.
            includeKetPlanSetBinding.tvConfirm.setSafeOnClickListener {
                val newWordNumStr = includeKetPlanSetBinding.etNewWordsLearn.text.toString()
                val reviewWordNumStr = includeKetPlanSetBinding.etReviewWordsLearn.text.toString()
                // Empty input is caught here, before toInt, and the dialog stays open.
                if (TextUtils.isEmpty(newWordNumStr) || TextUtils.isEmpty(reviewWordNumStr)) {
                    ToastUtil.showLENGTH_SHORT("最低设置为1")
                    return@setSafeOnClickListener
                } else {
                    val newWordsNum = newWordNumStr.toInt()
                    val reviewWordNum = reviewWordNumStr.toInt()
                    if (newWordsNum > 0 && reviewWordNum > 0) {
                        ketWordReinforceViewModel.setPlanData(newWordsNum, reviewWordNum)
                        flContainer.removeAllViews()
                        flContainer.visibility = View.GONE
                    } else {
                        ToastUtil.showLENGTH_SHORT("最低设置为1")
                    }
                }
            }
        }
    }

    /**
     * Any existing child, such as an open plan dialog, is removed first. A new spinner is only
     * inflated when the container was not already visible. If the container was visible, it stays
     * visible but empty on a transparent background.
     */
    private fun startLoadingView() {
        flContainer.removeAllViews()
        flContainer.setBackgroundResource(com.alvevel.business.R.color.color_transparent)
        if (flContainer.visibility != View.VISIBLE) {
            includeBaseRoundLoadingLayoutBinding =
                BaseRoundLoadingLayoutBinding.inflate(layoutInflater, flContainer, false)
            includeBaseRoundLoadingLayoutBinding.tvLoadingTips.visibility = View.GONE
            flContainer.addView(includeBaseRoundLoadingLayoutBinding.root)
            flContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing when the overlay is already hidden. The isInitialized check guards stopAnim,
     * because the spinner binding only exists after startLoadingView has inflated it at least
     * once.
     */
    private fun cancelLoadingView() {
        if (flContainer.visibility != View.GONE) {
            if (::includeBaseRoundLoadingLayoutBinding.isInitialized) {
                includeBaseRoundLoadingLayoutBinding.blvLoading.stopAnim()
            }
            flContainer.removeAllViews()
            flContainer.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WordRetryEvent) {
        // Shows the same loading overlay as a tap. The result arrives through whichever LiveData
        // observer the view model posts to, and that observer removes the overlay.
        startLoadingView()
        ketWordReinforceViewModel.getRetryWordRememberData()
    }
}
