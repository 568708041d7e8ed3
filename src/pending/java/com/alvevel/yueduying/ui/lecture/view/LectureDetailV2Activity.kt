/*
 * Shows one lecture's detail screen from a UserLectures object read out of the base class's
 * bundle. It inflates either a pad or a phone binding and copies that binding's views into shared
 * fields, so the rest of the code does not depend on which layout is in use. initData must succeed
 * first: it unpacks the UserLectures and its Lecture, and finishes the activity when either is
 * missing. registerListeners binds the ExpLectureIntroViewModel LiveData to view updates and
 * navigation, and onResume asks the view model to reload detail, work, function-module, report and
 * star data each time the screen returns. Taps, permission results and EventBus events open other
 * activities, and onDestroy unregisters from EventBus and zeroes two global play-progress values.
 */
package com.alvevel.yueduying.ui.lecture.view

import com.alvevel.business.isPad
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.ViewExt
import com.alvevel.base.manager.PurchaseManager
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.ImageUtils
import com.alvevel.base.utils.MainPageTracker
import com.alvevel.base.viewhelper.ClickViewListener
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.base.widget.MarqueeTextView
import com.alvevel.base.widget.RoundLottieView
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.ket.ui.KETCombineSentenceActivity
import com.alvevel.yueduying.ket.ui.KETFinishCardWordActivity
import com.alvevel.yueduying.ui.ExpVoiceClassDetailActivity
import com.alvevel.yueduying.ui.WpmActivity
import com.alvevel.yueduying.ui.helper.MyRecordJoinHelper
import com.alvevel.yueduying.ui.publish.PublishReadingShowActivity
import com.alvevel.yueduying.ui.publish.PublishRecordActivity
import com.alvevel.yueduying.utils.LectureNavigator
import com.alvevel.yueduying.viewmodule.ExpLectureIntroViewModel
import com.alvevel.yueduying.winning.FinishWinningGoalActivity
import com.palfish.reading.camp.R
import com.obvalia.router.Router
import com.obvalia.utils.permission.DefaultPermissionCallback
import com.obvalia.utils.permission.PermissionUtil
import com.obvalia.utils.toast.ToastUtil

import databinding.LectureDetailsBinding
import databinding.LectureDetailsPadBinding

import adapter.LectureFunctionAdapter

import event.KETSentenceUpdateEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import cn.cydevex.ui.widget.ProgressHud
import res.DrawableLoader

class LectureDetailV2Activity : BaseLandActivity() {

    /**
     * Set in initData and replaced whenever lectureDetailLiveData delivers a UserLectures whose
     * lecture is non-null; the title, tag, rule and stats text and the WPM and share screens all
     * read it.
     */
    private lateinit var lecture: MainBookList.Lecture
    /**
     * Stays 0 until initData copies lecture.id; every view model request and the report button use
     * this value.
     */
    private var lectureID: Long = 0L
    private val lectureIntroViewModel by viewModels<ExpLectureIntroViewModel> { ExpLectureIntroViewModel.factory() }
    /**
     * Holds the most recent detail payload; gotoMyWork changes fields on it in place before
     * passing it on.
     */
    private lateinit var userLectures: MainBookList.UserLectures
    /**
     * Built lazily on the first function-info emission and reused afterwards, so later emissions
     * only swap its data.
     */
    private var lectureFunctionAdapter: LectureFunctionAdapter? = null

    private var fromWeb = false
    private var webSetOrigin = false
    /**
     * A non-empty value makes the WPM button visible in both initRightView and initTopClick.
     */
    private var wpmContent: String? = ""

    /**
     * Only one of the two bindings is assigned in getContentView, chosen by isPad; reading the
     * other one would throw because it is lateinit.
     */
    private lateinit var lectureDetailsBinding: LectureDetailsBinding
    private lateinit var lectureDetailsPadBinding: LectureDetailsPadBinding

    private lateinit var imgBook: RoundLottieView
    private lateinit var tvLansi: TextView
    private lateinit var tvReadingNum: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var tvTitle: MarqueeTextView
    private lateinit var tvDes: TextView
    private lateinit var ivLike: ImageView
    private lateinit var backTitle: BaseBackTitle2View
    private lateinit var ivAd: RoundLottieView
    private lateinit var vStarBg: ConstraintLayout
    private lateinit var vShareBg: ConstraintLayout
    private lateinit var vShowBg: ConstraintLayout
    private lateinit var vReportBg: ConstraintLayout
    private lateinit var vWpmBg: ConstraintLayout
    private lateinit var tvStarCount: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var expNum: TextView
    private lateinit var rootExp: View
    private lateinit var lavGetExp: LottieAnimationView

