/*
 * Shows one lecture's detail screen. It reads a UserLectures object from the launch bundle, hands
 * the lecture id to ExpLectureIntroViewModel, and redraws the cover, title, stats, progress bar
 * and a horizontal function list whenever the view model's LiveData emit. Every onResume asks the
 * view model to reload the detail, personal work, modules, study report and star total, so changes
 * made in child screens show on return. Taps on the top buttons, the like button and the list
 * items lead to other activities, a router path or the view model. The helper classes in
 * LectureDetailV2Activity_hook wrap view model plumbing and the storage permission result that
 * opens WpmActivity.
 */
package com.alvevel.yueduying.lecture

import com.alvevel.business.isPad
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.alvevel.yueduying.ui.WpmActivity
import com.palfish.reading.camp.R
import com.obvalia.utils.permission.PermissionHelper
import com.obvalia.utils.toast.ToastUtil
import kotlin.jvm.internal.FunctionAdapter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Space
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LectureDetailsBinding
import app.binding.LectureDetailsPadBinding
import com.alvevel.yueduying.event.KPETCombineSentenceEvent as WordCardDoneEvent
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.showView
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.service.model.LectureFunctionInfo
import com.alvevel.base.service.model.LectureFunctionItem
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.Constants
import com.alvevel.base.viewhelper.AnimatedClickListener
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.base.widget.MarqueeTextView
import com.alvevel.base.widget.RoundLottieView
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.ui.KETCombineSentenceActivity
import com.alvevel.yueduying.ui.KETFinishCardWordActivity
import com.alvevel.yueduying.ui.ExpVoiceClassDetailActivity
import com.alvevel.yueduying.ui.helper.MyRecordJoinHelper
import com.alvevel.yueduying.ui.publish.PublishReadingShowActivity
import com.alvevel.yueduying.ui.publish.PublishRecordActivity
import com.alvevel.yueduying.utils.LectureNavigator
import com.alvevel.yueduying.viewmodule.ExpLectureIntroViewModel
import com.alvevel.yueduying.winning.FinishWinningGoalActivity
import com.obvalia.router.Router
import com.obvalia.utils.permission.ImageVideoSaveTips
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import lecture.list.LectureFunctionAdapter
import com.alvevel.yueduying.lecture.LectureDetailV2Activity_hook.StoragePermissionCallback

class LectureDetailV2Activity_hook {
    /**
     * Returns the activity's default ViewModel factory each time it is invoked, so it can be
     * passed wherever a () -> ViewModelProvider.Factory is expected.
     */
    class ViewModelFactoryProducer(private val activity: ComponentActivity) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    /**
     * 获取ViewModelStore创建器
     */
    class ViewModelStoreProducer(private val activity: ComponentActivity) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // Returns the activity's own store, so view models obtained through this producer are
            // scoped to that activity.
            return activity.viewModelStore
        }
    }

    /**
     * 获取CreationExtras创建器
     */
    class CreationExtrasProducer(
        private val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity,
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // 1. 获取extrasProducer
            val producedExtras = extrasProducer?.invoke()
            // 2. 返回对应的创建参数的接口
            return producedExtras ?: activity.defaultViewModelCreationExtras
        }
    }

    /**
     * Lets a plain (Any) -> Unit function observe LiveData; onChanged forwards each value
     * unchanged.
     */
    internal class FunctionObserverAdapter(private val function: (Any) -> Unit) : Observer<Any>,
        FunctionAdapter {
        override fun onChanged(value: Any) {
            function.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Equality and hash follow the wrapped function, so two adapters built around the same
         * function compare equal and hash alike. Any other Observer that also implements
         * FunctionAdapter is compared by its delegate in the same way.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return functionDelegate == other.functionDelegate
            }
            return false
        }

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }
    }

    /**
     * 申请存储权限的回调
     */
    class StoragePermissionCallback(val activity: LectureDetailV2Activity) :
        PermissionHelper.PermissionGrantCallback {
        override fun permissionRequestResult(grant: Boolean) {
            // On grant, the activity's lecture goes under activity_extra_params_key inside an
            // activity_extra bundle, the same layout gotoMyWork uses, and WpmActivity starts with
            // request code 2001. On denial only a toast appears. It reads activity.lecture, which
            // initData sets.
            if (grant) {
                val bundle = Bundle()
                bundle.putSerializable(
                    "activity_extra_params_key",
                    activity.lecture
                )
                val wpmIntent = Intent(activity, WpmActivity::class.java).apply {
                    putExtra("activity_extra", bundle)
                }
                activity.startActivityForResult(wpmIntent, 2001)
            } else {
                ToastUtil.showLENGTH_SHORT(R.string.permission_storage_deny_for_audio)
            }
        }
    }
}


