/*
 * Runs the landscape listening screen: it picks the phone or pad layout, hands the left panel to a
 * play controller and the right panel to a tab pager controller, and then mostly forwards EventBus
 * events to those two and the view model. getContentView must run before initViews, because
 * initViews reads the binding that getContentView assigned. initData sets the course flag, keeps
 * the screen on and registers for events. release undoes those steps, stops the shared media
 * helper and destroys the play controller.
 */
package com.alvevel.yueduying.ui.mrd.view

import com.alvevel.business.isPad
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.manager.CookieManager2
import com.alvevel.yueduying.mrd.model.MrdLecture
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.yueduying.mrd.MrdMediaPlayHelper
import com.alvevel.yueduying.mrd.MrdPlayController
import com.alvevel.yueduying.mrd.MrdTabPagerController
import com.alvevel.yueduying.ui.mrd.viewmodel.MrdViewModel
import com.alvevel.yueduying.utils.NotifyUtils
import com.obvalia.account.AccountImpl
import com.obvalia.data.EventReporter
import com.obvalia.log.JsonMap
import com.obvalia.log.TkLog
import com.obvalia.network.NetlibEventType
import com.obvalia.utils.EventMessage
import com.obvalia.utils.ContextHolder2
import app.binding.MrdPlayerBinding as PassiveListeningBinding
import app.binding.ActivityMrdV2PadBinding as PassiveListeningPadBinding
import com.alvevel.base.event.AppPauseEvent
import play.state.VisibilityState
import play.state.PlaybackClickState
import com.alvevel.yueduying.event.MrdClosePopEvent
import play.state.PlayingPosition
import play.state.LectureFavoriteState
import com.alvevel.yueduying.event.MrdPlayListClearEvent
import play.state.BookListPageState
import play.state.EnlightenmentEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MrdActivity : BaseLandActivity() {

    /**
     * Created lazily on first access and scoped to this activity.
     */
    private val viewModel by viewModels<MrdViewModel>()

    // 使用延迟初始化，显示声明，只需设置一次，不用再每次操作都非安空
    private lateinit var rightRoot: ConstraintLayout
    private lateinit var leftRoot: ConstraintLayout
    private lateinit var backView: ImageView
    private lateinit var helpView: View
    private lateinit var tabHost: View
    private lateinit var rootView: View
    /**
     * Only one of the two bindings is ever assigned, chosen by isPad(). Reading the other one
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var passiveListeningBinding: PassiveListeningBinding // 手机布局
    private lateinit var passiveListeningPadBinding: PassiveListeningPadBinding // PAD布局

    private lateinit var playListCtr: MrdTabPagerController
    private lateinit var playCtr: MrdPlayController


    /**
     * The layout is chosen from isPad() and the binding is kept, so initViews can take its views
     * from the same layout.
     */
    override fun getContentView(): View {
        return if (isPad()) {
            passiveListeningPadBinding = PassiveListeningPadBinding.inflate(layoutInflater)
            passiveListeningPadBinding.root
        } else {
            passiveListeningBinding = PassiveListeningBinding.inflate(layoutInflater)
            passiveListeningBinding.root
        }
    }

    /**
     * 初始化：屏幕常亮、EventBus
     */
    override fun initData(): Boolean {
        // Stays true until release clears it.
        Constants.isMrdCourse = true
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Every @Subscribe handler below runs on the main thread, so they can change views
        // directly.
        EventBus.getDefault().register(this)
        return super.initData()
    }

    /**
     * 初始化 view
     */
    override fun initViews() {
        // Both layouts expose the same view ids, so the rest of the class works the same way on
        // either device.
        if (isPad()) {
            rightRoot = passiveListeningPadBinding.rightRoot
            leftRoot = passiveListeningPadBinding.leftRoot
            backView = passiveListeningPadBinding.ivBack
            helpView = passiveListeningPadBinding.ivHelp
            tabHost = passiveListeningPadBinding.tab
            rootView = passiveListeningPadBinding.rootView
        } else {
            rightRoot = passiveListeningBinding.rightRoot
            leftRoot = passiveListeningBinding.leftRoot
            backView = passiveListeningBinding.ivBack
            helpView = passiveListeningBinding.ivHelp
            tabHost = passiveListeningBinding.tab
            rootView = passiveListeningBinding.rootView
        }
        // The play controller owns the left panel and the tab pager controller owns the right
        // panel. Most events below reach one of these two.
        playCtr = MrdPlayController(this, leftRoot)
        playListCtr = MrdTabPagerController(this, rightRoot)
    }


    /**
     * 释放指定的资源
     */
    private fun release() {
        // The play controller is destroyed before the screen flag, the event registration and the
        // shared helper are cleared.
        playCtr.destroy()
        // 恢复屏幕自动关闭
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().unregister(this)
        // The helper comes from getInstance rather than from this activity, so playback and its
        // loop time are stopped and cleared here.
        MrdMediaPlayHelper.getInstance().stop()
        MrdMediaPlayHelper.getInstance().clearLoopTime()
        Constants.isMrdCourse = false
    }


    override fun onDestroy() {
        release()
        super.onDestroy()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mrdHidePageTitle: VisibilityState) {
        // For example, isHide = true sets the tab to GONE and turns off page scrolling; false
        // shows the tab and turns scrolling back on.
        tabHost.visibility = if (mrdHidePageTitle.isHide) {
            View.GONE
        } else {
            View.VISIBLE
        }
        playListCtr.setPageScrollEnable(!mrdHidePageTitle.isHide)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the background, so each resume
        // reports the page as shown.
        BuriedPointReporter.showMrdActivity()
        NotifyUtils.cancelNotifyService()
    }


    override fun registerListeners() {
        backView.setSafeOnClickListener {
            // Resources are released before finish(). onDestroy then calls release a second time.
            release()
            finish()
        }

        helpView.setSafeOnClickListener {
            // Opens the question page in a landscape web view.
            CookieManager2.openLandScapeWeb(this, CookieManager2.MRD_QUESTION_URL)
        }

        // The panels scroll inside a NestedScrollView that fills the root and takes every touch, so a
        // tap on their empty part reaches the scroller's content (the panels' parent), never the root.
        (leftRoot.parent as View).setSafeOnClickListener {
            playCtr.closeAllPop()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PlaybackClickState) {
        // The click goes to the play controller and is also reported under a fixed label, using
        // event.toString() as the value.
        playCtr.setMrdClickEvent(event)
        EventReporter.reportEvent(ContextHolder2.getContext(), "磨耳朵", event.toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LectureFavoriteState) {
        playCtr.setLikeStatus(event.isLike)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MrdClosePopEvent) {
        playCtr.closeAllPop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(lecture: MrdLecture) {
        // playCtr is passed along so the view model can drive playback for the lecture that was
        // tapped.
        viewModel.handleUserLecturesClick(lecture, playCtr)
    }

    //条目内容变化回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PlayingPosition) {
        playCtr.onMrdItemCountChange(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppPauseEvent) {
        // The activity itself is passed so the view model can act on it when the app pauses.
        viewModel.handlePauseEvent(this)
    }


    /**
     * 设置 tab 定位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mrdSwitchPageIndex: BookListPageState) {
        // Moves the right-hand pager to the page index carried by the event.
        playListCtr.setPageIndex(mrdSwitchPageIndex.pageIndex)
    }

    /**
     * 启蒙课程入门模式映射
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(enlightenmentMap: EnlightenmentEvent) {
        // Passes the whole map from the event to the play controller.
        playCtr.setEnlightenmentCourseBeginnerModeMap(enlightenmentMap.enlightenmentCourseBeginnerModeMap)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MrdPlayListClearEvent) {
        // The player is reset before the view model's local data is cleared.
        playCtr.resetPlayer()
        viewModel.resetLocalData()
    }

    /**
     * token失效时通知界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // All other event types are ignored. On an auth failure, the play button icon is set with
        // false and a behavior log is written with the user id.
        if (NetlibEventType.kEventAuthFail == event.eventType) {
            playCtr.setPlayButtonIcon(false)
            val log = JsonMap()
            log.set("MrdActivity", "Token 失效 暂停")
            log.set("uid", AccountImpl.instance().getUserId())
            TkLog.behavior("MrdActivity", log)
        }
    }
}