    /**
     * Runs once from registerListeners with the flags set by initData: a web launch jumps straight
     * to the origin or guide flow through LectureNavigator, and any other launch does nothing.
     */
    private fun checkFromRouter() {
        if (fromWeb) {
            if (webSetOrigin) {
                LectureNavigator.clickOrigin(userLectures, this)
            } else {
                LectureNavigator.clickGuide(userLectures, this)
            }
        }
    }

    /**
     * Serves as the view model's goToDetailCallback: a false result shows the progress HUD, and a
     * true result hides it and then either shows a toast or opens the recording detail.
     */
    private fun gotoMyWork(isSuccess: Boolean, joinHelper: MyRecordJoinHelper) {
        if (isSuccess) {
            ProgressHud.dismiss(this)
            if (TextUtils.isEmpty(joinHelper.getMyWorkUrl())) {
                ToastUtil.showLENGTH_SHORT("当前课节还没有录音哦")
            } else {
                val bundle = Bundle()
                // The work flags and URL are written onto the shared userLectures before it is
                // serialized, so they stay on this object until the next detail emission replaces
                // it.
                userLectures.myWork = true
                userLectures.mediaLength = joinHelper.getDuration()
                userLectures.myWorkUrl = joinHelper.getMyWorkUrl()
                bundle.putSerializable("activity_extra_params_key", userLectures)
                val intent = Intent(mCurActivity, ExpVoiceClassDetailActivity::class.java)
                intent.putExtra("activity_extra", bundle)
                // The recording detail is opened for a result with request code 2001, the same
                // code gotoWPM uses.
                mCurActivity.startActivityForResult(intent, 2001)
            }
        } else {
            ProgressHud.showProgressHUB(this)
        }
    }

    /**
     * Asks for microphone permission first and only then for storage permission; WpmActivity opens
     * only when both are granted, and each denial shows its own toast.
     */
    private fun gotoWPM() {
        PermissionUtil.instance().requestMicPhonePermission(mCurActivity) {
            if (it) {
                PermissionUtil.instance().requestStoragePermission(mCurActivity, object :
                    PermissionUtil.PermissionCallback {
                    override fun permissionRequestResult(granted: Boolean) {
                        if (granted) {
                            val bundle = Bundle()
                            // This passes the Lecture itself under the extra key, unlike
                            // gotoMyWork, which passes the whole UserLectures.
                            bundle.putSerializable("activity_extra_params_key", lecture)
                            val intent = Intent(mCurActivity, WpmActivity::class.java)
                            intent.putExtra("activity_extra", bundle)
                            mCurActivity.startActivityForResult(intent, 2001)
                        } else {
                            ToastUtil.showLENGTH_SHORT(R.string.permission_storage_deny_for_audio)
                        }
                    }
                },
                    DefaultPermissionCallback()
                )
            } else {
                ToastUtil.showLENGTH_SHORT(R.string.record_audio_permission_tip_content)
            }
        }
    }

    /**
     * Fills the left panel from lecture and userLectures and is called again on every detail
     * emission, so it must tolerate repeated calls.
     */
    private fun initLeftInfoViews() {
        val coverUrl = lecture.frontPicture?.url
        ImageUtils.loadImg(this, coverUrl, imgBook)
        // A lectureNumber of zero or less shows a fixed prefix plus the name. Otherwise aliasName
        // is used, with name as the fallback. If aliasLectureNum is empty the number is added, so
        // lectureNumber 3 with an empty alias number shows a numbered form of the title, and a
        // non-empty alias number shows the title alone.
        if (lecture.lectureNumber <= 0) {
            tvTitle.setTextExt("导学课：${lecture.name}")
        } else {
            val number = lecture.aliasLectureNum
            var title = lecture.aliasName
            if (TextUtils.isEmpty(title)) {
                title = lecture.name
            }
            if (TextUtils.isEmpty(number)) {
                tvTitle.setTextExt("第${lecture.lectureNumber}课: $title")
            } else {
                tvTitle.setTextExt(title)
            }
        }

        val tagContent = lectureIntroViewModel.getTagStr(lecture)
        // The description is hidden only on pads with empty tag text, and nothing here makes it
        // visible again.
        if (TextUtils.isEmpty(tagContent) && isPad()) {
            tvDes.visibility = View.GONE
        }
        tvDes.text = tagContent
        // A non-empty zpRule replaces the lexile line.
        if (!TextUtils.isEmpty(lecture.zpRule)) {
            tvLansi.text = "自拼规则:  ${lecture.zpRule}"
        } else {
            tvLansi.text = "蓝思值:  ${lecture.lexile}"
        }
        tvReadingNum.text = "阅读量:  ${lecture.vocabulary}"
        ivLike.isSelected = userLectures.liked

        // An exp of 0 leaves the exp badge untouched, so this call refreshes only the progress
        // bar.
        updateRate(userLectures.studyRate, 0)
    }