class LectureDetailV2Activity : BaseLandActivity() {

    private lateinit var rootExp: ConstraintLayout
    private lateinit var llExpContainer: LinearLayout
    private lateinit var llStarContainer: LinearLayout
    private lateinit var tvStarNum: TextView
    private lateinit var expNum: TextView
    private lateinit var ivLike: ImageView
    private lateinit var vShareBg: ConstraintLayout
    private lateinit var vShowBg: ConstraintLayout
    private lateinit var vReportBg: ConstraintLayout
    private lateinit var vWpmBg: ConstraintLayout
    private lateinit var ivAd: RoundLottieView

    private lateinit var tvReport: TextView
    private lateinit var tvStarCount: TextView
    private lateinit var tvShow: TextView
    private lateinit var vStarBg: ConstraintLayout
    private lateinit var rootTop: ConstraintLayout
    private lateinit var backTitle: BaseBackTitle2View
    private lateinit var rootContent: ConstraintLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvShare: TextView
    private lateinit var tvWpm: TextView
    private lateinit var ivStar: View
    private lateinit var ivWpm: View
    private lateinit var ivShow: View
    private lateinit var ivReport: View
    private lateinit var ivShare: View
    private lateinit var tvGiftTitle: TextView
    /**
     * Only one of these two bindings is initialized, chosen by isPad() in getContentView; reading
     * the other throws UninitializedPropertyAccessException.
     */
    private lateinit var lectureDetailsBinding: LectureDetailsBinding
    private lateinit var lectureDetailsPadBinding: LectureDetailsPadBinding
    private lateinit var tvTitle: MarqueeTextView
    private lateinit var imgBook: RoundLottieView
    private lateinit var tvLansi: TextView
    private lateinit var tvReadingNum: TextView
    private lateinit var tvPorgress: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var tvDes: TextView
    private lateinit var userLectures: MainBookList.UserLectures
    /**
     * Set in initData and replaced on every non-null detail emission; every view model call and
     * click handler reads this current value.
     */
    private var lectureID: Long = 0
    /**
     * Consumed once by checkFromRouter, which clears it after routing.
     */
    private var fromWeb: Boolean = false
    private var webSetOrigin: Boolean = false
    /**
     * A non-empty value makes the WPM button visible in initRightView and initTopClick.
     */
    private var wpmContent: String = ""
    private lateinit var vLeftDivider: ImageView
    private lateinit var vRightDivider: ImageView
    private var lectureFunctionAdapter: LectureFunctionAdapter? = null
    /**
     * Not private so that StoragePermissionCallback can read it when the storage permission result
     * arrives.
     */
    lateinit var lecture: MainBookList.Lecture
    private val lectureIntroViewModel by viewModels<ExpLectureIntroViewModel> {
        ExpLectureIntroViewModel.factory()
    }
    /**
     * Latest module info from the view model; it stays null until the first emission, and while it
     * is null notifyLectureFunAdapterData does nothing.
     */
    private var mLectureFunctionInfo: LectureFunctionInfo? = null
    private lateinit var vSingSongBg: ConstraintLayout

    /**
     * These spaces and rootLeft/rootRight are assigned only in the phone branch of getViews, and
     * rootContent only in the pad branch.
     */
    private lateinit var sLT: Space
    private lateinit var sRT: Space
    private lateinit var sLB: Space
    private lateinit var sRB: Space
    private lateinit var rootLeft: ConstraintLayout
    private lateinit var rootRight: ConstraintLayout

    override fun getContentView(): View {
        return if (isPad()) {
            lectureDetailsPadBinding = LectureDetailsPadBinding.inflate(layoutInflater)
            lectureDetailsPadBinding.root
        } else {
            lectureDetailsBinding = LectureDetailsBinding.inflate(layoutInflater)
            lectureDetailsBinding.root
        }
    }

