/*
 * Shows a word-reinforcement hub: it inflates a phone or tablet layout, copies that binding's
 * views into shared fields, and wires each entry to a view-model request or a screen launch. The
 * remember and combine entries show a progress indicator and ask the view model for data. Their
 * LiveData observers dismiss the indicator and open either a study screen or a finish screen,
 * depending on whether the data came back empty. The plan entry fetches settings, and their
 * arrival opens an editing overlay inside flContainer that recomputes a completion date as the
 * new-word count changes and saves through the view model. EventBus messages re-trigger the
 * combine and remember requests, and the registration made in initData is undone in onDestroy.
 */
package com.alvevel.yueduying.ket.ui

import com.alvevel.business.isPad
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.base.SimpleTextWatcher
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.manager.AppInfoManager
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.base.utils.Constants as KetWordCardCache
import com.alvevel.yueduying.ket.viewmodel.KETWordReinforceViewModel
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import app.binding.KetPlanSetBinding
import app.binding.KetPlanSetPadBinding
import app.binding.KetWordReinforceActivityBinding
import app.binding.KetWordReinforceBinding
import app.brilevik.KetPetSetData
import com.alvevel.yueduying.event.KPETCombineWordEvent as CombineCardEvent
import app.soldazo.CombineSentenceEvent
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.ceil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Declared open, with protected view fields and a protected showSettingView, so a subclass can
 * reach the same views and the plan overlay.
 */
open class KETWordReinforceActivity : BaseLandActivity() {
    /**
     * Only the binding chosen by isPad() in getContentView is initialised; reading the other
     * lateinit binding throws UninitializedPropertyAccessException.
     */
    private lateinit var ketWordReinforceBinding: KetWordReinforceActivityBinding
    private lateinit var ketWordReinforcePadBinding: KetWordReinforceBinding
    /**
     * Filled by getViews from whichever binding is active, so the listeners and the overlay code
     * work the same on both layouts.
     */
    protected lateinit var backTitle: BaseBackTitle2View
    protected lateinit var vWordListBg: View
    protected lateinit var ivWordDataPic: View
    protected lateinit var vWordDataBg: View
    protected lateinit var tvWordDataTips: View
    protected lateinit var vPlanLearnBg: View
    protected lateinit var wordRememberRoot: View
    protected lateinit var wordCombineRoot: View
    protected lateinit var wordPracticeRoot: View
    protected lateinit var wordCombineButtonName: TextView
    protected lateinit var wordPracticeButtonName: TextView
    protected lateinit var wordCombineButtonPic: ImageView
    protected lateinit var wordPracticeButtonPic: ImageView
    protected lateinit var flContainer: FrameLayout
    /**
     * Read from the launch bundle in initData and false when there is no bundle; passed to the
     * word, combine and practice requests and forwarded in launch bundles.
     */
    private var isPET = false
    /**
     * Stays 0 when the bundle is missing, because Bundle.getLong returns 0 for an absent key.
     */
    protected var courseId: Long = 0

    protected val ketWordReinforceViewModel by viewModels<KETWordReinforceViewModel> {
        KETWordReinforceViewModel.factory()
    }

    /**
     * Empty until initData reads it from online config; initViews compares it with the app's
     * version name.
     */
    private var safeVersion = ""
    override fun getContentView(): View {
        return if (isPad()) {
            ketWordReinforcePadBinding = KetWordReinforceBinding.inflate(layoutInflater)
            ketWordReinforcePadBinding.root
        } else {
            ketWordReinforceBinding = KetWordReinforceActivityBinding.inflate(layoutInflater)
            ketWordReinforceBinding.root
        }
    }

