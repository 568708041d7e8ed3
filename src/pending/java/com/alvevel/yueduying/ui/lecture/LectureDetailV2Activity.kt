/*
 * Shows one lecture's detail screen: cover, title, tags, reading stats, like state and study
 * progress on the left, with shortcut tiles and a horizontal list of learning modules on the
 * right. The lecture arrives as a serialized UserLectures in the launch bundle. initData checks it
 * and seeds the view model, initViews binds the pad or phone layout's views to shared fields, and
 * registerListeners wires LiveData observers, EventBus and click handlers. Each onResume asks the
 * view model to refresh detail, my-work, modules, report and stars, and the observers rewrite the
 * lecture fields and views as results arrive.
 */
package com.alvevel.yueduying.ui.lecture

import com.alvevel.business.isPad
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cydevex.ui.widget.XCProgressHUD
import com.airbnb.lottie.LottieAnimationView
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.showView
import com.alvevel.base.manager.WebManager
import com.alvevel.base.service.model.LectureFunctionInfo
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.GlideUtils
import com.alvevel.base.viewhelper.AnimatedClickListener
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.base.widget.MarqueeTextView
import com.alvevel.base.widget.RoundLottieView
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ActivityLectureDetailsBinding
import com.alvevel.yueduying.databinding.ActivityLectureDetailsPadBinding
import com.alvevel.yueduying.event.KPETCombineSentenceEvent
import com.alvevel.yueduying.ui.ExpVoiceClassDetailActivity
import com.alvevel.yueduying.ui.KETFinishCardWordActivity
import com.alvevel.yueduying.ui.WpmActivity
import com.alvevel.yueduying.ui.helper.MyRecordJoinHelper
import com.alvevel.yueduying.ui.KETCombineSentenceActivity
import lecture.list.LectureFunctionAdapter
import com.alvevel.yueduying.ui.publish.PublishReadingShowActivity
import com.alvevel.yueduying.ui.publish.PublishRecordActivity
import com.alvevel.yueduying.utils.ClickUtils
import com.alvevel.yueduying.viewmodule.ExpLectureIntroViewModel
import com.obvalia.router.Route
import com.obvalia.utils.permission.PermissionHelper
import com.obvalia.utils.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LectureDetailV2Activity : BaseLandActivity() {

    companion object {
        /**
         * Request code passed to startActivityForResult when launching WpmActivity and
         * ExpVoiceClassDetailActivity from this screen.
         */
        private const val ACTIVITY_RESULT_CODE_LANDSCAPE = 2001
    }

    /**
     * Activity-scoped view model built by its own factory, so it is kept across configuration
     * changes while this activity lives.
     */
    private val lectureIntroViewModel: ExpLectureIntroViewModel by viewModels {
        ExpLectureIntroViewModel.factory()
    }

    /**
     * Only one of these two bindings is ever initialized, chosen by isPad() in getContentView;
     * touching the other throws UninitializedPropertyAccessException, so initViews must branch on
     * isPad() the same way.
     */
    private lateinit var lectureDetailsBinding: ActivityLectureDetailsBinding
    private lateinit var lectureDetailsPadBinding: ActivityLectureDetailsPadBinding

    /**
     * Stays null until the first module-list emission; that null state is what separates the first
     * load from later refreshes in the module observer.
     */
    private var lectureFunctionAdapter: LectureFunctionAdapter? = null
    /**
     * Set in initData, replaced by every non-null detail emission, and mutated by gotoMyWork
     * before it is handed to the voice detail screen.
     */
    lateinit var userLectures: MainBookList.UserLectures
    private lateinit var lecture: MainBookList.Lecture
    /**
     * lectureID, fromWeb, webSetOrigin and wpmContent are copies of lecture and userLectures
     * fields and are rewritten together whenever a detail emission carries a lecture.
     */
    private var lectureID = 0L
    private var fromWeb = false
    private var webSetOrigin = false
    private var wpmContent = ""

    //左边布局
    private lateinit var imgBook: RoundLottieView
    private lateinit var tvLansi: TextView // 蓝思值
    private lateinit var tvReadingNum: TextView // 阅读量
    private lateinit var seekBar: SeekBar // 学习进度条
    private lateinit var tvTitle: MarqueeTextView // 课程标题
    private lateinit var tvDes: TextView // 课程描述
    private lateinit var ivLike: ImageView // 喜欢

    //右侧布局
    private lateinit var backTitle: BaseBackTitle2View
    private lateinit var ivAd: RoundLottieView // 广告
    private lateinit var vStarBg: ConstraintLayout // 星星商城入口
    private lateinit var vShareBg: ConstraintLayout // 分享好书ID
    private lateinit var vShowBg: ConstraintLayout // 录制Show时刻ID
    private lateinit var vReportBg: ConstraintLayout // 书声报告ID
    private lateinit var vWpmBg: ConstraintLayout
    private lateinit var tvStarCount: TextView // 星星数量

    private lateinit var recyclerView: RecyclerView
    private lateinit var expNum: TextView
    private lateinit var rootExp: View
    private lateinit var lavGetExp: LottieAnimationView


    /**
     * Inflates the pad or phone binding and returns its root, leaving the matching lateinit
     * binding set for initViews.
     */
    override fun getContentView(): View {
        return if (isPad()) {
            lectureDetailsPadBinding = ActivityLectureDetailsPadBinding.inflate(layoutInflater)
            lectureDetailsPadBinding.root
        } else {
            lectureDetailsBinding = ActivityLectureDetailsBinding.inflate(layoutInflater)
            lectureDetailsBinding.root
        }
    }

    override fun initData(): Boolean {
        // A null bundle, lectures or lecture finishes the screen and returns before the !! below.
        if (bundle == null) {
            finish()
            return false
        }
        // Same key this screen later uses for the bundles it sends to WpmActivity and
        // ExpVoiceClassDetailActivity.
        val lectures = bundle!!.getSerializable("activity_extra_params_key") as MainBookList.UserLectures?
        if (lectures == null) {
            finish()
            return false
        }
        userLectures = lectures!!
        val currentLecture = userLectures.lecture
        if (currentLecture == null) {
            finish()
            return false
        }
        lecture = currentLecture!!
        lectureID = lecture.id
        fromWeb = userLectures.fromWeb
        webSetOrigin = userLectures.webSetOrigin
        wpmContent = lecture.wpm
        // Hands the id and name to the view model so the requests made from onResume and the
        // listeners have a lecture to work on.
        lectureIntroViewModel.initObject(lectureID, lecture.name)
        return super.initData()
    }

    /**
     * Both branches assign the same fields, so the rest of the class works on either layout
     * without checking isPad() again.
     */
    override fun initViews() {
        super.initViews()
        if (isPad()) {
            //左边布局
            imgBook = lectureDetailsPadBinding.imgBook
            tvLansi = lectureDetailsPadBinding.tvLansi
            tvReadingNum = lectureDetailsPadBinding.tvReadingNum
            seekBar = lectureDetailsPadBinding.seekBar
            tvTitle = lectureDetailsPadBinding.tvTitle
            tvDes = lectureDetailsPadBinding.tvDes
            ivLike = lectureDetailsPadBinding.ivLike

            //右侧布局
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
            //左边布局
            imgBook = lectureDetailsBinding.imgBook
            tvLansi = lectureDetailsBinding.tvLansi
            tvReadingNum = lectureDetailsBinding.tvReadingNum
            seekBar = lectureDetailsBinding.seekBar
            tvTitle = lectureDetailsBinding.tvTitle
            tvDes = lectureDetailsBinding.tvDes
            ivLike = lectureDetailsBinding.ivLike

            //右侧布局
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

    /**
     * Fills the left panel from lecture and userLectures; it runs on every detail emission, so the
     * texts always reflect the latest lecture.
     */
    private fun initLeftInfoViews() {
        GlideUtils.loadImg(this, lecture.frontPicture?.url, imgBook)
        // Title rules: lectureNumber 0 gives "导学课：" plus the name; lectureNumber 3 with no alias
        // number and empty aliasName gives "第3课: " plus the name; a non-empty aliasLectureNum
        // shows only the alias name (or the name if the alias is empty).
        if (lecture.lectureNumber <= 0) {
            tvTitle.setTextExt("导学课：" + lecture.name)
        } else {
            val aliasLectureNum = lecture.aliasLectureNum
            var aliasName = lecture.aliasName
            if (TextUtils.isEmpty(aliasName)) {
                aliasName = lecture.name
            }
            if (TextUtils.isEmpty(aliasLectureNum)) {
                tvTitle.setTextExt("第" + lecture.lectureNumber + "课: " + aliasName)
            } else {
                tvTitle.setTextExt(aliasName)
            }
        }

        val tagStr = lectureIntroViewModel.getTagStr(lecture)
        // On pad an empty tag string hides the description; on phone it stays visible with empty
        // text. Nothing here makes it visible again.
        if (TextUtils.isEmpty(tagStr) && isPad()) {
            tvDes.visibility = View.GONE
        }
        tvDes.text = tagStr

        // A non-empty zpRule takes the place of the lexile value in the same text view.
        if (!TextUtils.isEmpty(lecture.zpRule)) {
            tvLansi.text = "自拼规则:  " + lecture.zpRule
        } else {
            tvLansi.text = "蓝思值:  " + lecture.lexile
        }

        tvReadingNum.text = "阅读量:  " + lecture.vocabulary
        ivLike.isSelected = userLectures.liked
        // Progress comes from the user's lecture record, not from the lecture itself.
        updateRate(userLectures.studyRate)
    }

    /**
     * Show时刻、分享好书、WPM入口显不显示
     */
    private fun initRightView() {
        // 安全版本时，不显示Show时刻和分享
        val isSafeVersion = OnlineConfig.getInstance().isSafeVersion
        if (isSafeVersion) {
            vShowBg.visibility = View.GONE
            vShareBg.visibility = View.GONE
        }
        // The WPM tile is only ever switched on here, never hidden again, so a later empty wpm
        // leaves it showing.
        if (!TextUtils.isEmpty(wpmContent)) {
            vWpmBg.visibility = View.VISIBLE
        }
    }

    override fun registerListeners() {
        // Registered here and unregistered in onDestroy; the two must stay paired or EventBus
        // keeps a reference to a finished activity.
        EventBus.getDefault().register(this)
        // A null emission leaves the stored lecture unchanged but still redraws both panels from
        // it; a value without a lecture replaces userLectures while keeping the old lecture and
        // its copied fields.
        lectureIntroViewModel.lectureDetailLiveData.observe(this, {
            if (it != null) {
                userLectures = it
                if (userLectures.lecture != null) {
                    lecture = userLectures.lecture!!
                    lectureID = lecture.id
                    fromWeb = userLectures.fromWeb
                    webSetOrigin = userLectures.webSetOrigin
                    wpmContent = lecture.wpm
                }
            }
            initLeftInfoViews()
            initRightView()
        })
        // Reads fromWeb and webSetOrigin as they stand when registerListeners runs and may jump
        // straight on to the origin or guide content.
        checkFromRouter()
        initTopClick()
        // The exp number appears once the reward animation passes 80 percent of its progress.
        lavGetExp.addAnimatorUpdateListener { animation ->
            if (animation.animatedFraction >= 0.8f) {
                expNum.showView()
            }
        }
        // The view model calls this twice per my-work request: with check false to show a progress
        // HUD, then with check true to dismiss it and open the result.
        lectureIntroViewModel.goToDetailCallback = { check: Boolean, myRecordJoinHelper: MyRecordJoinHelper ->
            gotoMyWork(check, myRecordJoinHelper)
        }
        ivLike.setOnClickListener(object : AnimatedClickListener() {
            override fun clickView(v: View?) {
                // The selected state mirrors the current like state, so a tap on a liked icon
                // cancels the like; the icon only changes when likeLiveData reports the server
                // result.
                if (v!!.isSelected) {
                    lectureIntroViewModel.cancelLike(lectureID)
                } else {
                    lectureIntroViewModel.clickLike(lectureID)
                }
            }
        })
        lectureIntroViewModel.likeLiveData.observe(this, { it: Boolean -> ivLike.isSelected = (it) })
        lectureIntroViewModel.studyReportLiveData.observe(this, {
            // The report tile appears only when at least one record exists and is not hidden again
            // by later empty reports.
            if (it?.records != null && it.records!!.size > 0) {
                vReportBg.setVisibility(View.VISIBLE)
            }
        })
        lectureIntroViewModel.lectureProgressLiveData.observe(this, {
            updateRate(it?.userLecture?.studyRate)
        })
        lectureIntroViewModel.starLiveData.observe(this, {
            // Star total is shown as a plain integer string.
            tvStarCount.setText(it.totalCoins.toString())
        })
        lectureIntroViewModel.ketCombineWordLiveData.observe(this, {
            // With no questions the user goes to the finish card with ket_finish_from set to 2;
            // otherwise the data is stamped with this lecture's id and opened in the
            // sentence-combining screen.
            if (it != null) {
                val bundle = Bundle()
                if (it.questions == null || it.questions!!.size == 0) {
                    bundle.putInt("ket_finish_from", 2)
                    val intent = Intent(mCurActivity, KETFinishCardWordActivity::class.java)
                    intent.putExtra("activity_extra", bundle)
                    mCurActivity!!.startActivity(intent)
                    return@observe
                }
                it.lectureID = lectureID
                bundle.putSerializable("ket_combine_word_key", it)
                val intent = Intent(mCurActivity, KETCombineSentenceActivity::class.java)
                intent.putExtra("activity_extra", bundle)
                mCurActivity!!.startActivity(intent)
            }
        })
        lectureIntroViewModel.lectureFunctionInfoLiveData.observe(this, {
            if (it != null) {
                // First emission: record whether the guide exp was already earned, create the
                // adapter with clicks routed to the view model, and attach it with a horizontal
                // layout manager.
                if (lectureFunctionAdapter == null) {
                    canGetExp = getCanGetExp(it)
                    lectureFunctionAdapter =
                        LectureFunctionAdapter(userLectures) { lectureFunctionItem ->
                            lectureIntroViewModel.clickCallBack(this, lectureFunctionItem, userLectures)
                        }
                    lectureFunctionAdapter!!.setData(it.modules)
                    val manager = LinearLayoutManager(this)
                    manager.orientation = RecyclerView.HORIZONTAL
                    recyclerView.layoutManager = manager
                    recyclerView.adapter = lectureFunctionAdapter

                } else {
                    lectureFunctionAdapter!!.setData(it.modules)
                    // Later emissions show the exp popup once, only if the guide exp was not
                    // earned at first load but is now. Example: guide curProgress 0 on open, 1
                    // after returning from the guide, activeRankUser true and RANK_GUID_EXP 5
                    // shows "5"; tapping the popup hides it.
                    if (!hasShowGetExp && !canGetExp
                        && getCanGetExp(it)
                        && Constants.activeRankUser && Constants.RANK_GUID_EXP > 0
                    ) {
                        hasShowGetExp = true
                        expNum.text = Constants.RANK_GUID_EXP.toString()
                        rootExp.showView()
                        rootExp.setOnClickListener {
                            rootExp.goneView()
                        }

                    }
                }
            }
        })
    }

    /**
     * Null progress is ignored. Zero or less removes the thumb so no knob sits at the start, and
     * values above 100 are clamped, so 150 shows as 100.
     */
    private fun updateRate(progress: Int?) {
        if (null != progress) {
            if (progress <= 0) {
                seekBar.thumb = null
            } else {
                seekBar.thumb = AppCompatResources.getDrawable(
                    this,
                    R.drawable.bg_rect_ff5532_r_20
                )
            }
            seekBar.progress = if (progress <= 100) progress else 100
        }
    }

    /**
     * Applies only when the screen was opened from a web link; webSetOrigin picks origin over
     * guide.
     */
    private fun checkFromRouter() {
        if (fromWeb) {
            if (webSetOrigin) {
                ClickUtils.clickOrigin(userLectures, this)
            } else {
                ClickUtils.clickGuide(userLectures, this)
            }
        }
    }

    private fun initTopClick() {
        // One listener serves all five tiles and tells them apart by reference identity against
        // the tile fields.
        val listener: View.OnClickListener = object : AnimatedClickListener() {
            override fun clickView(v: View?) {
                if (v === vStarBg) {
                    // Opens the star shop page through the router's web route.
                    Route.instance().openUrl(
                        this@LectureDetailV2Activity,
                        "/web?url=https%3A%2F%2Fwww.reading-shop.example%2Frdc-app%2Fshopping%2Fhome%2F%3Fhidentry%26theme%3Dyellow%26palfish_orientation%3Dp"
                    )
                } else if (v === vShareBg) {
                    PublishReadingShowActivity.open(this@LectureDetailV2Activity, lecture)
                } else if (v === vShowBg) {
                    PublishRecordActivity.open(this@LectureDetailV2Activity, lecture)
                } else if (v === vReportBg) {
                    // The study report takes an Int, so the Long id is narrowed with toInt().
                    WebManager.openStudyReport(this@LectureDetailV2Activity, lectureID.toInt())
                } else if (v === vWpmBg) {
                    gotoWPM()
                }
            }
        }
        vStarBg.setOnClickListener(listener)
        vShareBg.setOnClickListener(listener)
        vShowBg.setOnClickListener(listener)
        vReportBg.setOnClickListener(listener)
        vWpmBg.setOnClickListener(listener)
        // Applies the same visibility rules as initRightView so the tiles are right before the
        // first detail emission arrives.
        if (OnlineConfig.getInstance().isSafeVersion) {
            vShowBg.visibility = View.GONE
            vShareBg.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(wpmContent)) {
            vWpmBg.visibility = View.VISIBLE
        }
    }

    //跳转到wpm评估界面
    private fun gotoWPM() {
        // Storage permission is requested only after the microphone is granted; each denial shows
        // its own toast and nothing is launched.
        PermissionHelper.instance().requestMicPhonePermission(mCurActivity) { granted ->
            if (granted) {
                PermissionHelper.instance().requestStoragePermission(mCurActivity) { granted ->
                    if (granted) {
                        val bundle = Bundle()
                        // WpmActivity receives the Lecture itself, not the UserLectures wrapper,
                        // under the shared extras key.
                        bundle.putSerializable("activity_extra_params_key", lecture)
                        val intent = Intent(mCurActivity, WpmActivity::class.java)
                        intent.putExtra("activity_extra", bundle)
                        mCurActivity!!.startActivityForResult(
                            intent,
                            ACTIVITY_RESULT_CODE_LANDSCAPE
                        )
                    } else {
                        ToastUtil.showLENGTH_SHORT(R.string.permission_storage_deny_for_audio)
                    }
                }
            } else {
                ToastUtil.showLENGTH_SHORT(R.string.record_audio_permission_tip_content)
            }
        }

    }

    /**
     * Receives the view model's my-work result: check false means the lookup is still running,
     * check true means it ended and myWorkUrl decides between a toast and the player.
     */
    private fun gotoMyWork(
        check: Boolean,
        myRecordJoinHelper: MyRecordJoinHelper
    ) {
        if (check) {
            XCProgressHUD.dismiss(this)
            if (TextUtils.isEmpty(myRecordJoinHelper.myWorkUrl)) {
                ToastUtil.showLENGTH_SHORT("当前课节还没有录音哦")
            } else {
                val bundle = Bundle()
                // These flags are written onto the shared userLectures object and stay there until
                // the next detail emission replaces it.
                userLectures.isMyWork = true
                userLectures.mediaLength = myRecordJoinHelper.duration
                userLectures.myWorkUrl = myRecordJoinHelper.myWorkUrl
                bundle.putSerializable("activity_extra_params_key", userLectures)
                val intent = Intent(
                    mCurActivity, ExpVoiceClassDetailActivity::class.java
                )
                intent.putExtra("activity_extra", bundle)
                mCurActivity!!.startActivityForResult(intent, ACTIVITY_RESULT_CODE_LANDSCAPE)
            }
        } else {
            XCProgressHUD.showProgressHUB(this)
        }
    }

    /**
     * Runs on first show and on every return from a child screen, so progress, modules, report and
     * stars are refreshed each time; clickMyWork is cleared first.
     */
    override fun onResume() {
        super.onResume()
        lectureIntroViewModel.clickMyWork = false
        lectureIntroViewModel.getLectureDetail(lectureID)
        lectureIntroViewModel.checkUpdateMyWork()
        lectureIntroViewModel.getLectureModuleFunction(lectureID)
        lectureIntroViewModel.checkShowStudyReport(lectureID)
        lectureIntroViewModel.getTotalStars()
    }

    /**
     * Delivered on the main thread; the event's contents are not read, it only triggers a reload
     * whose result reaches the KET observer above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: KPETCombineSentenceEvent?) {
        lectureIntroViewModel.getKETSentenceCombineData(lectureID, true)
    }

    override fun onBackPressed() {
        // Returns result code 2003 to the caller on back press.
        setResult(2003)
        finish()
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        lectureIntroViewModel.onDestroy()
        // Resets the shared guide and origin playback positions so they do not carry over once
        // this screen is destroyed.
        Constants.LOCAL_GUIDE_PLAY_PROGRESS = 0
        Constants.LOCAL_ORIGIN_PLAY_PROGRESS = 0
        super.onDestroy()
    }

    /**
     * Ensures the exp popup appears at most once per activity instance.
     */
    private var hasShowGetExp = false
    /**
     * Baseline taken at the first module load and not updated afterwards, so a popup needs a
     * change from not earned to earned.
     */
    private var canGetExp = false

    /**
     * The guide exp (Constants.RANK_GUID_EXP) is earned once the guide module (type 24) has
     * at least one star.
     */
    private fun getCanGetExp(info: LectureFunctionInfo): Boolean {
        // Null modules count as not earned, and a null curProgress is read as 0.
        return info.modules?.any { it.mType == 24 && (it.curProgress ?: 0) > 0 } ?: false
    }
}