    /**
     * In the safe version the show and share entries are hidden. A non-empty wpm shows the WPM
     * button and reports the impression each time a detail emission arrives.
     */
    private fun initRightView() {
        val isSafeVersion = OnlineConfig.getInstance().isSafeVersion()
        if (isSafeVersion) {
            vShowBg.visibility = View.GONE
            vShareBg.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(wpmContent)) {
            vWpmBg.visibility = View.VISIBLE
            MainPageTracker.showWpmButton()
        }
    }

    private fun initTopClick() {
        // A single listener serves all five top buttons and tells them apart by comparing the
        // clicked view by reference.
        val listener = object : ClickViewListener() {
            override fun clickView(v: View) {
                when (v) {
                    vStarBg -> {
                        Router.instance().openUrl(this@LectureDetailV2Activity,
                            "/web?url=https%3A%2F%2Fwww.mall.example%2Frdc-app%2Fshopping%2Fhome%2F%3Fhidentry%26theme%3Dyellow%26palfish_orientation%3Dp")
                        MainPageTracker.clickCoinButton()
                    }
                    vShareBg -> {
                        PublishReadingShowActivity.open(this@LectureDetailV2Activity, lecture)
                        MainPageTracker.clickShareLecture()
                    }
                    vShowBg -> {
                        PublishRecordActivity.open(this@LectureDetailV2Activity, lecture)
                        MainPageTracker.clickReadingShow()
                    }
                    vReportBg -> {
                        PurchaseManager.openStudyReport(this@LectureDetailV2Activity, lectureID)
                        MainPageTracker.clickLectureReportButton()
                    }
                    vWpmBg -> {
                        gotoWPM()
                        MainPageTracker.clickWpmButton()
                    }
                }
            }
        }
        vStarBg.setOnClickListener(listener)
        vShareBg.setOnClickListener(listener)
        vShowBg.setOnClickListener(listener)
        vReportBg.setOnClickListener(listener)
        vWpmBg.setOnClickListener(listener)
        val isSafeVersion = OnlineConfig.getInstance().isSafeVersion()
        if (isSafeVersion) {
            vShowBg.visibility = View.GONE
            vShareBg.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(wpmContent)) {
            vWpmBg.visibility = View.VISIBLE
        }
    }

    /**
     * The exp badge appears only for a positive exp, and a tap on it hides it again. A null
     * studyRate leaves the bar unchanged. Otherwise the thumb is drawn only above 0 and progress
     * is capped at 100, so 150 sets 100, 40 sets 40 with a thumb, and 0 sets 0 with no thumb.
     */
    private fun updateRate(studyRate: Int?, exp: Int?) {
        if (exp != null && exp > 0) {
            expNum.text = exp.toString()
            ViewExt.showView(rootExp)
            rootExp.setOnClickListener {
                ViewExt.goneView(rootExp)
            }
        }

        if (studyRate != null) {
            if (studyRate > 0) {
                seekBar.thumb = DrawableLoader.getDrawable(this, R.drawable.bg_rect_ff5532_r_20)
            } else {
                seekBar.thumb = null
            }
            val realProgress = if (studyRate > 100) 100 else studyRate
            seekBar.progress = realProgress
        }
    }

    /**
     * Must agree with the isPad branch in initViews, because that method reads from whichever
     * binding this method inflated.
     */
    override fun getContentView(): View {
        if (isPad()) {
            lectureDetailsPadBinding = LectureDetailsPadBinding.inflate(layoutInflater)
            return lectureDetailsPadBinding.root
        } else {
            lectureDetailsBinding = LectureDetailsBinding.inflate(layoutInflater)
            return lectureDetailsBinding.root
        }
    }