    override fun getViews() {
        super.getViews()
        // Must take the same isPad() branch as getContentView, because each branch reads only the
        // binding that was inflated there.
        if (isPad()) {
            rootContent = lectureDetailsPadBinding.rootContent
            imgBook = lectureDetailsPadBinding.imgBook
            tvLansi = lectureDetailsPadBinding.tvLansi
            tvReadingNum = lectureDetailsPadBinding.tvReadingNum
            tvPorgress = lectureDetailsPadBinding.tvPorgress
            seekBar = lectureDetailsPadBinding.seekBar
            tvTitle = lectureDetailsPadBinding.tvTitle
            tvDes = lectureDetailsPadBinding.tvDes

            rootTop = lectureDetailsPadBinding.rootTop
            backTitle = lectureDetailsPadBinding.backTitle
            ivLike = lectureDetailsPadBinding.ivLike
            ivAd = lectureDetailsPadBinding.ivAd

            vStarBg = lectureDetailsPadBinding.vStarBg
            tvStarCount = lectureDetailsPadBinding.tvStarCount
            ivStar = lectureDetailsPadBinding.ivStar
            vShareBg = lectureDetailsPadBinding.vShareBg
            tvShare = lectureDetailsPadBinding.tvShare
            ivShare = lectureDetailsPadBinding.ivShare
            vShowBg = lectureDetailsPadBinding.vShowBg
            tvShow = lectureDetailsPadBinding.tvShow
            ivShow = lectureDetailsPadBinding.ivShow
            vReportBg = lectureDetailsPadBinding.vReportBg
            tvReport = lectureDetailsPadBinding.tvReport
            ivReport = lectureDetailsPadBinding.ivReport
            vWpmBg = lectureDetailsPadBinding.vWpmBg
            tvWpm = lectureDetailsPadBinding.tvWpm
            ivWpm = lectureDetailsPadBinding.ivWpm
            recyclerView = lectureDetailsPadBinding.rvFunctionList
            expNum = lectureDetailsPadBinding.tvExpNum
            rootExp = lectureDetailsPadBinding.rootExp
            tvGiftTitle = lectureDetailsPadBinding.tvGiftTitle
            vLeftDivider = lectureDetailsPadBinding.vLeftDivider
            llExpContainer = lectureDetailsPadBinding.llExpContainer
            llStarContainer = lectureDetailsPadBinding.llStarContainer
            tvStarNum = lectureDetailsPadBinding.tvStarNum
            vRightDivider = lectureDetailsPadBinding.vRightDivider
            vSingSongBg = lectureDetailsPadBinding.vSingSong
        } else {
            rootLeft = lectureDetailsBinding.rootLeft
            rootRight = lectureDetailsBinding.rootRight

            sLT = lectureDetailsBinding.sLT
            sRT = lectureDetailsBinding.sRT
            sLB = lectureDetailsBinding.sLB
            sRB = lectureDetailsBinding.sRB

            imgBook = lectureDetailsBinding.imgBook
            tvLansi = lectureDetailsBinding.tvLansi
            tvReadingNum = lectureDetailsBinding.tvReadingNum
            tvPorgress = lectureDetailsBinding.tvPorgress
            seekBar = lectureDetailsBinding.seekBar
            tvTitle = lectureDetailsBinding.tvTitle
            tvDes = lectureDetailsBinding.tvDes

            rootTop = lectureDetailsBinding.rootTop
            backTitle = lectureDetailsBinding.backTitle
            ivLike = lectureDetailsBinding.ivLike
            ivAd = lectureDetailsBinding.ivAd

            vStarBg = lectureDetailsBinding.vStarBg
            tvStarCount = lectureDetailsBinding.tvStarCount
            ivStar = lectureDetailsBinding.ivStar
            vShareBg = lectureDetailsBinding.vShareBg
            tvShare = lectureDetailsBinding.tvShare
            ivShare = lectureDetailsBinding.ivShare
            vShowBg = lectureDetailsBinding.vShowBg
            tvShow = lectureDetailsBinding.tvShow
            ivShow = lectureDetailsBinding.ivShow
            vReportBg = lectureDetailsBinding.vReportBg
            tvReport = lectureDetailsBinding.tvReport
            ivReport = lectureDetailsBinding.ivReport
            vWpmBg = lectureDetailsBinding.vWpmBg
            tvWpm = lectureDetailsBinding.tvWpm
            ivWpm = lectureDetailsBinding.ivWpm
            recyclerView = lectureDetailsBinding.rvFunctionList
            expNum = lectureDetailsBinding.tvExpNum
            rootExp = lectureDetailsBinding.rootExp
            tvGiftTitle = lectureDetailsBinding.tvGiftTitle
            vLeftDivider = lectureDetailsBinding.vLeftDivider
            llExpContainer = lectureDetailsBinding.llExpContainer
            llStarContainer = lectureDetailsBinding.llStarContainer
            tvStarNum = lectureDetailsBinding.tvStarNum
            vRightDivider = lectureDetailsBinding.vRightDivider
            vSingSongBg = lectureDetailsBinding.vSingSong
        }
    }

