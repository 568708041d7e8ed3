/*
 * Screen that shows the player on the left and a tabbed lecture list on the right, using either a
 * pad or a phone layout. getContentView inflates one binding, and initViews must then read the
 * same binding to fill the shared view fields and create the two controllers. initData sets the
 * course flag and registers for EventBus. Each main-thread event is then routed to playCtr,
 * playListCtr or the view model. release undoes that setup, and it runs both from the back button
 * and from onDestroy.
 */
package com.alvevel.yueduying.mrd.view

import com.alvevel.business.isPad
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ActivityMrdV2PadBinding
import app.binding.MrdPlayerBinding
import com.alvevel.base.base.BaseVideoActivity
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.Constants
import com.alvevel.yueduying.mrd.MrdMediaPlayHelper
import com.alvevel.yueduying.mrd.MrdPlayController
import com.alvevel.yueduying.mrd.MrdTabPagerController
import com.alvevel.yueduying.mrd.model.MrdLecture
import com.alvevel.yueduying.mrd.viewmodel.MrdViewModel
import com.alvevel.yueduying.utils.NotificationHelper
import com.obvalia.account.AccountImpl
import com.obvalia.data.EventReporter
import com.obvalia.log.JsonMap
import com.obvalia.log.TkLog
import com.obvalia.network.NetlibEventType
import com.obvalia.utils.ContextHolder2
import com.obvalia.utils.EventMessage
import com.alvevel.base.event.AppPauseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import play.state.BookListPageState
import state.ClosePopEvent
import play.state.EnlightenmentEvent
import play.state.LectureFavoriteState
import play.state.PlaybackClickState
import play.state.PlayingPosition
import state.ResetPlayerEvent
import play.state.VisibilityState

/**
 * 任务列表-分类-播放器
 */
class MrdActivity : BaseVideoActivity() {

    private val viewModel by viewModels<MrdViewModel>()

    /**
     * Only the binding matching isPad() is ever initialized, and reading the other one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var passiveListeningBinding: MrdPlayerBinding
    private lateinit var passiveListeningPadBinding: ActivityMrdV2PadBinding

    /**
     * These fields are copied from whichever binding was inflated, so the rest of the class works
     * the same on both layouts.
     */
    private lateinit var rootView: View
    private lateinit var backView: ImageView
    private lateinit var helpView: View
    private lateinit var tabHost: View
    private lateinit var rightRoot: ConstraintLayout
    private lateinit var leftRoot: ConstraintLayout
    private lateinit var playCtr: MrdPlayController
    private lateinit var playListCtr: MrdTabPagerController

    /**
     * Stops the controller, drops keep-screen-on, unregisters from EventBus, stops playback,
     * clears the loop time and resets the isMrdCourse flag that initData set.
     */
    private fun release() {
        playCtr.destroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().unregister(this)
        MrdMediaPlayHelper.getInstance().stop()
        MrdMediaPlayHelper.getInstance().clearLoopTime()
        Constants.isMrdCourse = false
    }

    override fun getContentView(): View {
        // This isPad() check must agree with the one in initViews, or initViews reads an
        // uninitialized binding.
        if (isPad()) {
            passiveListeningPadBinding = ActivityMrdV2PadBinding.inflate(layoutInflater)
            return passiveListeningPadBinding.root
        }

        passiveListeningBinding = MrdPlayerBinding.inflate(layoutInflater)
        return passiveListeningBinding.root
    }

    override fun initData(): Boolean {
        // The flag is set and the subscription registered before super.initData, so events are
        // delivered from this point on.
        Constants.isMrdCourse = true
        EventBus.getDefault().register(this)
        return super.initData()
    }

    override fun initViews() {
        if (isPad()) {
            passiveListeningPadBinding.run {
                this@MrdActivity.rightRoot = this.rightRoot
                this@MrdActivity.leftRoot = this.leftRoot
                backView = this.ivBack
                helpView = this.ivHelp
                tabHost = this.tab
                this@MrdActivity.rootView = this.rootView
            }
        } else {
            passiveListeningBinding.run {
                this@MrdActivity.rightRoot = this.rightRoot
                this@MrdActivity.leftRoot = this.leftRoot
                backView = this.ivBack
                helpView = this.ivHelp
                tabHost = this.tab
                this@MrdActivity.rootView = this.rootView
            }
        }

        //播放 ctr
        playCtr = MrdPlayController(this, leftRoot)
        //列表 ctr
        playListCtr = MrdTabPagerController(this, rightRoot)
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mrdHidePageTitle: VisibilityState) {
        tabHost.visibility = if (mrdHidePageTitle.isHide) View.GONE else View.VISIBLE
        // Hiding the tab title also turns off page swiping, so the visible page cannot change
        // while the tabs are hidden.
        playListCtr.setPageScrollEnable(!mrdHidePageTitle.isHide)
    }

    override fun onResume() {
        super.onResume()
        BuriedPointReporter.showMrdActivity()
        NotificationHelper.cancelNotifyService()
    }

    override fun registerListeners() {
        // Releases before finishing, and onDestroy then calls release a second time.
        backView.setSafeOnClickListener {
            release()
            finish()
        }

        helpView.setSafeOnClickListener {
            CookieManager2.openLandScapeWeb(this, CookieManager2.MRD_QUESTION_URL)
        }
        // A tap anywhere on the root view closes the controller's pop-ups.
        rootView.setSafeOnClickListener {
            playCtr.closeAllPop()
        }
    }

    /**
     * 听界面的点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PlaybackClickState) {
        // The click goes to the player first, then is reported under 磨耳朵 with the event's toString
        // as its label.
        playCtr.setMrdClickEvent(event)
        // 统计这个界面的点击
        EventReporter.reportEvent(
            ContextHolder2.getContext(),
            "磨耳朵",
            event.toString()
        )
    }

    /**
     * 单节课点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LectureFavoriteState) {
        playCtr.setLikeStatus(event.isLike)
    }

    /**
     * 关闭所有的pop
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(closePopEvent: ClosePopEvent) {
        playCtr.closeAllPop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(lecture: MrdLecture) {
        // A lecture object posted on the bus stands for a user click on that lecture, and the view
        // model handles it with the player controller.
        viewModel.handleUserLecturesClick(lecture, playCtr)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PlayingPosition) {
        playCtr.onMrdItemCountChange(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppPauseEvent) {
        viewModel.handlePauseEvent(this)
    }

    /**
     * 切换列表页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mrdSwitchPageIndex: BookListPageState) {
        playListCtr.setPageIndex(mrdSwitchPageIndex.pageIndex)
    }

    /**
     * 开智教材列表地图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(enlightenmentMap: EnlightenmentEvent) {
        playCtr.setEnlightenmentCourseBeginnerModeMap(enlightenmentMap.enlightenmentCourseBeginnerModeMap)
    }

    /**
     * 重置播放器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ResetPlayerEvent) {
        // The player is reset before the view model clears its local data.
        playCtr.resetPlayer()
        viewModel.resetLocalData()
    }

    /**
     * 登录状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // 登录状态发生变化
        if (NetlibEventType.kEventAuthFail == event.eventType) {
            //暂停
            playCtr.setPlayButtonIcon(false)
            val json = JsonMap()
            json.set("MrdActivity", "Token 失效 暂停")
            json.set("uid", AccountImpl.instance().getUserId())
            TkLog.behavior("MrdActivity", json)
        }
    }

}