    /**
     * Each failure path finishes the activity and returns false before any lateinit field is read.
     * The super call runs only after lecture, userLectures and the flags are set.
     */
    override fun initData(): Boolean {
        if (bundle == null) {
            finish()
            return false
        }
        val serializable =
            bundle!!.getSerializable("activity_extra_params_key") as MainBookList.UserLectures?
        if (serializable == null) {
            finish()
            return false
        }
        userLectures = serializable!!
        val lecture1 = userLectures.lecture
        if (lecture1 == null) {
            finish()
            return false
        }
        lecture = lecture1!!

        lectureID = lecture.id
        fromWeb = userLectures.fromWeb
        webSetOrigin = userLectures.webSetOrigin
        wpmContent = lecture.wpm

        // Gives the view model the lecture id and name before any of its fetch calls in onResume.
        lectureIntroViewModel.initObject(lectureID, lecture.name)
        return super.initData()
    }

    /**
     * Copies the same set of views from whichever binding exists, so each other method can use the
     * shared fields without checking the device type.
     */
    override fun initViews() {
        super.initViews()
        if (isPad()) {
            imgBook = lectureDetailsPadBinding.imgBook
            tvLansi = lectureDetailsPadBinding.tvLansi
            tvReadingNum = lectureDetailsPadBinding.tvReadingNum
            seekBar = lectureDetailsPadBinding.seekBar
            tvTitle = lectureDetailsPadBinding.tvTitle
            tvDes = lectureDetailsPadBinding.tvDes
            ivLike = lectureDetailsPadBinding.ivLike
            backTitle = lectureDetailsPadBinding.backTitle
            ivAd = lectureDetailsPadBinding.ivAd
            vStarBg = lectureDetailsPadBinding.vStarBg
            vShareBg = lectureDetailsPadBinding.vShareBg
            vShowBg = lectureDetailsPadBinding.vShowBg
            vReportBg = lectureDetailsPadBinding.vReportBg
            vWpmBg = lectureDetailsPadBinding.vWpmBg
            tvStarCount = lectureDetailsPadBinding.tvStarCount
            recyclerView = lectureDetailsPadBinding.rvFunctionList
            expNum = lectureDetailsPadBinding.tvExpNum
            rootExp = lectureDetailsPadBinding.rootExp
            lavGetExp = lectureDetailsPadBinding.lavGetExp
        } else {
            imgBook = lectureDetailsBinding.imgBook
            tvLansi = lectureDetailsBinding.tvLansi
            tvReadingNum = lectureDetailsBinding.tvReadingNum
            seekBar = lectureDetailsBinding.seekBar
            tvTitle = lectureDetailsBinding.tvTitle
            tvDes = lectureDetailsBinding.tvDes
            ivLike = lectureDetailsBinding.ivLike
            backTitle = lectureDetailsBinding.backTitle
            ivAd = lectureDetailsBinding.ivAd
            vStarBg = lectureDetailsBinding.vStarBg
            vShareBg = lectureDetailsBinding.vShareBg
            vShowBg = lectureDetailsBinding.vShowBg
            vReportBg = lectureDetailsBinding.vReportBg
            vWpmBg = lectureDetailsBinding.vWpmBg
            tvStarCount = lectureDetailsBinding.tvStarCount
            recyclerView = lectureDetailsBinding.rvFunctionList
            expNum = lectureDetailsBinding.tvExpNum
            rootExp = lectureDetailsBinding.rootExp
            lavGetExp = lectureDetailsBinding.lavGetExp
        }
    }

    override fun onBackPressed() {
        // Result code 2003 is set on every back press before the activity closes.
        setResult(2003)
        finish()
    }

    override fun onDestroy() {
        // Pairs with the register call in registerListeners.
        EventBus.getDefault().unregister(this)
        lectureIntroViewModel.onDestroy()
        // These are global static values, so resetting them here also clears them for every other
        // screen that reads them.
        Constants.LOCAL_GUIDE_PLAY_PROGRESS = 0
        Constants.LOCAL_ORIGIN_PLAY_PROGRESS = 0
        super.onDestroy()
    }