    /**
     * A missing bundle, extra or lecture finishes the screen and returns before the non-null
     * assertion that follows it.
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
        val userLecture = userLectures.lecture
        if (userLecture == null) {
            finish()
            return false
        }
        lecture = userLecture!!

        lectureID = lecture.id
        // Shared static value that other code can read as the current feedback lecture; onDestroy
        // resets it to 0.
        Constants.feedBackLectureId = lectureID
        fromWeb = userLectures.fromWeb
        webSetOrigin = userLectures.webSetOrigin
        wpmContent = lecture.wpm
        // The view model receives the id and name here, before onResume starts issuing its load
        // calls.
        lectureIntroViewModel.initObject(lectureID, lecture.name)
        return super.initData()
    }

    override fun onBackPressed() {
        // Reports result code 2003 to the caller and finishes without calling super.
        setResult(2003)
        finish()
    }

    override fun onDestroy() {
        // Undoes the EventBus registration made in registerListeners, then clears the shared play
        // progress and feedback ids to 0 so a later screen does not inherit this lecture's values.
        EventBus.getDefault().unregister(this)
        lectureIntroViewModel.onDestroy()

        Constants.LOCAL_GUIDE_PLAY_PROGRESS = 0
        Constants.LOCAL_ORIGIN_PLAY_PROGRESS = 0
        Constants.feedBackCourseId = 0
        Constants.feedBackLectureId = 0
        super.onDestroy()
    }

    /**
     * Runs on the main thread after a WordCardDoneEvent. The reloaded data comes back through
     * ketCombineWordLiveData, whose observer decides which card activity opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WordCardDoneEvent) {
        lectureIntroViewModel.getKETSentenceCombineData(lectureID, true)
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, before the reload calls below.
        lectureIntroViewModel.clickMyWork = false
        // All of these loads run on every resume. Their results reach the observers set up in
        // registerListeners.
        lectureIntroViewModel.getLectureDetail(lectureID)
        // 跟新自己的语音进度
        lectureIntroViewModel.checkUpdateMyWork()
        lectureIntroViewModel.getLectureModuleFunction(lectureID)
        // 检查是否显示学习报告
        lectureIntroViewModel.checkShowStudyReport(lectureID)

        lectureIntroViewModel.getTotalStars()
        BuriedPointReporter.showLectureDetail()
    }

    override fun registerListeners() {
        // Registered before any event can matter here and unregistered in onDestroy.
        EventBus.getDefault().register(this)
        lectureIntroViewModel.lectureDetailLiveData.observe(this) {
            // A null emission keeps the previous userLectures and lecture yet still redraws with
            // them. A non-null emission whose lecture is null replaces only userLectures.
            it?.let {
                userLectures = it
                it.lecture?.let {
                    Constants.feedBackCourseId = it.courseID
                    lecture = it
                    lectureID = it.id
                    fromWeb = userLectures.fromWeb
                    webSetOrigin = userLectures.webSetOrigin
                    wpmContent = lecture.wpm
                }
            }
            // The redraw runs after the fields are replaced, so the views and adapter use the
            // newest lecture.
            initLeftInfoViews()
            initRightView()
            notifyLectureFunAdapterData()
        }

        // Runs once here with the fromWeb and webSetOrigin values from initData; later detail
        // emissions set fromWeb again but do not call it.
        checkFromRouter()
        initTopClick()
        // The view model calls this with false to show the progress HUD and with true to dismiss
        // it and open the recording.
        lectureIntroViewModel.goToDetailCallback = { show, info ->
            gotoMyWork(show, info)
        }

        ivLike.setOnClickListener(object : AnimatedClickListener() {
            override fun clickView(v: View) {
                // The selected state mirrors "liked"; a tap only asks the view model to change it,
                // and the icon updates when likeLiveData emits.
                if (v.isSelected) {
                    lectureIntroViewModel.cancelLike(lectureID)
                } else {
                    lectureIntroViewModel.clickLike(lectureID)
                }
                BuriedPointReporter.clickStoreLecture()
            }
        })
        lectureIntroViewModel.likeLiveData.observe(this) {
            ivLike.isSelected = it!!
        }
        // 学习报告
        lectureIntroViewModel.studyReportLiveData.observe(this) {
            // Only ever made visible; a later empty report does not hide the button again.
            if (it != null && !it.records.isNullOrEmpty()) {
                vReportBg.visibility = View.VISIBLE
                BuriedPointReporter.showLectureReportButton()
            }
        }
        // 学习进度
        lectureIntroViewModel.lectureProgressLiveData.observe(this) { courseDetail ->
            val actInfo = courseDetail?.activityInfo
            // A personal win opens FinishWinningGoalActivity and skips the progress update for
            // that emission.
            if (courseDetail != null && actInfo != null && actInfo.personalWin) {
                startActivity(Intent(this@LectureDetailV2Activity, FinishWinningGoalActivity::class.java))
            } else {
                val studyRate = courseDetail?.userLecture?.studyRate
                var exp = courseDetail?.activityInfo?.rankExp
                val times = courseDetail?.activityInfo?.issueLifeNum
                updateRate(studyRate, exp, times)
            }
        }

        //小红花
        lectureIntroViewModel.starLiveData.observe(this) {
            tvStarCount.text = it.totalCoins.toString()
        }
        // 句子合成的卡片学习
        lectureIntroViewModel.ketCombineWordLiveData.observe(this) { word ->
            word?.let {
                val data = Bundle()
                // The route depends on whether any non-null question has type 104. For example,
                // questions of types 101 and 104 lead to KETCombineSentenceActivity. A null list
                // or a list without that type leads to KETFinishCardWordActivity with
                // ket_finish_from 2.
                val filter = it.questions?.filter { q -> q != null && q.type == 104 }
                if (filter != null && filter.isNotEmpty()) {
                    // The lecture id is written onto the received object itself before it is
                    // serialized.
                    val combineWord = it.also {
                        it.lectureID = lectureID
                    }
                    data.putSerializable("ket_combine_word_key", combineWord)
                    val intent = Intent(this@LectureDetailV2Activity, KETCombineSentenceActivity::class.java)
                    intent.putExtra("activity_extra", data)
                    startActivity(intent)
                } else {
                    data.putInt("ket_finish_from", 2)
                    val intent = Intent(this@LectureDetailV2Activity, KETFinishCardWordActivity::class.java)
                    intent.putExtra("activity_extra", data)
                    startActivity(intent)

                }
            }
        }
        lectureIntroViewModel.lectureFunctionInfoLiveData.observe(this) { info ->
            mLectureFunctionInfo = info
            if (info != null) {
                // The sing-song entry follows isPKSongClass on every non-null emission.
                vSingSongBg.visibility = if (lectureIntroViewModel.isPKSongClass) View.VISIBLE else View.GONE
                // The adapter is created once. It receives the userLectures current at that
                // moment, while the click lambda reads the field again on each click. A null info
                // is stored but leaves the adapter untouched.
                if (lectureFunctionAdapter == null) {
                    lectureFunctionAdapter = LectureFunctionAdapter(userLectures) { lectureFunctionItem: LectureFunctionItem ->
                        if (lectureFunctionItem.unLock) {
                            lectureIntroViewModel.clickCallBack(this@LectureDetailV2Activity, lectureFunctionItem, userLectures)
                        } else {
                            ToastUtil.showLENGTH_SHORT("内容更新中，请耐心等待")
                        }
                        BuriedPointReporter.clickLectureFunction(lectureFunctionItem.mType)
                    }
                    val manager = LinearLayoutManager(this@LectureDetailV2Activity)
                    manager.orientation = LinearLayoutManager.HORIZONTAL
                    recyclerView.layoutManager = manager
                    recyclerView.adapter = lectureFunctionAdapter
                }
                // Data reaches the adapter only when both info and adapter exist. Because the
                // detail observer also calls this, whichever of the two emissions arrives last
                // fills the list.
                notifyLectureFunAdapterData()
            }

        }
    }

    private fun gotoMyWork(show: Boolean, info: MyRecordJoinHelper) {
        if (show) {
            XCProgressHUD.dismiss(this@LectureDetailV2Activity)
            // The HUD is dismissed before the check, so an empty URL still clears it and only
            // shows a toast.
            if (TextUtils.isEmpty(info.myWorkUrl)) {
                ToastUtil.showLENGTH_SHORT("当前课节还没有录音哦")
            } else {
                val data = Bundle()
                // These writes change the shared userLectures object in place and persist until
                // the next detail emission replaces it.
                userLectures.isMyWork = true
                userLectures.mediaLength = info.duration
                userLectures.myWorkUrl = info.myWorkUrl
                data.putSerializable("activity_extra_params_key", userLectures)
                Intent(mCurActivity, ExpVoiceClassDetailActivity::class.java).apply {
                    putExtra("activity_extra", data)
                    mCurActivity.startActivityForResult(this, 2001)
                }
            }
        } else {
            XCProgressHUD.showProgressHUB(this@LectureDetailV2Activity)
        }
    }

    private fun checkFromRouter() {
        if (fromWeb) {
            // Cleared first, so routing happens at most once even if this method were called
            // again.
            fromWeb = false
            if (webSetOrigin) {
                //引导直接学习原音
                LectureNavigator.clickOrigin(userLectures, this)
            } else {
                // 默认去方案指导
                LectureNavigator.clickGuide(userLectures, this)
            }
        }
    }

    /**
     * 左侧布局
     */
    private fun initLeftInfoViews() {
        var url: String? = null
        lecture.frontPicture?.let {
            url = it.url
        }
        GlideImageHelper.loadImg(this, url, imgBook)

        // A lecture number of 0 or less gets the intro-lesson prefix. Otherwise, with no alias
        // number, lecture 3 named "Cat" reads "第3课: Cat". With an alias number only the name is
        // shown. aliasName wins over name when it is non-empty.
        if (lecture.lectureNumber <= 0) {
            tvTitle.setTextExt("导学课：" + lecture.name)
        } else {
            val alias = lecture.aliasLectureNum
            var name = lecture.aliasName
            if (TextUtils.isEmpty(name)) {
                name = lecture.name
            }
            if (TextUtils.isEmpty(alias)) {
                tvTitle.setTextExt("第" + lecture.lectureNumber + "课: " + name)
            } else {
                tvTitle.setTextExt(name)
            }
        }
        val tagStr: String = lectureIntroViewModel.getTagStr(lecture)
        // The description is hidden only on pad when the tag string is empty; nothing here shows
        // it again once a later value is non-empty.
        if (TextUtils.isEmpty(tagStr) && isPad()) {
            tvDes.visibility = View.GONE
        }
        tvDes.text = tagStr
        // The self-spelling rule takes precedence; the lexile value is shown only when zpRule is
        // empty.
        if (!TextUtils.isEmpty(lecture.zpRule)) {
            tvLansi.text = "自拼规则:  " + lecture.zpRule
        } else {
            tvLansi.text = "蓝思值:  " + lecture.lexile
        }
        tvReadingNum.text = "阅读量:  " + lecture.vocabulary
        ivLike.isSelected = userLectures.liked
        // 更新进度刷新刷新
        updateRate(userLectures.studyRate, 0, 0)
    }