    /**
     * Must run after getContentView, since it reads whichever binding that method initialised.
     */
    override fun getViews() {
        super.getViews()
        if (isPad()) {
            backTitle = ketWordReinforcePadBinding.backTitle
            vWordListBg = ketWordReinforcePadBinding.vWordListBg
            ivWordDataPic = ketWordReinforcePadBinding.ivWordDataPic
            vWordDataBg = ketWordReinforcePadBinding.vWordDataBg
            tvWordDataTips = ketWordReinforcePadBinding.tvWordDataTips
            vPlanLearnBg = ketWordReinforcePadBinding.vPlanLearnBg
            wordRememberRoot = ketWordReinforcePadBinding.iWordRemember.root
            wordCombineRoot = ketWordReinforcePadBinding.iWordCombine.root
            wordPracticeRoot = ketWordReinforcePadBinding.iWordPractice.root
            wordCombineButtonName = ketWordReinforcePadBinding.iWordCombine.tvButtonName
            wordPracticeButtonName = ketWordReinforcePadBinding.iWordPractice.tvButtonName
            wordCombineButtonPic = ketWordReinforcePadBinding.iWordCombine.ivButtonPic
            wordPracticeButtonPic = ketWordReinforcePadBinding.iWordPractice.ivButtonPic
            flContainer = ketWordReinforcePadBinding.flContainer

        } else {
            backTitle = ketWordReinforceBinding.backTitle
            vWordListBg = ketWordReinforceBinding.vWordListBg
            ivWordDataPic = ketWordReinforceBinding.ivWordDataPic
            vWordDataBg = ketWordReinforceBinding.vWordDataBg
            tvWordDataTips = ketWordReinforceBinding.tvWordDataTips
            vPlanLearnBg = ketWordReinforceBinding.vPlanLearnBg
            wordRememberRoot = ketWordReinforceBinding.iWordRemember.root
            wordCombineRoot = ketWordReinforceBinding.iWordCombine.root
            wordPracticeRoot = ketWordReinforceBinding.iWordPractice.root
            wordCombineButtonName = ketWordReinforceBinding.iWordCombine.tvButtonName
            wordPracticeButtonName = ketWordReinforceBinding.iWordPractice.tvButtonName
            wordCombineButtonPic = ketWordReinforceBinding.iWordCombine.ivButtonPic
            wordPracticeButtonPic = ketWordReinforceBinding.iWordPractice.ivButtonPic
            flContainer = ketWordReinforceBinding.flContainer

        }
    }

    /**
     * Reads the PET flag under "activity_extra_params_key", while some outgoing bundles below use
     * "ket_is_pet_key" for the same flag.
     */
    override fun initData(): Boolean {
        bundle?.let {
            isPET = it.getBoolean("activity_extra_params_key", false)
            courseId = it.getLong("current_course_id")
        }
        ketWordReinforceViewModel.initWordRule()
        safeVersion = OnlineConfig.getInstance().getString("android_secure_version")
        // Pairs with the unregister call in onDestroy; the two @Subscribe methods receive events
        // only between these calls.
        EventBus.getDefault().register(this)
        return super.initData()
    }

    override fun initViews() {
        // Hide the word data entry on the version flagged by online config
        if (safeVersion == AppInfoManager.getVersionName(this)) {
            ivWordDataPic.visibility = View.GONE
            vWordDataBg.visibility = View.GONE
            tvWordDataTips.visibility = View.GONE
        }
        // The combine and practice entries share one include layout, so their label and icon are
        // set here rather than in XML.
        wordCombineButtonName.text = resources.getText(R.string.ket_word_combine)
        wordCombineButtonPic.setImageResource(R.drawable.ket_word_reinforce_combine)
        wordPracticeButtonName.text = resources.getText(R.string.ket_word_practice)
        wordPracticeButtonPic.setImageResource(R.drawable.ket_word_reinforce_practice)
    }