    /**
     * Runs on the main thread and reloads KET sentence data; the result arrives through
     * ketCombineWordLiveData, whose observer opens a KET screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: KETSentenceUpdateEvent) {
        lectureIntroViewModel.getKETSentenceCombineData(lectureID, true)
    }

    override fun onResume() {
        super.onResume()
        // Resets clickMyWork and reloads all screen data on every resume, so values changed on a
        // child screen show up when the user returns.
        lectureIntroViewModel.clickMyWork = false
        lectureIntroViewModel.getLectureDetail(lectureID)
        lectureIntroViewModel.checkUpdateMyWork()
        lectureIntroViewModel.getLectureModuleFunction(lectureID)
        lectureIntroViewModel.checkShowStudyReport(lectureID)
        lectureIntroViewModel.getTotalStars()

        MainPageTracker.showLectureDetail()
    }

    override fun registerListeners() {
        EventBus.getDefault().register(this)

        // A null emission skips the field updates but still redraws both panels from the data
        // already held.
        lectureIntroViewModel.lectureDetailLiveData.observe(
            this
        ) {
            it?.let { data ->
                userLectures = data
                userLectures.lecture?.let { lecture1 ->
                    lecture = lecture1

                    lectureID = lecture.id
                    fromWeb = userLectures.fromWeb
                    webSetOrigin = userLectures.webSetOrigin
                    wpmContent = lecture.wpm
                }
            }
            initLeftInfoViews()
            initRightView()
        }

        checkFromRouter()
        initTopClick()

        lavGetExp.addAnimatorUpdateListener {
            // The exp count appears once the animation passes 0.8, partway through it rather than
            // from its first frame.
            if (it.animatedFraction >= 0.8f) {
                ViewExt.showView(expNum)
            }
        }

        // Routes the view model's my-work result into gotoMyWork.
        lectureIntroViewModel.goToDetailCallback =
            { isSuccess: Boolean, joinHelper: MyRecordJoinHelper -> gotoMyWork(isSuccess, joinHelper) }

        ivLike.setOnClickListener(object : ClickViewListener() {
            override fun clickView(v: View) {
                // The tap follows the icon's current selected state, and the new state is applied
                // only when likeLiveData emits.
                if (v.isSelected) {
                    lectureIntroViewModel.cancelLike(lectureID)
                } else {
                    lectureIntroViewModel.clickLike(lectureID)
                }
                MainPageTracker.clickStoreLecture()
            }

        })
        lectureIntroViewModel.likeLiveData.observe(this) {
            ivLike.isSelected = it
        }

        lectureIntroViewModel.studyReportLiveData.observe(this) {
            // The report button is shown only for a non-empty record list and is never hidden
            // again here.
            if (it?.records?.isNotEmpty() == true) {
                vReportBg.visibility = View.VISIBLE
                MainPageTracker.showLectureReportButton()
            }
        }

        lectureIntroViewModel.lectureProgressLiveData.observe(this) {
            // A personal win opens FinishWinningGoalActivity instead of updating progress, so that
            // emission leaves the bar and the exp badge unchanged.
            if (it?.activityInfo?.personalWin == true) {
                val intent = Intent(this, FinishWinningGoalActivity::class.java)
                startActivity(intent)
            } else {
                updateRate(
                    it?.userLecture?.studyRate,
                    it?.activityInfo?.rankExp
                )
            }
        }

        lectureIntroViewModel.starLiveData.observe(this) {
            tvStarCount.text = it.totalCoins.toString()
        }

        lectureIntroViewModel.ketCombineWordLiveData.observe(this) {
            it?.let { data ->
                val bundle = Bundle()
                // Keeps only questions of type 104. If there are none, or questions is null, the
                // finish card opens with ket_finish_from 2. Otherwise the data is stamped with
                // lectureID and sent to the sentence-combine screen.
                val filter = data.questions?.filter { element ->
                    element?.type == 104
                }
                if (filter.isNullOrEmpty()) {
                    bundle.putInt("ket_finish_from", 2)
                    val intent = Intent(this, KETFinishCardWordActivity::class.java)
                    intent.putExtra("activity_extra", bundle)
                    startActivity(intent)
                } else {
                    data.lectureID = lectureID
                    bundle.putSerializable("ket_combine_word_key", data)
                    val intent = Intent(this, KETCombineSentenceActivity::class.java)
                    intent.putExtra("activity_extra", bundle)
                    startActivity(intent)
                }
            }
        }

        lectureIntroViewModel.lectureFunctionInfoLiveData.observe(this) {
            it?.let { info ->
                if (lectureFunctionAdapter == null) {
                    // The adapter receives userLectures as it is at creation time, while the click
                    // lambda reads the field again on each tap, so clicks use the latest detail
                    // even though the adapter keeps the older one.
                    lectureFunctionAdapter = LectureFunctionAdapter(
                        info.modules?.toMutableList(), userLectures
                    ) { item ->
                        lectureIntroViewModel.clickCallBack(this, item, userLectures)
                        MainPageTracker.clickLectureFunction(item.getMType())
                    }
                    recyclerView.layoutManager = LinearLayoutManager(
                        this,
                        LinearLayoutManager.HORIZONTAL, false
                    )
                    recyclerView.adapter = lectureFunctionAdapter
                } else {
                    // Later emissions reuse the existing adapter and layout manager and only
                    // replace its module list.
                    lectureFunctionAdapter?.setData(info.modules)
                }
            }
        }

    }

}