    private fun initRightView() {
        // Runs on every detail emission, so the WPM impression is reported each time wpmContent is
        // non-empty. Buttons are only hidden or shown here, never toggled back.
        val safeVersion: Boolean = OnlineConfig.getInstance().isSafeVersion
        if (safeVersion) {
            vShowBg.visibility = View.GONE
            vShareBg.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(wpmContent)) {
            vWpmBg.visibility = View.VISIBLE
            BuriedPointReporter.showWpmButton()
        }
    }

    private fun initTopClick() {
        // One listener serves all six buttons and picks the action by reference identity of the
        // tapped view.
        val topOnClickListener = object : AnimatedClickListener() {
            override fun clickView(v: View) {
                if (v === vStarBg) {
                    Router.instance().openUrl(this@LectureDetailV2Activity, RDCUrl)
                    BuriedPointReporter.clickCoinButton()
                } else if (v === vShareBg) {
                    PublishReadingShowActivity.open(this@LectureDetailV2Activity, lecture)
                    BuriedPointReporter.clickShareLecture()
                } else if (v === vShowBg) {
                    PublishRecordActivity.open(this@LectureDetailV2Activity, lecture)
                    BuriedPointReporter.clickReadingShow()
                } else if (v === vReportBg) {
                    CookieManager2.openStudyReport(this@LectureDetailV2Activity, lectureID)
                    BuriedPointReporter.clickLectureReportButton()
                } else if (v === vWpmBg) {
                    gotoWPM()
                    BuriedPointReporter.clickWpmButton()
                } else if (v === vSingSongBg) {
                    startActivity(Intent(this@LectureDetailV2Activity, SongPKListActivity::class.java))
                }
            }
        }
        vStarBg.setOnClickListener(topOnClickListener)
        vShareBg.setOnClickListener(topOnClickListener)
        vShowBg.setOnClickListener(topOnClickListener)
        vReportBg.setOnClickListener(topOnClickListener)
        vSingSongBg.setOnClickListener(topOnClickListener)
        vWpmBg.setOnClickListener(topOnClickListener)
        // This repeats initRightView's visibility rules using the values from initData, so the
        // buttons are right before the first detail emission arrives.
        if (OnlineConfig.getInstance().isSafeVersion) {
            vShowBg.visibility = View.GONE
            vShareBg.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(wpmContent)) {
            vWpmBg.visibility = View.VISIBLE
        }
    }