    override fun registerListeners() {
        backTitle.hideTitle()
        // The progress indicator shown here is dismissed in the ketWordLiveData observer once the
        // view model posts the card list.
        wordRememberRoot.setSafeOnClickListener {
            XCProgressHUD.showProgressHUB(this@KETWordReinforceActivity)
            ketWordReinforceViewModel.getLocalWordCard(isPET)
        }
        vWordDataBg.setSafeOnClickListener {
            KETWordTodayDataActivity.open(this@KETWordReinforceActivity, isPET)
        }
        vWordListBg.setSafeOnClickListener {
            val bundle = Bundle().apply {
                putLong("current_course_id", courseId)
                putBoolean("ket_is_pet_key", isPET)
            }
            val intent = Intent(this,KetWordListActivity::class.java)
            intent.putExtra("activity_extra", bundle)
            startActivity(intent)
        }
        // A non-empty list opens the card screen with only the PET flag in its bundle, not the
        // list itself; an empty list opens the finish screen with ket_finish_from set to 3.
        ketWordReinforceViewModel.ketWordLiveData.observe(this) { list ->
            XCProgressHUD.dismiss(this@KETWordReinforceActivity)
            val bundle = Bundle()
            if (list.isNotEmpty()) {
                bundle.putBoolean("ket_is_pet_key", isPET)
                val intent = Intent(this,KETWordCardActivity::class.java)
                intent.putExtra("activity_extra", bundle)
                startActivity(intent)
            } else {
                bundle.putInt("ket_finish_from", 3)
                val intent = Intent(this,KETFinishCardWordActivity::class.java)
                intent.putExtra("activity_extra", bundle)
                startActivity(intent)
            }

        }
        // Passes false as the second argument, whereas the CombineCardEvent handler passes true
        // for the same request.
        wordCombineRoot.setSafeOnClickListener {
            XCProgressHUD.showProgressHUB(this@KETWordReinforceActivity)
            ketWordReinforceViewModel.getCombineWordData(isPET, false)
        }
        // Null or empty questions open the finish screen with ket_finish_from 1. Otherwise the
        // whole result is stored on KETCombineWordActivity.ketCombineWord before launch, because
        // the bundle carries only the PET flag.
        ketWordReinforceViewModel.combineWordLiveData.observe(this) {
            XCProgressHUD.dismiss(this@KETWordReinforceActivity)
            val bundle = Bundle()
            if (it.questions.isNullOrEmpty()) {
                bundle.putInt("ket_finish_from", 1)
                val intent = Intent(this,KETFinishCardWordActivity::class.java)
                intent.putExtra("activity_extra", bundle)
                startActivity(intent)
            } else {
                val ketWordCombine = it
                bundle.putBoolean("activity_extra_params_key", isPET)
                KETCombineWordActivity.ketCombineWord = ketWordCombine
                val intent = Intent(this,KETCombineWordActivity::class.java)
                intent.putExtra("activity_extra", bundle)
                startActivity(intent)
            }
        }
        // Practice goes through CookieManager2 with the course id and the fixed argument 2,
        // choosing the PET or KET opener by isPET.
        wordPracticeRoot.setSafeOnClickListener {
            if (isPET) {
                CookieManager2.openPETByCourseID(this@KETWordReinforceActivity, courseId, 2)
            } else {
                CookieManager2.openKETByCourseID(this@KETWordReinforceActivity, courseId, 2)
            }
        }
        vPlanLearnBg.setSafeOnClickListener {
            ketWordReinforceViewModel.getKetPetSetData(courseId)
        }
        // Null emissions are ignored; each non-null one adds a new overlay view to flContainer.
        ketWordReinforceViewModel.ketPetSetDataLiveData.observe(this) {
            it?.let {
                showSettingView(it)
            }
        }
    }

