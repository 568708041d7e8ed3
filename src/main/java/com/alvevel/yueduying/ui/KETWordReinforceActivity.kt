/*
 * Shows the KET or PET word-reinforcement menu and starts the next screen once data is ready. The
 * base class supplies the bundle that sets isPET, and isPET then goes into every view-model
 * request and is forwarded to the screens that follow. Button clicks and an EventBus event start
 * requests on the view model and show a loading overlay. Observers of the view model's LiveData
 * hide the overlay and choose the next activity. isClick keeps a second request from starting
 * while one is pending, and flContainer holds either the loading view or the plan-setting dialog.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.databinding.IncludeBaseRoundLoadingLayoutBinding
import com.alvevel.base.manager.AppInfoManager
import com.alvevel.base.manager.WebManager
import com.alvevel.base.utils.Constants
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ActivityKetWordReinforceBinding
import com.alvevel.yueduying.databinding.IncludeKetPlanSetBinding
import com.alvevel.yueduying.event.KPETCombineWordEvent
import com.alvevel.yueduying.viewmodule.KETWordReinforceViewModel
import com.obvalia.utils.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KETWordReinforceActivity: BaseLandActivity() {
    private lateinit var ketWordReinforceBinding: ActivityKetWordReinforceBinding
    private lateinit var includeBaseRoundLoadingLayoutBinding: IncludeBaseRoundLoadingLayoutBinding
    private lateinit var includeKetPlanSetBinding: IncludeKetPlanSetBinding
    /**
     * Version name read from online config in initData and compared with the app's own version in
     * initViews; it stays empty until initData assigns it.
     */
    private var safeVersion: String = ""
    /**
     * Set true when a request starts and set false when a result LiveData fires; while it is true,
     * the remember and combine clicks and the combine event do nothing.
     */
    private var isClick = false
    /**
     * Overlay container shared by the loading view and the plan dialog; its visibility is how
     * startLoadingView and cancelLoadingView tell whether something is shown.
     */
    private lateinit var flContainer: FrameLayout
    /**
     * False means KET; a missing bundle or a missing key leaves it false.
     */
    var isPET = false
    private val ketWordReinforceViewModel: KETWordReinforceViewModel by viewModels {
        KETWordReinforceViewModel.factory()
    }

    override fun initData(): Boolean {
        ketWordReinforceViewModel.initWordRule()
        safeVersion = OnlineConfig.getInstance().getString("android_secure_version")
        EventBus.getDefault().register(this)
        return super.initData()
    }

    override fun getContentView(): View {
        bundle?.let {
            isPET = it.getBoolean("activity_extra_params_key", false)
        }
        ketWordReinforceBinding = ActivityKetWordReinforceBinding.inflate(layoutInflater)
        flContainer = ketWordReinforceBinding.flContainer
        return ketWordReinforceBinding.root
    }

    override fun initViews() {
        // The word data entry is hidden when running the configured secure version
        if (safeVersion == AppInfoManager.getVersionName(this)) {
            ketWordReinforceBinding.ivWordDataPic.visibility = View.GONE
            ketWordReinforceBinding.vWordDataBg.visibility = View.GONE
            ketWordReinforceBinding.tvWordDataTips.visibility = View.GONE
        }
        ketWordReinforceBinding.iWordCombine.tvButtonName.text = resources.getText(R.string.ket_word_combine)
        ketWordReinforceBinding.iWordCombine.ivButtonPic.setImageResource(R.drawable.ket_word_reinforce_combine)
        ketWordReinforceBinding.iWordPractice.tvButtonName.text = resources.getText(R.string.ket_word_practice)
        ketWordReinforceBinding.iWordPractice.ivButtonPic.setImageResource(R.drawable.ket_word_reinforce_practice)
    }

    override fun registerListeners() {
        ketWordReinforceBinding.backTitle.hideTitle()
        ketWordReinforceBinding.iWordRemember.root.setOnClickListener {
            if (!isClick) {
                startLoadingView()
                // Loads the stored cards, then fetches the word list; ketWordLiveData closes the
                // loading view and opens the next screen.
                ketWordReinforceViewModel.getLocalWordCard(isPET)
                this.isClick = true
            }
        }
        ketWordReinforceBinding.vWordDataBg.setOnClickListener {
            KETWordTodayDataActivity.open(this, isPET)
        }
        // A non-empty list opens the card screen with ket_is_pet_key; an empty list opens the
        // finish screen with no extras.
        ketWordReinforceViewModel.ketWordLiveData.observe(this) {
            this.isClick = false
            cancelLoadingView()
            if (it.size > 0) {
                val bundle = Bundle()
                bundle.putBoolean("ket_is_pet_key", isPET)
                val intent = Intent(this, KETWordCardActivity::class.java)
                intent.putExtra("activity_extra", bundle)
                startActivity(intent)
            } else {
                startActivity(Intent(this, KETFinishCardWordActivity::class.java))
            }
        }
        ketWordReinforceBinding.iWordCombine.root.setOnClickListener {
            if (!isClick) {
                startLoadingView()
                ketWordReinforceViewModel.getCombineWordData(isPET, false)
                this.isClick = true
            }
        }
        // Null or empty questions open the finish screen with ket_finish_from set to 1; otherwise
        // the combine screen gets isPET under activity_extra_params_key.
        ketWordReinforceViewModel.combineWordLiveData.observe(this) {
            this.isClick = false
            cancelLoadingView()
            val bundle = Bundle()
            if (it.questions.isNullOrEmpty()) {
                bundle.putInt("ket_finish_from", 1)
                val intent = Intent(this, KETFinishCardWordActivity::class.java)
                intent.putExtra("activity_extra", bundle)
                startActivity(intent)
            } else {
                bundle.putBoolean("activity_extra_params_key", isPET)
                // The combine data is handed over through a static field before the activity
                // starts, not through the intent bundle.
                KETCombineWordActivity.ketCombineWord = it
                val intent = Intent(this, KETCombineWordActivity::class.java)
                intent.putExtra("activity_extra", bundle)
                startActivity(intent)
            }
        }
        // The view model can set the guard to either value, so a false here re-enables the buttons
        // even though no result LiveData has fired.
        ketWordReinforceViewModel.ketResetClickLiveData.observe(this) {
            this.isClick = it
        }
        // Opens course 2 through WebManager directly, with no loading view and no isClick guard.
        ketWordReinforceBinding.iWordPractice.root.setOnClickListener {
            if (isPET) {
                WebManager.openPETByCourseID(this, 2)
            } else {
                WebManager.openKETByCourseID(this, 2)
            }
        }
        ketWordReinforceBinding.vPlanLearnBg.setOnClickListener {
            // A new dialog binding is inflated on every tap and pre-filled from the counts held in
            // Constants.
            includeKetPlanSetBinding = IncludeKetPlanSetBinding.inflate(layoutInflater, flContainer, false)
            includeKetPlanSetBinding.etNewWordsLearn.setText(Constants.ketNewWordsNum.toString())
            includeKetPlanSetBinding.etReviewWordsLearn.setText(Constants.ketReviewWordsNum.toString())
            flContainer.setBackgroundResource(R.color.black_40)
            flContainer.visibility = View.VISIBLE
            flContainer.addView(includeKetPlanSetBinding.root)
            // A clickable container takes the taps itself, so views under the dimmed overlay
            // cannot be pressed while the dialog is open.
            flContainer.setOnClickListener {  }
            // Close and cancel both discard the edited values; only confirm passes them to the
            // view model.
            includeKetPlanSetBinding.tvPlanLearnClose.setOnClickListener {
                flContainer.removeAllViews()
                flContainer.visibility = View.GONE
            }
            includeKetPlanSetBinding.tvCancel.setOnClickListener {
                flContainer.removeAllViews()
                flContainer.visibility = View.GONE
            }
            includeKetPlanSetBinding.tvConfirm.setOnClickListener {
                val newWords = includeKetPlanSetBinding.etNewWordsLearn.text.toString()
                val ReviewWords = includeKetPlanSetBinding.etReviewWordsLearn.text.toString()
                // Empty fields are rejected before parsing; text that is not an integer in Int range
                // counts as 0. After parsing, both counts must be at least 1, for example 0 new
                // words is refused.
                if (TextUtils.isEmpty(newWords) || TextUtils.isEmpty(ReviewWords)) {
                    ToastUtil.showLENGTH_SHORT("最低设置为1")
                } else {
                    // For example " 12 " trims to 12 and is accepted, while "abc" becomes 0 and is
                    // refused by the check below.
                    val newNum = newWords.trim().toIntOrNull() ?: 0
                    val reviewNum = ReviewWords.trim().toIntOrNull() ?: 0
                    if (newNum > 0 && reviewNum > 0) {
                        // The overlay is removed only after valid numbers were handed to the view
                        // model; on a refusal the dialog stays open for correction.
                        ketWordReinforceViewModel.setPlanData(newNum, reviewNum, isPET)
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
     * Clears the container first, which also removes an open plan dialog. removeAllViews does not
     * change visibility, so a new loading view is inflated only when the container was hidden; if
     * it was already visible, it is left empty with a transparent background.
     */
    private fun startLoadingView() {
        flContainer.removeAllViews()
        flContainer.setBackgroundResource(R.color.transparent)
        if (flContainer.visibility != View.VISIBLE) {
            includeBaseRoundLoadingLayoutBinding = IncludeBaseRoundLoadingLayoutBinding.inflate(layoutInflater, flContainer, false)
            includeBaseRoundLoadingLayoutBinding.tvLoadingTips.visibility = View.GONE
            flContainer.addView(includeBaseRoundLoadingLayoutBinding.root)
            flContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing when the overlay is already hidden. The isInitialized check is there because no
     * loading view may have been inflated yet, and reading the lateinit binding would then throw.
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

    /**
     * Posted from elsewhere and delivered on the main thread; it requests combine data with the
     * second argument true, under the same isClick guard as the combine button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: KPETCombineWordEvent) {
        if (!isClick) {
            startLoadingView()
            ketWordReinforceViewModel.getCombineWordData(isPET, true)
            this.isClick = true
        }
    }

    /**
     * Unregisters from EventBus to match the register call in initData, empties the shared static
     * card list and releases the view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        Constants.ketWordCardArrayList.clear()
        ketWordReinforceViewModel.release()
    }

    /**
     * An OK result for request code 2004 replays a tap on the remember button, so the same guard
     * and loading flow apply as for a user tap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 2004) {
            ketWordReinforceBinding.iWordRemember.root.performClick()
        }
    }
}