    private fun gotoWPM() {
        // The storage request is chained inside the microphone result, so storage is asked for
        // only after the microphone is granted. StoragePermissionCallback then opens WpmActivity.
        PermissionHelper.instance().requestMicPhonePermission(mCurActivity) { granted: Boolean ->
            if (!granted) {
                ToastUtil.showLENGTH_SHORT(R.string.record_audio_permission_tip_content)
            } else {
                PermissionHelper.instance().requestStoragePermission(mCurActivity, StoragePermissionCallback(this), ImageVideoSaveTips())
            }
        }
    }

    private fun notifyLectureFunAdapterData() {
        // Called from both the detail observer and the module observer; it needs both the info and
        // the adapter.
        if (mLectureFunctionInfo != null && lectureFunctionAdapter != null) {
            val beginnerMode = lectureIntroViewModel.beginnerMode
            lectureFunctionAdapter?.setEnlightenmentData(beginnerMode, mLectureFunctionInfo?.modules)
        }
    }

    private fun updateRate(studyRate: Int?, exp: Int?, times: Int?) {
        // Tracks whether the exp row is shown, so the star row's start margin is decided after it.
        var hasExp: Boolean = false
        exp?.let {
            if (it > 0) {
                hasExp = true
                llExpContainer.showView()
                expNum.text = it.toString()
                rootExp.showView()
                rootExp.setOnClickListener {
                    rootExp.goneView()
                }
            }
        }
        times?.let {
            if (it > 0) {
                // With both exp and times positive, the star row gets a 15dp start margin on phone
                // or 30dp on pad; with only times positive the margin is 0.
                val lp = llStarContainer.layoutParams as ConstraintLayout.LayoutParams
                if (hasExp) {
                    val startMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, if (isPad()) 30f else 15f, resources.displayMetrics).toInt()
                    lp.marginStart = startMargin
                } else {
                    lp.marginStart = 0
                }
                llStarContainer.layoutParams = lp
                llStarContainer.showView()
                tvStarNum.text = it.toString()
                rootExp.showView()
                // Tapping the row hides the whole block. Each call replaces the previous click
                // listener, which does the same thing.
                rootExp.setOnClickListener {
                    rootExp.goneView()
                }
            }
        }
        studyRate?.let {
            // A rate of 0 or less removes the thumb. The progress is capped at 100, so 130 shows
            // as 100 while 40 stays 40.
            if (it <= 0) {
                seekBar.thumb = null
            } else {
                seekBar.thumb = ContextCompat.getDrawable(this, R.drawable.bg_rect_ff5532_r_20)
            }
            val progress = if (it <= 100) it else 100
            seekBar.progress = progress
        }
    }

    companion object {
        /**
         * Router path opened when the star background is tapped.
         */
        private var RDCUrl = "/web?url=https%3A%2F%2Fwww.reading-shop.example%2Frdc-app%2Fshopping%2Fhome%2F%3Fhidentry%26theme%3Dyellow%26palfish_orientation%3Dp"
    }
}