    /**
     * Builds the plan overlay from the tablet or phone layout, prefills it from ketPetSetData, and
     * stays open until cancel or a valid confirm clears flContainer.
     */
    protected fun showSettingView(ketPetSetData: KetPetSetData) {
        val view: View
        val etNewWordsLearn: EditText
        val etReviewWordsLearn: EditText
        val tvCancel: TextView
        val tvConfirm: TextView
        val tvLastDayView: TextView
        if (isPad()) {
            // Inflated with attachToRoot false, so the addView call below is what attaches it to
            // flContainer.
            val binding = KetPlanSetPadBinding.inflate(layoutInflater, flContainer, false)
            view = binding.root
            etNewWordsLearn = binding.etNewWordsLearn
            etReviewWordsLearn = binding.etReviewWordsLearn
            tvCancel = binding.tvCancel
            tvConfirm = binding.tvConfirm
            tvLastDayView = binding.tvLastDayView
        } else {
            val binding = KetPlanSetBinding.inflate(layoutInflater, flContainer, false)
            view = binding.root
            etNewWordsLearn = binding.etNewWordsLearn
            etReviewWordsLearn = binding.etReviewWordsLearn
            tvCancel = binding.tvCancel
            tvConfirm = binding.tvConfirm
            tvLastDayView = binding.tvLastDayView
        }
        // Prefills the fields with the server's current targets, and the date with its estimated
        // completion date.
        etNewWordsLearn.setText(ketPetSetData.userMemoryTargetNewNum.toString())
        etReviewWordsLearn.setText(ketPetSetData.userMemoryTargetRecallNum.toString())
        tvLastDayView.text = DateUtils.formatDateToCnYmd(ketPetSetData.estimatedCompletionDate)
        flContainer.setBackgroundResource(R.color.black_60)
        flContainer.visibility = View.VISIBLE
        flContainer.addView(view)
        // Swallow clicks so they do not reach the views beneath the overlay
        flContainer.setOnClickListener { }
        // Only the new-word field moves the date; edits to the review field never change it.
        // Blank, zero, negative or non-numeric input restores the server's estimated date.
        etNewWordsLearn.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Input is trimmed before parsing, so " 12 " counts as 12 here; the confirm button
                // trims the same way.
                val input = s?.toString()?.trim().orEmpty()
                val newWordsLearn = input.toIntOrNull() ?: 0

                if (newWordsLearn <= 0) {
                    tvLastDayView.text =
                        DateUtils.formatDateToCnYmd(ketPetSetData.estimatedCompletionDate)
                } else {
                    // Divides as doubles so that ceil can round up. For example, remainingCount 95
                    // with 10 words a day gives 9.5, which becomes 10 days; integer division would
                    // give 9. A remainingCount of 0 gives 0 days, which is today.
                    val divideDay = ceil(ketPetSetData.remainingCount.toDouble() / newWordsLearn)
                        .toInt()
                    // The date is counted from the device's current local date, not from any
                    // server date.
                    val targetDate = LocalDate.now().plusDays(divideDay.toLong())
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    val date = formatter.format(targetDate)
                    tvLastDayView.text = DateUtils.formatDateToCnYmd(date)
                }
            }
        })
        // Discards the overlay without saving, so any edits are lost.
        tvCancel.setSafeOnClickListener {
            flContainer.removeAllViews()
            flContainer.visibility = View.GONE
        }
        // The emptiness check runs on untrimmed text, so input of only spaces passes it, then
        // parses to 0 and reaches the second toast.
        tvConfirm.setSafeOnClickListener {
            val newWordStr = etNewWordsLearn.text.toString()
            val reviewWordStr = etReviewWordsLearn.text.toString()
            if (TextUtils.isEmpty(newWordStr) || TextUtils.isEmpty(reviewWordStr)) {
                ToastUtil.showLENGTH_SHORT("最低设置为1")
            } else {
                // Text reaching this point is non-empty; it is trimmed, and anything that is not a
                // plain integer within Int range counts as 0.
                val newWord = newWordStr.trim().toIntOrNull() ?: 0
                val reviewWord = reviewWordStr.trim().toIntOrNull() ?: 0
                // Both counts must be at least 1. For example, new 15 with review 0 is rejected,
                // while 15 and 5 are sent to setPlanData.
                if (newWord > 0 && reviewWord > 0) {
                    ketWordReinforceViewModel.setPlanData(
                        userMemoryTargetNewNum = newWord,
                        userMemoryTargetRecallNum = reviewWord,
                        courseId = courseId
                    )
                    // The overlay closes as soon as the request is issued, without waiting for the
                    // view model's result.
                    flContainer.removeAllViews()
                    flContainer.visibility = View.GONE
                } else {
                    ToastUtil.showLENGTH_SHORT("最低设置为1")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Restart word remembering when the launched screen reports success
        if (resultCode == RESULT_OK && requestCode == 2004) {
            // Runs the remember entry's listener, which shows the indicator and requests local
            // word cards again, just like a user tap.
            wordRememberRoot.performClick()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration from initData so the bus no longer delivers events to this
        // destroyed screen.
        EventBus.getDefault().unregister(this)
        // Empties the card list held on KetWordCardCache so it does not carry over past this
        // screen.
        KetWordCardCache.ketWordCardArrayList.clear()
        ketWordReinforceViewModel.release()
    }

    /**
     * Delivered on the main thread because it shows the progress indicator; the result arrives
     * through combineWordLiveData and follows the same navigation as a tap on the combine entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CombineCardEvent) {
        XCProgressHUD.showProgressHUB(this@KETWordReinforceActivity)
        ketWordReinforceViewModel.getCombineWordData(isPET, true)
    }

    /**
     * Shows the progress indicator and asks the view model to retry the remember data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CombineSentenceEvent) {
        XCProgressHUD.showProgressHUB(this@KETWordReinforceActivity)
        ketWordReinforceViewModel.getRetryWordRememberData()
    }
}
