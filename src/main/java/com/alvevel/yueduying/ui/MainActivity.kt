/*
 * Drives the app's main landing screen: it inflates a tablet or phone button layout, fills ad
 * slots, shows the user's current course, and shows pop-up overlays. getContentView binds one
 * shared set of view fields from whichever layout is in use, so the rest of the class never checks
 * the device type again. initData starts every MainViewModel load, and registerListeners observes
 * the matching LiveData streams and renders each result. The overlay container llContainer is
 * shared by the dialog ad, the new-medal animation, the update prompt and the no-WeChat QR panel.
 * Each of those clears the container first, so the most recent one replaces any earlier one.
 * EventBus and push-handler registrations made in initData are undone in onDestroy.
 */
package com.alvevel.yueduying.ui

import com.alvevel.yueduying.achievement.AchievementActivity
import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.databinding.DlgAppForceUpdateBinding
import com.alvevel.base.event.NoWeChatEvent
import com.alvevel.base.manager.WebManager
import com.alvevel.base.page2banner.Banner
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.MemberInfo
import com.alvevel.base.service.model.NotifyModel
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.GlideUtils
import com.alvevel.base.utils.IntConstants
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.utils.QrCodeUtils
import com.alvevel.base.utils.TimeUtils
import com.alvevel.base.utils.TraceUtils
import com.alvevel.base.utils.UpLoadDeviceInfoManager
import com.alvevel.business.adsdk.data.ADUrlData
import com.alvevel.business.isPad
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.R
import com.alvevel.yueduying.adapter.MainADVPAdapter
import com.alvevel.yueduying.adapter.MainOtherADRvAdapter
import com.alvevel.yueduying.databinding.ActivityMainBinding
import com.alvevel.yueduying.databinding.IncludeMainAchievementAnimBinding
import com.alvevel.yueduying.databinding.IncludeMainButtonContainerBinding
import com.alvevel.yueduying.databinding.IncludeMainButtonContainerPadBinding
import com.alvevel.yueduying.databinding.IncludeMainRecomFreeLectureBinding
import com.alvevel.yueduying.databinding.IncludeNoWeChatLayoutBinding
import com.alvevel.yueduying.helper.MainActivityIntentParser
import com.alvevel.yueduying.helper.SchemaHelper
import com.alvevel.yueduying.ui.gradingtest.GradingTestActivity
import com.alvevel.yueduying.ui.home.HomeActivity
import com.alvevel.yueduying.ui.home.HomeBookSearchActivity
import com.alvevel.yueduying.ui.mrd.view.MrdActivity
import com.alvevel.yueduying.ui.pet.PETHomeActivity
import com.alvevel.yueduying.utils.NotifyUtils
import com.alvevel.yueduying.viewmodule.MainViewModel
import com.google.gson.Gson
import com.obvalia.account.AccountImpl
import com.obvalia.router.Route
import com.obvalia.utils.ContextUtil
import push.PushDispatcher as PushMessageHandler
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Besides being the landing activity, it receives push messages for the "/camp/feedback" path
 * through onMessage and turns them into local notifications.
 */
class MainActivity : BaseLandActivity(),
    PushMessageHandler.PushMessageListener {

    /**
     * Created in getContentView; every other member that touches the screen reads through it, so
     * it must be set before any listener or observer runs.
     */
    private lateinit var mainBinding: ActivityMainBinding

    private val mainModule by viewModels<MainViewModel>()
    /**
     * Only one of these two container bindings is ever inflated, chosen by isPad(); the other
     * stays null for the life of the activity.
     */
    private var includeMainButtonContainerPadBinding: IncludeMainButtonContainerPadBinding? = null
    private var includeMainButtonContainerBinding: IncludeMainButtonContainerBinding? = null
    private var freeLectureBinding: IncludeMainRecomFreeLectureBinding? = null
    /**
     * Replaced with a fresh inflation each time showMedalsLiveData delivers a non-empty medal
     * list; the animation listener reads it back to play the next medal.
     */
    var achievementAnimBinding: IncludeMainAchievementAnimBinding? = null

    /**
     * These lateinit views are bound in getContentView from either the pad or the phone layout.
     * registerListeners dereferences them, so it depends on getContentView having run first, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var topAdBanner: Banner
    private lateinit var bottomLeftBanner: Banner
    private lateinit var mrdView: View
    private lateinit var myCourseView: View
    private lateinit var publishHistoryView: View
    private lateinit var studyingLectureRootView: View
    private lateinit var studyingLectureNameView: TextView
    private lateinit var studyingLectureLearingView: TextView
    private lateinit var studyingBookNameView: TextView
    private lateinit var studyingLecturePicView: ImageView
    private lateinit var studyingLecturePBView: ProgressBar
    private lateinit var studyingLectureTVPBView: TextView
    private lateinit var parentMeetingView: LottieAnimationView
    private lateinit var tecCampView: LottieAnimationView
    private lateinit var tinaCampView: LottieAnimationView
    private lateinit var otherADRVView: RecyclerView
    /**
     * Re-inflated on each update prompt, so it always points at the dialog currently placed in
     * llContainer.
     */
    private var updateBinding: DlgAppForceUpdateBinding? = null
    private var showADCount: Int = 0

    private lateinit var imgLeadView: ImageView

    /**
     * Auto-turn interval in milliseconds, shared by the top and bottom-left banners.
     */
    private val defaultAutoTime = 4000L
    private val account = AccountImpl.instance()
    /**
     * Only set on phones, where the button row scrolls horizontally; on a pad it stays null and no
     * parallax listener is attached.
     */
    private var scrollView: HorizontalScrollView? = null

    /**
     * Builds the root view and binds the device-specific button container into llButtonContainer,
     * then copies its child views into the shared lateinit fields. Both branches assign the same
     * set of fields, except scrollView, which exists only in the phone layout.
     */
    override fun getContentView(): View {
        mainBinding = ActivityMainBinding.inflate(layoutInflater)
        // Pad layout: shows the pad background and binds views from the pad container; the phone
        // branch below does the same with the phone layout plus the scroll-linked background.
        if (isPad()) {
            includeMainButtonContainerPadBinding = IncludeMainButtonContainerPadBinding.inflate(
                layoutInflater,
                mainBinding.llButtonContainer,
                false
            )
            mainBinding.apply {
                vPadBg.visibility = View.VISIBLE
                // Inflated with attachToRoot false and then added here, so the container's layout
                // params come from llButtonContainer and the view is attached once.
                llButtonContainer.addView(includeMainButtonContainerPadBinding?.root)
            }
            includeMainButtonContainerPadBinding?.apply {
                mrdView = rlMrd
                myCourseView = rlMyCourse
                publishHistoryView = rlPublishHistory
                studyingLectureRootView = iRightPart.clLearningContainer
                studyingLectureNameView = iRightPart.tvCurrentLectureName
                studyingLecturePicView = iRightPart.ivCurrentLecturePic
                studyingLectureLearingView = iRightPart.tvIsLearning
                studyingBookNameView = iRightPart.tvCurrentBookName
                studyingLecturePBView = iRightPart.pbPercent
                studyingLectureTVPBView = iRightPart.tvPercent
                topAdBanner = iRightPart.topAdBanner
                bottomLeftBanner = iRightPart.bottomLeftBanner
                parentMeetingView = iRightPart.ivParentMeeting
                tecCampView = iRightPart.ivTecCamp
                tinaCampView = iRightPart.ivTineCamp
                imgLeadView = iRightPart.ivLeadPic
                otherADRVView = rvOtherAd
            }
        } else {
            mainBinding.apply {
                vPhoneBg.visibility = View.VISIBLE
            }
            includeMainButtonContainerBinding =
                IncludeMainButtonContainerBinding.inflate(
                    layoutInflater,
                    mainBinding.llButtonContainer,
                    false
                )
            mainBinding.llButtonContainer.addView(includeMainButtonContainerBinding?.root)
            includeMainButtonContainerBinding?.apply {
                // Held so the parallax listener below can be attached; this is the only assignment
                // of scrollView.
                scrollView = this.hsvContainer
                mrdView = rlMrd
                myCourseView = rlMyCourse
                publishHistoryView = rlPublishHistory
                studyingLectureRootView = iRightPart.clLearningContainer
                studyingLectureNameView = iRightPart.tvCurrentLectureName
                studyingLectureLearingView = iRightPart.tvIsLearning
                studyingBookNameView = iRightPart.tvCurrentBookName
                studyingLecturePicView = iRightPart.ivCurrentLecturePic
                studyingLecturePBView = iRightPart.pbPercent
                studyingLectureTVPBView = iRightPart.tvPercent
                topAdBanner = iRightPart.topAdBanner
                bottomLeftBanner = iRightPart.bottomLeftBanner
                parentMeetingView = iRightPart.ivParentMeeting
                tecCampView = iRightPart.ivTecCamp
                tinaCampView = iRightPart.ivTineCamp
                imgLeadView = iRightPart.ivLeadPic
                otherADRVView = rvOtherAd
            }
            // Gives the phone background a parallax effect: for every horizontal scroll of the
            // button row, vPhoneBg scrolls one fifth as far in the same direction.
            scrollView?.run {
                setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    mainBinding.vPhoneBg.width?.let { imgWidth ->
                        val ratioValue = scrollX - oldScrollX
                        if (mainBinding.vPhoneBg.scrollX >= 0) {
                            // The background only moves while its width, minus the size of this
                            // step, is still wider than the screen. This stops it from scrolling
                            // far enough to show empty space at the edge.
                            if ((imgWidth - abs(ratioValue)) > IntConstants.screenWidth) {
                                mainBinding.vPhoneBg.scrollBy(ratioValue / 5, 0)
                            }
                        } else {
                            // If the background has been scrolled past its left edge, snap it back
                            // to scrollX 0 instead of applying the delta.
                            mainBinding.vPhoneBg.scrollBy(-mainBinding.vPhoneBg.scrollX, 0)
                        }
                    }
                }
            }
        }
        return mainBinding.root
    }


    /**
     * Registers for events, handles the launch intent, then starts every view-model request.
     * Results come back through the LiveData observers set in registerListeners. LiveData hands
     * its latest value to an observer when that observer becomes active, so a result that arrives
     * before registerListeners is not lost.
     */
    override fun initData(): Boolean {
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Routes pushes for this path to onMessage; the matching unregister is in onDestroy.
        PushMessageHandler.registerMessageHandler("/camp/feedback", this)
        parseIntent()
        //检查更新
        mainModule.checkUpdate()
        // Each load below feeds one LiveData observed in registerListeners: dialog, float, fixed
        // left/right, medals, top and bottom banners, the three camp tiles, and the other-ads
        // grid.
        mainModule.loadDialogADData()
        mainModule.getMainPageConfig()
        mainModule.loadFloatADData()
        mainModule.loadFixedLeftADData()
        mainModule.loadFixedRightADData()
        mainModule.getShowMedals()
        mainModule.getTopBannerADData()
        mainModule.getBottomBannerADData()
        mainModule.getParentMeetingADData()
        mainModule.getTecCampADData()
        mainModule.getTinaCampADData()
        mainModule.getOtherADData()
        // The base class decides what the returned flag means; this override only adds work before
        // delegating.
        return super.initData()
    }

    /**
     * Fills the header from the cached account, then lets SchemaHelper act on the launch intent,
     * which may route to another page.
     */
    override fun initViews() {
        val avatar = account.avatarUrl
        GlideUtils.loadRoundHeadPic(this, avatar, mainBinding.ivAvatar)
        mainBinding.tvUserName.text = account.nickName
        SchemaHelper.handleRoute(this, intent)
    }

    /**
     * Runs on every return to this screen, so the current-course card is refreshed after the user
     * comes back from a course page. It also records the page view and reports device info each
     * time.
     */
    override fun onResume() {
        super.onResume()
        TraceUtils.showMainPageActivity()
        // Result arrives in studyingLectureLiveData and is rendered by that observer in
        // registerListeners.
        mainModule.getStudyingLecture()
        UpLoadDeviceInfoManager.getInstance(ContextUtil.getContext()).reportInfo()
    }

    /**
     * Wires click handlers for the fixed header and button views, then attaches one observer per
     * view-model stream. Each observer is tied to this activity's lifecycle, so callbacks stop
     * once it is destroyed.
     */
    override fun registerListeners() {
        mainBinding.ivAchieve.setOnClickListener { _ ->
            startActivity(Intent(this, AchievementActivity::class.java))
        }
        mainBinding.ivInvite.setOnClickListener { _ ->
            HomeActivity.open(this)
        }
        mrdView.setOnClickListener { _ ->
            TraceUtils.clickMrdButton()
            startActivity(Intent(this, MrdActivity::class.java))
        }
        myCourseView.setOnClickListener { _ ->
            startActivity(Intent(this, MyCourseActivity::class.java))
        }
        publishHistoryView.setOnClickListener { _ ->
            TraceUtils.clickLearnReadingShowButton()
            // Does not navigate directly: the result arrives via quickStartLiveData, whose
            // observer calls initReadingShowHistory to open the reading show.
            mainModule.getQuickStartLecture()
        }

        mainBinding.ivAvatar.setOnClickListener { _ ->
            TraceUtils.clickAvatarButton()
            WebManager.openWeb(this, WebManager.USE_INFO_URL)
        }
        // consumes clicks so they don't reach the views underneath the overlay
        mainBinding.llContainer.setOnClickListener { _ ->

        }
        mainBinding.tvUserLevel.setOnClickListener { _ ->
            TraceUtils.clickMedalButton()
            startActivity(Intent(this, AchievementActivity::class.java))
        }

        mainBinding.ivBookSearch.setOnClickListener { _ ->
            TraceUtils.clickSearchButton()
            startActivity(Intent(this, HomeBookSearchActivity::class.java))
        }
        // An empty URL leaves the left ad container untouched, so it keeps whatever visibility the
        // layout gave it. The title, image and route all come from the same emitted item.
        mainModule.fixedLeftAdLiveData.observe(this) {
            if (!TextUtils.isEmpty(it.url)) {
                mainBinding.apply {
                    rlAdLeftContainer.visibility = View.VISIBLE
                    tvAdLeftTitle.text = it.title
                    GlideUtils.loadAllTypeImg(
                        this@MainActivity,
                        it.url,
                        ivAdLottileLeft,
                        ADUrlData.getMaterialType(it.materialType)
                    )
                    ivAdLottileLeft.setOnClickListener { _ ->
                        TraceUtils.clickTopADLeftButton()
                        Route.instance()
                            .openUrl(this@MainActivity, it.route1)
                    }
                }
                showADCount++
            }
        }
        mainModule.fixedRightAdLiveData.observe(this) {
            if (!TextUtils.isEmpty(it.url)) {
                // Right-ad entries whose route contains "tina-gpt" are not shown when OnlineConfig
                // reports the safe version.
                if (it.route1.contains("tina-gpt") && OnlineConfig.getInstance().isSafeVersion) {
                    return@observe
                }
                mainBinding.apply {
                    rlAdRightContainer.visibility = View.VISIBLE
                    tvAdRightTitle.text = it.title
                    GlideUtils.loadAllTypeImg(
                        this@MainActivity,
                        it.url,
                        ivAdLottileRight,
                        ADUrlData.getMaterialType(it.materialType)
                    )
                    ivAdLottileRight.setOnClickListener { _ ->
                        TraceUtils.clickTopADRightButton()
                        Route.instance()
                            .openUrl(this@MainActivity, it.route1)
                    }
                }
                showADCount++
            }
        }
        // Dialog ad overlay. Items with an empty URL are ignored; otherwise the ad is placed in
        // the shared llContainer, replacing any other overlay.
        mainModule.dialogAdLiveData.observe(this) {
            if (TextUtils.isEmpty(it.url)) {
                return@observe
            }
            TraceUtils.showDialogAD()
            mainBinding.apply {
                // Clearing first keeps only one overlay at a time, because medals, update prompts
                // and the QR panel also use llContainer.
                llContainer.removeAllViews()
                // The binding is inflated and bound once. On later emissions the existing view is
                // re-added as is: its image is not reloaded, and its click handlers keep the route
                // captured from the first ad.
                if (freeLectureBinding == null) {
                    freeLectureBinding =
                        IncludeMainRecomFreeLectureBinding.inflate(layoutInflater)

                    GlideUtils.loadAllTypeImg(
                        this@MainActivity,
                        it.url,
                        freeLectureBinding?.ivFreeLectureLottile!!,
                        ADUrlData.getMaterialType(it.materialType)
                    )
                    // Closing records the time under "close_dialog_ad_time", as tapping the ad
                    // does below; this activity only writes that key.
                    freeLectureBinding?.ivCloseFreeLecture?.setOnClickListener { _ ->
                        llContainer.removeView(freeLectureBinding?.root)
                        llContainer.visibility = View.GONE
                        PreferencesUtils.putLong(
                            "close_dialog_ad_time",
                            System.currentTimeMillis()
                        )
                    }
                    // Tapping the ad hides the overlay before routing to route1, so the overlay is
                    // gone when the user comes back.
                    freeLectureBinding?.ivFreeLectureLottile?.setOnClickListener { _ ->
                        TraceUtils.clickDialogADButton()
                        llContainer.removeAllViews()
                        llContainer.visibility = View.GONE
                        Route.instance()
                            .openUrl(this@MainActivity, it.route1)
                        PreferencesUtils.putLong(
                            "close_dialog_ad_time",
                            System.currentTimeMillis()
                        )
                    }
                }
                // Added on every emission, including re-emissions that reuse the binding; the
                // container was cleared above, so the root is never added twice.
                llContainer.addView(freeLectureBinding?.root)
                llContainer.visibility = View.VISIBLE
            }
        }
        mainModule.quickStartLiveData.observe(this) {
            initReadingShowHistory(it)
        }
        // Updates the medal count and, when there are new medals to show, opens an overlay that
        // plays each medal's animation in turn.
        mainModule.showMedalsLiveData.observe(this) { it ->
            mainBinding.apply {
                tvAchieveCount.text = "${it.medalNum}枚勋章"
                // An empty or null toShowMedals list only updates the count text; no overlay is
                // shown.
                it.toShowMedals?.takeIf { it.isNotEmpty() }?.let { medals ->
                    mainBinding.llContainer.visibility = View.VISIBLE
                    mainBinding.llContainer.removeAllViews()
                    achievementAnimBinding =
                        IncludeMainAchievementAnimBinding.inflate(
                            layoutInflater,
                            mainBinding.llContainer,
                            false
                        )
                    achievementAnimBinding?.ivClose?.setOnClickListener { _ ->
                        mainBinding.llContainer.removeAllViews()
                        mainBinding.llContainer.visibility = View.GONE
                    }
                    achievementAnimBinding?.tvLookAchieve?.setOnClickListener { _ ->
                        mainBinding.llContainer.removeAllViews()
                        mainBinding.llContainer.visibility = View.GONE
                        startActivity(Intent(this@MainActivity, AchievementActivity::class.java))
                    }
                    mainBinding.llContainer.addView(achievementAnimBinding?.root)
                    // A Ref.IntRef holds the position so the animator listener below can advance
                    // it; it starts at 0, the medal that plays first.
                    val postion = Ref.IntRef()
                    val medalCount = medals.size
                    // Index 0 is always present here, because the list was checked non-empty
                    // above.
                    val toShowMedal = medals[postion.element]
                    // If the first medal has no dynamicImg, nothing plays and no listener is
                    // added, so the later medals are not animated either; only the close and view
                    // buttons work.
                    toShowMedal?.medal?.resource?.dynamicImg?.run {
                        try {
                            achievementAnimBinding?.lavAnimView?.apply {
                                setAnimationFromUrl(url)
                                playAnimation()
                                addAnimatorListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animation: Animator) {
                                    }

                                    // plays the next medal animation once the current one ends
                                    override fun onAnimationEnd(animation: Animator) {
                                        // Example with three medals: medal 0 plays, and when it
                                        // ends the index becomes 1 and medal 1 plays, then medal
                                        // 2. After medal 2 ends the index becomes 3, which is not
                                        // below 3, so the chain stops on the last animation.
                                        postion.element++
                                        if (postion.element < medalCount) {
                                            // A medal without a dynamicImg ends the chain early:
                                            // return skips it and every medal after it.
                                            val nextImg = medals.getOrNull(postion.element)
                                                ?.medal?.resource?.dynamicImg ?: return
                                            achievementAnimBinding?.lavAnimView?.apply {
                                                setAnimationFromUrl(nextImg.url)
                                                playAnimation()
                                            }
                                        }
                                    }

                                    override fun onAnimationCancel(animation: Animator) {
                                    }

                                    override fun onAnimationRepeat(animation: Animator) {
                                    }
                                })
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                }
            }
        }
        // Update prompt, shown in the shared overlay. "alertone" and "alert" can be closed and
        // then snooze the prompt; "force" hides the close button so the dialog cannot be
        // dismissed.
        mainModule.forceUpdateLiveData.observe(this) {
            when (it.action) {
                "alertone", "alert" -> {
                    // The optional prompt appears only when TimeUtils.overOneDay accepts the time
                    // saved under "close_update_time" by the close button below.
                    if (TimeUtils.overOneDay(
                            PreferencesUtils.getLong(
                                "close_update_time"
                            )
                        )
                    ) {
                        updateBinding =
                            DlgAppForceUpdateBinding.inflate(layoutInflater)
                        mainBinding.llContainer.visibility = View.VISIBLE
                        mainBinding.apply {
                            llContainer.removeAllViews()
                            llContainer.addView(updateBinding?.root)
                        }
                        updateBinding?.apply {
                            tvUpdateDesc.text = it.details
                            ivClose.setOnClickListener { _ ->
                                PreferencesUtils.putLong(
                                    "close_update_time",
                                    System.currentTimeMillis()
                                )
                                mainBinding.llContainer.apply {
                                    removeAllViews()
                                    visibility = View.GONE
                                }
                            }
                            // The container is passed along so the view model can act on the
                            // overlay during the permission check and download.
                            tvStartUpdate.setOnClickListener { _ ->
                                mainModule.checkPermissionAndDownload(this@MainActivity,mainBinding.llContainer)
                            }
                        }
                    }
                }
                "force" -> {
                    // Shown on every "force" emission with no time check, replacing any other
                    // overlay.
                    updateBinding = DlgAppForceUpdateBinding.inflate(layoutInflater)
                    mainBinding.llContainer.visibility = View.VISIBLE
                    mainBinding.apply {
                        llContainer.removeAllViews()
                        llContainer.addView(updateBinding?.root)
                    }
                    updateBinding?.apply {
                        tvUpdateDesc.text = it.details
                        // Without the close button, only tvStartUpdate stays usable, so the dialog
                        // stays on screen.
                        ivClose.visibility = View.GONE
                        tvStartUpdate.setOnClickListener { _ ->
                            mainModule.checkPermissionAndDownload(this@MainActivity,mainBinding.llContainer)
                        }
                    }
                }
            }
        }
        // Float ad, shown on every emission; unlike the fixed and dialog ads, there is no
        // empty-URL check here.
        mainModule.floatAdLiveData.observe(this) {
            TraceUtils.showFloatAD()
            mainBinding.apply {
                rlAdContainer.visibility = View.VISIBLE
                GlideUtils.loadAllTypeImg(
                    this@MainActivity,
                    it.url,
                    ivAdLottileIcon,
                    ADUrlData.getMaterialType(it.materialType)
                )
                ivAdLottileIcon.setOnClickListener { _ ->
                    TraceUtils.clickFloatADButton()
                    // removeAllViews detaches the icon and close views from rlAdContainer itself.
                    // A later emission would make the container visible again, but the image would
                    // load into a detached view.
                    rlAdContainer.removeAllViews()
                    rlAdContainer.visibility = View.GONE
                    Route.instance()
                        .openUrl(this@MainActivity, it.route1)
                }
                // Closing stores the time under "close_float_ad_time" and removes the ad the same
                // way as tapping it.
                ivCloseAd.setOnClickListener { _ ->
                    PreferencesUtils.putLong(
                        "close_float_ad_time",
                        System.currentTimeMillis()
                    )
                    rlAdContainer.removeAllViews()
                    rlAdContainer.visibility = View.GONE
                }
            }
        }

        //正在学习的课程相关数据的观察者
        mainModule.studyingLectureLiveData.observe(this) {
            // Card content is chosen in this order. First, a user with userLevel 0 or below gets
            // the grading-test prompt. Second, a user with no courses gets the free-lecture web
            // page. Third, a single course of courseType 2 with studyRate below 100 gets
            // ExpCourseActivity. Otherwise the card shows the studying lecture's cover, name and
            // progress.
            val userCourses = it.courseList?.userCourses
            it.userInfo?.run {
                // A null userInfo skips this check entirely and falls through to the course cases.
                if (userLevel <= 0) {
                    studyingLecturePicView.setImageResource(R.drawable.main_learn_free_course_port)
                    studyingLecturePBView.visibility = View.GONE
                    studyingLectureTVPBView.visibility = View.GONE
                    studyingLectureRootView.setOnClickListener { _ ->
                        GradingTestActivity.open(this@MainActivity)
                    }
                    studyingLectureNameView.text = "英语阅读体验营"
                    studyingBookNameView.text = "系统定制英语学习计划"
                    studyingLectureLearingView.text = "去定级"
                    return@observe
                }
            }
            // The fixed placeholder texts and image match the grading case; only the click target
            // and the action label differ.
            if (userCourses.isNullOrEmpty()) {
                studyingLecturePicView.setImageResource(R.drawable.main_learn_free_course_port)
                studyingLecturePBView.visibility = View.GONE
                studyingLectureTVPBView.visibility = View.GONE
                studyingLectureRootView.setOnClickListener { _ ->
                    WebManager.openPortraitWeb(this, WebManager.GET_FREE_LECTURE_URL)
                }
                studyingLectureNameView.text = "英语阅读体验营"
                studyingBookNameView.text = "系统定制英语学习计划"
                studyingLectureLearingView.text = "去学习"
            } else {
                // With exactly one course, a type-2 course that is not at 100% opens
                // ExpCourseActivity with its id in a Bundle under "activity_extra", and the card
                // keeps the placeholder look.
                if (userCourses.size == 1) {
                    val kcourse = userCourses[0]
                    val rate = kcourse.studyRate
                    val id = kcourse.course?.id
                    kcourse.course?.run {
                        // At studyRate 100 this branch is skipped, so a finished type-2 course
                        // falls through to the normal studying-lecture display.
                        if (courseType == 2 && rate != 100) {
                            val bundle = Bundle()
                            bundle.putLong("current_course_id", id!!)
                            studyingLecturePicView.setImageResource(R.drawable.main_learn_free_course_port)
                            studyingLecturePBView.visibility = View.GONE
                            studyingLectureTVPBView.visibility = View.GONE
                            studyingLectureRootView.setOnClickListener { _ ->
                                val intent = Intent(this@MainActivity, ExpCourseActivity::class.java)
                                intent.putExtra("activity_extra", bundle)
                                startActivity(intent)
                            }
                            studyingLectureNameView.text = "英语阅读体验营"
                            studyingBookNameView.text = "系统定制英语学习计划"
                            studyingLectureLearingView.text = "去学习"
                            return@observe
                        }
                    }
                }

                // General case: the click target depends on the course of the user's studying
                // lecture.
                val studyingLecture = it.courseList?.userStudyingLecture
                val courseId = studyingLecture?.lecture?.courseID
                val allCourses = it.courseList?.courses
                // If the studying lecture has no course id, no new click listener is set.
                courseId?.let { cId ->
                    studyingLectureRootView.setOnClickListener { _ ->
                        if (cId == Constants.KETCourseID.toLong()) {
                            startActivity(Intent(this@MainActivity, KETHomePageActivity::class.java))
                        } else if (cId == Constants.PETCourseID.toLong()) {
                            PETHomeActivity.open(mCurActivity)
                        } else {
                            val bundle = Bundle()
                            bundle.putLong("current_course_id", cId)
                            // The type is looked up in the full course list, not in userCourses.
                            // An id that is not found gives null, which leads to
                            // LearningCourseActivity.
                            val courseType = allCourses?.find {
                                it.id == cId
                            }?.courseType
                            if (courseType == 2) {
                                val intent = Intent(this@MainActivity, ExpCourseActivity::class.java)
                                intent.putExtra("activity_extra", bundle)
                                startActivity(intent)
                            } else {
                                val intent =
                                    Intent(this@MainActivity, LearningCourseActivity::class.java)
                                intent.putExtra("activity_extra", bundle)
                                startActivity(intent)
                            }
                        }
                    }
                }
                // The cover loads before the course match. When no user course has courseId, it
                // returns early: the new cover is shown, but the name, progress and book texts
                // keep their previous values.
                studyingLecture?.run {
                    val cover = lecture?.frontPicture?.url
                    GlideUtils.loadBookCover(this@MainActivity, cover, studyingLecturePicView)
                    val course = userCourses?.firstOrNull {
                        it.course?.id == courseId
                    } ?: return@observe
                    studyingLectureNameView.text = course.course?.name
                    // studyRate fills both the progress bar and the percent label; for example, 40
                    // shows "40%".
                    studyingLecturePBView.progress = course.studyRate
                    studyingLectureTVPBView.text = "${course.studyRate}%"
                    studyingLecturePBView.visibility = View.VISIBLE
                    studyingLectureTVPBView.visibility = View.VISIBLE
                    studyingBookNameView.text = lecture?.name
                }
            }
        }

        // A new MainADVPAdapter is set on every emission, so the banner always shows the latest
        // list and plays automatically every defaultAutoTime ms.
        mainModule.topBannerAdLiveData.observe(this) {
            topAdBanner.apply {
                setAutoTurningTime(defaultAutoTime)
                setAutoPlay(true)
                setAdapter(MainADVPAdapter(this@MainActivity, it, true))
            }
        }

        mainModule.bottomBannerAdLiveData.observe(this) {
            bottomLeftBanner.apply {
                setAutoTurningTime(defaultAutoTime)
                setAutoPlay(true)
                setAdapter(MainADVPAdapter(this@MainActivity, it, false))
            }
        }

        // A null item means no ad. In that case a local image with 18dp rounding is shown instead.
        mainModule.parentMeetingLiveData.observe(this) {
            if (it != null) {
                GlideUtils.loadAllTypeImg(
                    this@MainActivity,
                    it.url,
                    parentMeetingView,
                    ADUrlData.getMaterialType(it.materialType)
                )
                parentMeetingView.setOnClickListener { _ ->
                    Route.instance().openUrl(this@MainActivity, it.route1)
                }
            } else {
                //没获取到广告，加载本地图片
                GlideUtils.loadSrcWithCon(
                    this@MainActivity,
                    R.drawable.main_default_parent_meeting,
                    parentMeetingView,
                    IntConstants.dp18.toInt()
                )
                // An empty listener replaces any ad route bound by an earlier emission, so tapping
                // the default image does nothing.
                parentMeetingView.setOnClickListener { _ ->
                }
            }
        }
        // Same pattern as the parent-meeting tile: ad image and route when an item exists, a local
        // default with an inert click otherwise.
        mainModule.tecCampADLiveData.observe(this) {
            //未获取到广告，加载默认项目
            if (it != null) {
                GlideUtils.loadAllTypeImg(
                    this@MainActivity,
                    it.url,
                    tecCampView,
                    ADUrlData.getMaterialType(it.materialType)
                )
                tecCampView.setOnClickListener { _ ->
                    Route.instance().openUrl(this@MainActivity, it.route1)
                }
            } else {
                //没获取到广告，加载本地图片
                GlideUtils.loadSrcWithCon(
                    this@MainActivity,
                    R.drawable.main_default_tec_camp,
                    tecCampView,
                    IntConstants.dp18.toInt()
                )
                tecCampView.setOnClickListener { _ ->
                }
            }
        }
        mainModule.tinaCampADLiveData.observe(this) {
            var needShowTinaCamp = true
            // In the safe version, a camp entry routing to weldalor-gods-pen is made invisible.
            // The image still loads and the click is still bound, but the view keeps its layout
            // space.
            if (OnlineConfig.getInstance().isSafeVersion && it?.route1?.contains("weldalor-gods-pen") == true) {
                needShowTinaCamp = false
            }
            if (needShowTinaCamp) {
                tinaCampView.visibility = View.VISIBLE
            } else {
                tinaCampView.visibility = View.INVISIBLE
            }
            // A null item falls back to the bundled Lottie asset, played once it finishes loading;
            // the empty click listener clears any earlier ad route.
            if (it != null) {
                GlideUtils.loadAllTypeImg(
                    this@MainActivity,
                    it.url,
                    tinaCampView,
                    ADUrlData.getMaterialType(it.materialType)
                )
                tinaCampView.setOnClickListener { _ ->
                    Route.instance().openUrl(this@MainActivity, it.route1)
                }
            } else {
                LottieCompositionFactory.fromAsset(this@MainActivity, "main_tina_camp.json")
                    .addListener {
                        tinaCampView.apply {
                            setComposition(it)
                            playAnimation()
                        }
                    }
                tinaCampView.setOnClickListener { _ ->
                }
            }
        }
        // Grid of the remaining ads. The span count is half the item count, rounded up and at
        // least 1.
        mainModule.otherADLiveData.observe(this) {
            // For example, 5 items give ceil(2.5) = 3 spans and 4 items give 2; an empty list
            // gives 0, which is raised to 1, because GridLayoutManager rejects a span count below
            // 1.
            val spanCount = ceil(it.size / 2f.toDouble()).toInt().coerceAtLeast(1)
            val gridLayoutManager = GridLayoutManager(this, spanCount)
            otherADRVView.layoutManager = gridLayoutManager
            otherADRVView.adapter = MainOtherADRvAdapter(this, it)
        }
    }

    /**
     * 检查最近一次访问的课程，然后直接跳转到该课程的阅读秀页面
     */
    private fun initReadingShowHistory(userLectures: MainBookList.UserLectures?) {
        // A null result does nothing. Otherwise the lecture is flagged isReadingHistory before
        // being serialized into the Bundle, so ReadingShowActivity receives the flag set.
        userLectures?.let {
            val bundle = Bundle().apply {
                it.lecture?.isReadingHistory = true
                putSerializable(
                    "activity_extra_params_key",
                    it.lecture as Serializable?
                )
            }
            val intent = Intent(this, ReadingShowActivity::class.java)
            intent.putExtra("activity_extra", bundle)
            startActivity(intent)
        }
    }


    /**
     * EventBus delivers on the main thread, so the avatar view can be touched directly when the
     * member info changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(result: MemberInfo) {
        GlideUtils.loadRoundHeadPic(
            this@MainActivity,
            result.memberInfo?.avatar,
            mainBinding.ivAvatar
        )
    }

    /**
     * Replaces any overlay with a panel showing a QR code for qrCodeUrl; its close button clears
     * the overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(result: NoWeChatEvent) {
        mainBinding.llContainer.apply {
            removeAllViews()
            val weChatBinding = IncludeNoWeChatLayoutBinding.inflate(
                layoutInflater,
                mainBinding.llContainer,
                false
            )
            weChatBinding.ivClose.setOnClickListener { _ ->
                removeAllViews()
                visibility = View.GONE
            }
            // The QR bitmap is 200 x 200 with the drawable passed as its logo; the size is in
            // pixels as passed to QrCodeUtils.
            weChatBinding.vQrCode.setImageBitmap(
                QrCodeUtils.createQRImage(
                    result.qrCodeUrl, 200, 200,
                    R.drawable.edit_success_logo
                )
            )
            addView(weChatBinding.root)
            visibility = View.VISIBLE
        }
    }

    /**
     * Undoes both registrations made in initData, so this destroyed instance receives no more
     * pushes or events.
     */
    override fun onDestroy() {
        super.onDestroy()
        PushMessageHandler.unRegisterMessageHandler("/camp/feedback")
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Launch-intent handling is delegated to MainActivityIntentParser; initViews separately passes
     * the same intent to SchemaHelper.
     */
    private fun parseIntent() {
        MainActivityIntentParser.handleIntent(this, intent)
    }

    /**
     * Push callback for "/camp/feedback": the JSON is re-parsed with Gson into a NotifyModel and
     * shown as a feedback notification. Null data, or a null parse result, is ignored.
     */
    override fun onMessage(type: Int, data: JSONObject?) {
        if (data != null) {
            Gson().fromJson(data.toString(), NotifyModel::class.java)?.let {
                NotifyUtils.createFeedBackNotify(this, it)
            }
        }
    }
}
