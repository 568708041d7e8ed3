/*
 * Shows a user profile page for the signed-in account or for another user whose uid comes in the
 * launching intent, with profile header, follow and fan counts, a weekly learning chart, a study
 * overview, friend recommendations and several pop-up panels. getContentView inflates either the
 * pad or the phone binding and copies its views into shared lateinit fields, so the rest of the
 * code works against one set of fields whichever layout is used. initData reads the uid and asks
 * for trend data, onResume asks again for the profile and recommendations, and registerListeners
 * wires the clicks and observes the view model's LiveData streams. Results are cached in fields
 * such as userProfileInfo, userStudyInfo and userLearnData, and isUserSelf decides whether editing
 * and add-friend controls or follow and report controls apply. Pop-up panels are inflated into
 * flContainer and removed by hideFloatLayerLayout, which also resets the view model's paging
 * offset.
 */
package com.alvevel.yueduying.my

import com.alvevel.business.isPad
import com.alvevel.yueduying.adapter.BaseUserListAdapter
import com.alvevel.yueduying.adapter.RecommendFriendsAdapter
import com.alvevel.yueduying.adapter.ReportReasonAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityMyInfoBinding
import app.binding.ActivityMyInfoPadBinding
import app.data.StudyStats
import app.data.TrendPanel
import app.data.UserProfile
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.invisibleView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.base.widget.WeeklyLineChartView
import com.alvevel.business.util.ClipboardUtil
import com.alvevel.yueduying.home.view.HomeChangeNameView
import com.alvevel.yueduying.my.viewmode.UserInfoViewModel
import com.palfish.reading.camp.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.obvalia.account.Account
import com.obvalia.account.AccountImpl
import com.obvalia.utils.DeviceUtils
import com.obvalia.utils.SessionManager
import com.obvalia.utils.toast.ToastUtil
import cn.cydevex.ui.widget.XCProgressHUD

class UserInfoActivity : BaseLandActivity() {

    companion object {
        /**
         * Puts the uid inside a nested Bundle stored under the "activity_extra" extra, and
         * initData reads it back through the base class's bundle. The slide transition is applied
         * only when the caller is an Activity, because overridePendingTransition exists only on
         * Activity.
         */
        fun startUserInfoActivity(uid: Long,context: Context){
            val intent = Intent(context, UserInfoActivity::class.java)

            val bundle = Bundle()
            // This key must match the one read in initData, otherwise userId stays 0 on the opened
            // page.
            bundle.putLong("activity_extra_params_key", uid)

            intent.putExtra("activity_extra", bundle)

            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(
                    R.anim.slide_in_right, R.anim.slide_out_left
                )
            }
        }
    }

    /**
     * An empty name shows a toast and returns before the progress HUD appears, so nothing has to
     * be dismissed on that path. The account task reports back through a callback that dismisses
     * the HUD on both success and failure. On success the label is refilled from AccountImpl
     * rather than from the argument, so it shows whatever name the account now holds. On failure
     * the server's tip text is shown.
     */
    private fun changeName(name: String) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showLENGTH_SHORT("请输入宝宝的昵称")
            return
        }
        XCProgressHUD.showProgressHUB(this)
        (SessionManager.getAccount() as Account).getAccountTask().modifyNickName(
            name
        ) { bSuc, strTip ->
            if (bSuc) {
                userName?.text = AccountImpl.instance().getNickName()
                ToastUtil.showLENGTH_SHORT("设置成功")
                changeNameView?.hide()
            } else {
                ToastUtil.showLENGTH_SHORT(strTip)
            }
            XCProgressHUD.dismiss(this)
        }
    }

    /**
     * accountUserId is the signed-in user and userId is the profile being shown. Both stay 0 until
     * initData runs, and both are handed to the view model there.
     */
    private var accountUserId = 0L
    private var userId = 0L

    private val myInfoViewModel by viewModels<UserInfoViewModel>()

    private lateinit var activityMyInfoPadBinding: ActivityMyInfoPadBinding
    private lateinit var activityMyInfoBinding: ActivityMyInfoBinding
    /**
     * Holds the latest profile from the observer. Follow and unfollow handlers change its counts
     * in place and re-render from it, so the counts on screen can move ahead of the server until
     * the next onResume fetch replaces the object.
     */
    private var userProfileInfo: UserProfile? = null

    /**
     * These view fields are filled by getContentView from whichever binding was inflated. Any
     * field read before getContentView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var ivBack : BaseBackTitle2View
    private lateinit var imgHead : ImageView
    private lateinit var userName: TextView
    private lateinit var userIdView: TextView
    private lateinit var copyUserId: View
    private lateinit var userFollow: View
    private lateinit var userFollower: View
    private lateinit var userFollowCount: TextView
    private lateinit var userFollowerCount: TextView
    private lateinit var addFriends : View
    private lateinit var addOrFollowFriendsTV : TextView
    private lateinit var addOrFollowFriendsIV : ImageView
    private lateinit var shareInfo : View
    private lateinit var tvLearnTime : View
    private lateinit var tvOverView : View
    private lateinit var moreFriendsIV : View
    private lateinit var accountPoint : View
    private lateinit var curPoint : View
    private lateinit var accountTotalMinutes : TextView
    private lateinit var curTotalMinutes : TextView
    private lateinit var tvAccountWho : TextView
    private lateinit var tvCurWho : TextView
    private lateinit var moreFriendsTV : View
    private lateinit var overViewContainer : View
    private lateinit var noRecommendPic : View
    private lateinit var learnLineContainer : View
    private lateinit var rvFriendsRecommend : RecyclerView
    private lateinit var searchRV : RecyclerView
    private lateinit var flContainer : FrameLayout
    private lateinit var userReport : View
    private lateinit var weeklyLineChartView: WeeklyLineChartView
    private lateinit var searchNoDataTips: View
    private lateinit var searchNoDataShareBtn : View
    private lateinit var changeNameView : HomeChangeNameView
    private lateinit var userSetInvisible : View

    /**
     * isUserSelf is true when the profile belongs to the signed-in account. isFans records which
     * list was last requested (fans when true, follows when false), and the list observer reads it
     * to title the panel. hasFollow is whether the account follows the shown user, and it is
     * toggled locally.
     */
    private var isUserSelf = false
    private var isFans = false
    private var hasFollow = false

    /**
     * When followOrFansAdapter is non-null, a follow or fans panel is open. The list observer then
     * appends the next page to it instead of building a new panel.
     */
    private var followOrFansAdapter: BaseUserListAdapter? = null
    private var homeRecommendAdapter: RecommendFriendsAdapter? = null
    /**
     * Null means the data has not arrived yet, so a tab click triggers a fetch instead of
     * rendering.
     */
    private var userStudyInfo: StudyStats? = null
    private var userLearnData: TrendPanel? = null

    /**
     * Returns silently until the profile has loaded, because the copied id comes from the cached
     * profile, not from userId.
     */
    private fun copyUserId() {
        val profile = userProfileInfo ?: return
        BuriedPointReporter.copyUserID()
        ClipboardUtil.copyText(this, profile.id.toString())
        ToastUtil.showLENGTH_LONG(R.string.copy_text_success)
    }
    /**
     * Label passed to the click reporting in setFollowOrCancelStatus. Each caller sets it just
     * before that call, so it always reflects the most recent action.
     */
    private var followSource = ""

    /**
     * Both branches must assign the same set of fields. A field assigned in only one branch would
     * throw on first use on that device type. Only the binding of the chosen branch is
     * initialized, so the other lateinit binding must never be read.
     */
    override fun getContentView(): View {
        return if (isPad()) {
            activityMyInfoPadBinding = ActivityMyInfoPadBinding.inflate(layoutInflater)

            ivBack = activityMyInfoPadBinding.back
            imgHead = activityMyInfoPadBinding.imgHead
            userName = activityMyInfoPadBinding.tvUserName
            changeNameView = activityMyInfoPadBinding.changeNameRoot
            userIdView = activityMyInfoPadBinding.tvUserId
            copyUserId = activityMyInfoPadBinding.ivCopyUserId
            userFollow = activityMyInfoPadBinding.tvUserFollow
            userFollower = activityMyInfoPadBinding.tvUserFollower
            userFollowCount = activityMyInfoPadBinding.tvUserFollowCount
            userFollowerCount = activityMyInfoPadBinding.tvUserFollowerCount
            addFriends = activityMyInfoPadBinding.llAddFriends
            addOrFollowFriendsTV = activityMyInfoPadBinding.tvAddOrFollowFriends
            addOrFollowFriendsIV = activityMyInfoPadBinding.ivFollowBtn
            shareInfo = activityMyInfoPadBinding.ivShare
            moreFriendsIV = activityMyInfoPadBinding.ivRecomFriendMore
            moreFriendsTV = activityMyInfoPadBinding.tvRecomFriend
            rvFriendsRecommend = activityMyInfoPadBinding.rvRecomView
            curTotalMinutes = activityMyInfoPadBinding.tvCurTotalMinutes
            tvCurWho = activityMyInfoPadBinding.tvCurWho
            accountTotalMinutes = activityMyInfoPadBinding.tvAccountTotalMinutes
            tvAccountWho = activityMyInfoPadBinding.tvAccountWho
            curPoint = activityMyInfoPadBinding.vCurPoint
            accountPoint = activityMyInfoPadBinding.vAccountPoint
            learnLineContainer = activityMyInfoPadBinding.clLearnTotalContainer
            overViewContainer = activityMyInfoPadBinding.svOverViewContainer
            weeklyLineChartView = activityMyInfoPadBinding.weeklyChatView
            tvLearnTime = activityMyInfoPadBinding.tvLearnTime
            tvOverView = activityMyInfoPadBinding.tvOverview
            flContainer = activityMyInfoPadBinding.flContainer
            userReport = activityMyInfoPadBinding.ivReport
            noRecommendPic = activityMyInfoPadBinding.ivNoRecommendPic
            userSetInvisible = activityMyInfoPadBinding.tvUserSetInvisible

            activityMyInfoPadBinding.root
        } else {
            activityMyInfoBinding = ActivityMyInfoBinding.inflate(layoutInflater)

            ivBack = activityMyInfoBinding.back
            imgHead = activityMyInfoBinding.imgHead
            userName = activityMyInfoBinding.tvUserName
            changeNameView = activityMyInfoBinding.changeNameRoot
            userIdView = activityMyInfoBinding.tvUserId
            copyUserId = activityMyInfoBinding.ivCopyUserId
            userFollow = activityMyInfoBinding.tvUserFollow
            userFollower = activityMyInfoBinding.tvUserFollower
            userFollowCount = activityMyInfoBinding.tvUserFollowCount
            userFollowerCount = activityMyInfoBinding.tvUserFollowerCount
            addFriends = activityMyInfoBinding.llAddFriends
            addOrFollowFriendsTV = activityMyInfoBinding.tvAddOrFollowFriends
            addOrFollowFriendsIV = activityMyInfoBinding.ivFollowBtn
            shareInfo = activityMyInfoBinding.ivShare
            moreFriendsIV = activityMyInfoBinding.ivRecomFriendMore
            rvFriendsRecommend = activityMyInfoBinding.rvRecomView
            moreFriendsTV = activityMyInfoBinding.tvRecomFriend
            curTotalMinutes = activityMyInfoBinding.tvCurTotalMinutes
            tvCurWho = activityMyInfoBinding.tvCurWho
            accountTotalMinutes = activityMyInfoBinding.tvAccountTotalMinutes
            tvAccountWho = activityMyInfoBinding.tvAccountWho
            curPoint = activityMyInfoBinding.vCurPoint
            accountPoint = activityMyInfoBinding.vAccountPoint
            weeklyLineChartView = activityMyInfoBinding.weeklyChatView
            tvLearnTime = activityMyInfoBinding.tvLearnTime
            tvOverView = activityMyInfoBinding.tvOverview
            learnLineContainer = activityMyInfoBinding.clLearnTotalContainer
            overViewContainer = activityMyInfoBinding.svOverViewContainer
            flContainer = activityMyInfoBinding.flContainer
            userReport = activityMyInfoBinding.ivReport
            noRecommendPic = activityMyInfoBinding.ivNoRecommendPic
            userSetInvisible = activityMyInfoBinding.tvUserSetInvisible

            activityMyInfoBinding.root
        }
    }

    /**
     * If there is no bundle, userId stays 0, and isUserSelf is then true only when the account id
     * is also 0. The trend request is made once here, while the profile and recommendations are
     * fetched in onResume. registerListeners reads isUserSelf, so it expects this method to have
     * run first.
     */
    override fun initData(): Boolean {
        accountUserId = AccountImpl.instance().getUserId()
        val bundle = bundle
        if (bundle != null) {
            userId = bundle.getLong("activity_extra_params_key")
            myInfoViewModel.userId = userId
        }
        myInfoViewModel.accountUserId = accountUserId
        isUserSelf = accountUserId == userId

        myInfoViewModel.getUserTrendData(userId)
        XCProgressHUD.showProgressHUB(this)
        return true
    }

    /**
     * Runs every time the page becomes visible again, so the profile counts and the recommendation
     * list are refetched after the user returns from another screen. The cached profile is
     * replaced when the result arrives.
     */
    override fun onResume() {
        super.onResume()
        myInfoViewModel.getUserProfile(userId,this)
        myInfoViewModel.getUserRecommend(userId,isPad())
        BuriedPointReporter.showUserInfoActivity()
    }

    /**
     * Besides wiring clicks, this registers every LiveData observer with the activity as owner.
     * Results from requests made anywhere in the class are therefore rendered here.
     */
    @SuppressLint("SetTextI18n")
    override fun registerListeners() {
        super.registerListeners()
        BuriedPointReporter.clickLearnData()

        ivBack.getIvBack().setSafeOnClickListener {
            finish()
        }
        // Only the signed-in user can change the avatar. For anyone else the click is ignored.
        imgHead.setSafeOnClickListener {
            if (isUserSelf) {
                myInfoViewModel.changeAvatar(this,imgHead)
            }
        }

        // On your own page the report icon is removed and the action button reads as "add
        // friends". On another user's page the UID and copy icon are hidden with invisibleView, so
        // they still take up their layout space.
        if (isUserSelf) {
            userReport.goneView()
            addOrFollowFriendsTV.text = getText(R.string.my_info_add_friends)
        }else{
            userIdView.invisibleView()
            copyUserId.invisibleView()
        }

        // The learning-time tab starts selected, matching the chart container that is visible by
        // default.
        tvLearnTime.isSelected = true
        // Switches to the chart tab. If data is cached it is rendered directly, honouring the
        // owner's visibility flag. If userLearnData is null it is requested again, and the trend
        // observer renders it when it arrives.
        tvLearnTime.setSafeOnClickListener {
            BuriedPointReporter.clickLearnData()
            tvLearnTime.isSelected = true
            tvOverView.isSelected = false

            learnLineContainer.showView()
            overViewContainer.goneView()
            if (userLearnData == null) {
                myInfoViewModel.getUserTrendData(userId)
            } else {
                if (userLearnData!!.visible) {
                    userSetInvisible.goneView()
                    setTrendDataView(userLearnData!!)
                } else {
                    userSetInvisible.showView()
                }
            }
        }

        // Mirrors the chart tab for the overview. The statistics are fetched only on the first
        // switch; after that the cached userStudyInfo is reused until the activity is recreated.
        tvOverView.setSafeOnClickListener {
            BuriedPointReporter.clickOverView()
            tvLearnTime.isSelected = false
            tvOverView.isSelected = true

            learnLineContainer.goneView()
            overViewContainer.showView()

            if (userStudyInfo == null) {
                myInfoViewModel.getUserStatistics(userId)
            } else {
                if (userStudyInfo!!.visible) {
                    userSetInvisible.goneView()
                    setOverViewData()
                } else {
                    userSetInvisible.showView()
                }
            }
        }

        // Nickname editing is offered only on your own page. The panel's callback passes its
        // entered text to changeName, which validates it and closes the panel on success.
        userName?.setSafeOnClickListener {
            if (isUserSelf) {
                changeNameView?.show {
                    changeName(changeNameView?.etName!!)
                }
            }
        }
        // The copy icon and the UID label both lead to the same copy action.
        copyUserId?.setSafeOnClickListener {
            copyUserId()
        }
        userIdView?.setSafeOnClickListener {
            copyUserId()
        }

        //==========================  基础信息观察 =======================================

        myInfoViewModel.userProfileLiveData.observe(this) {
            // Caches the profile and fills the header. Follow state is read from the profile only
            // when viewing someone else, because the follow button acts as "add friends" on your
            // own page. The chart legend name is refreshed here as well.
            userProfileInfo = it
            GlideImageHelper.loadRoundHeadPic(this, it.avatar ,imgHead)
            userName.text = it.name
            userIdView.text = "UID: ${it.id}"
            userFollowCount.text = it.followCount.toString()
            userFollowerCount.text = it.fansCount.toString()
            if (!isUserSelf) {
                hasFollow = it.getHasFollow()
                setFollowStatus()
            }
            tvCurWho.text = userProfileInfo?.name
        }
        // The same button has two roles. On your own page it opens the search panel. On another
        // page it requests the opposite of the current follow state, marking the request as a
        // change to the shown user's follow.
        addFriends?.setSafeOnClickListener {
            if (isUserSelf) {
                BuriedPointReporter.clickUserInfoAddFriends()
                showAddFriendsLayout()
            } else {
                followSource = "他人个人介绍"
                setFollowOrCancelStatus(userId,!hasFollow,true)
            }
        }
        // Each emission flips hasFollow rather than reading a state from the result, so the
        // displayed state stays correct only if exactly one emission arrives per request.
        myInfoViewModel.followOrCancelLiveData.observe(this) {

            hasFollow = !hasFollow

            // On your own page the change is applied to your follow count. For example, with
            // followCount 10 and hasFollow becoming true, the label shows 11.
            if (isUserSelf) {
                if (hasFollow) {
                    userProfileInfo!!.followCount += 1
                } else {
                    userProfileInfo!!.followCount -= 1
                }
                userFollowCount.text = userProfileInfo!!.followCount.toString()
            } else {
                // On another user's page the change is applied to that user's fan count instead.
                // The null check covers a result that arrives before the profile has loaded.
                if (userProfileInfo != null) {
                    if (hasFollow) {
                        userProfileInfo!!.fansCount += 1
                    } else {
                        userProfileInfo!!.fansCount -= 1
                    }
                    userFollowerCount.text = userProfileInfo!!.fansCount.toString()
                }
            }
            setFollowStatus()
        }
        // The label and the number open the same list. The fans pair and the follows pair differ
        // only in the isFans flag they set.
        userFollower.setSafeOnClickListener {
            showFansLayout()
        }
        userFollowerCount.setSafeOnClickListener {
            showFansLayout()
        }
        userFollow.setSafeOnClickListener {
            showFollowLayout()
        }
        userFollowCount.setSafeOnClickListener {
            showFollowLayout()
        }

        // Opens the expanded recommendation panel, which shows only when the view model allows
        // more recommendations.
        moreFriendsIV?.setSafeOnClickListener {
            showRecommendFriends()
        }

        //==========================  用户统计数据观察 ====================================

        myInfoViewModel.userStudyInfoLiveData.observe(this) {
            // Renders the overview only when the owner allows it. Otherwise the "hidden by user"
            // notice is shown and the overview container is left as it was.
            userStudyInfo = it
            if (userStudyInfo!!.visible) {
                userSetInvisible.goneView()
                setOverViewData()
            } else {
                userSetInvisible.showView()
            }
        }

        // Only requests the report reasons here. The panel itself is built by the report-config
        // observer at the end of this method.
        userReport?.setSafeOnClickListener {
            BuriedPointReporter.clickUserInfoReport()
            myInfoViewModel.getReportConfig()
        }
        //学习数据
        myInfoViewModel.userTrendDataLiveData.observe(this) {
            // Caches and renders the trend panel. setTrendDataView handles the visibility flag
            // itself, so no check is needed here.
            userLearnData = it
            setTrendDataView(it!!)
        }

        //==========================  推荐好友 ========================================

        myInfoViewModel.userRecommendListLiveData.observe(this) {
            // A new adapter is built on every non-empty emission, and onResume triggers one each
            // time. The inline list is therefore rebuilt rather than patched, and the "more" arrow
            // follows showMoreRecommend each time.
            if (it != null && it.isNotEmpty()){
                if (myInfoViewModel.showMoreRecommend()) {
                    moreFriendsIV.visibility = View.VISIBLE
                } else {
                    moreFriendsIV.visibility = View.GONE
                }
                homeRecommendAdapter = RecommendFriendsAdapter(it.toMutableList(),
                    action = { userSelf, item ->
                        if (isUserSelf && userProfileInfo != null) {
                            if (userSelf) {
                                userProfileInfo!!.followCount += 1
                            } else {
                                userProfileInfo!!.followCount -= 1
                            }
                            userFollowCount.text = userProfileInfo!!.followCount.toString()
                        }
                        followSource = "好友推荐"
                        setFollowOrCancelStatus(item.id,userSelf,false)
                    },
                    itemClickListener = { item, p, _ ->
                        myInfoViewModel.userRecommendRemove(item.id)
                        BuriedPointReporter.clickRemoveRecommendFriend()

                        myInfoViewModel.notifySpecItemRemove(item.id)
                        if (p == 0) {
                            noRecommendPic?.showView()
                            moreFriendsIV?.invisibleView()
                        }
                    },
                    closeLayout = {
                    hideFloatLayerLayout()
                    })
                // the recommend list sits inside the page, so it does not scroll by itself
                val layoutManager = object : LinearLayoutManager(this@UserInfoActivity) {
                    // Returning false lets the outer page handle the scroll gesture, so the list
                    // shows at its full height.
                    override fun canScrollVertically(): Boolean = false
                }
                rvFriendsRecommend.layoutManager = layoutManager
                rvFriendsRecommend.adapter = homeRecommendAdapter
            } else {
                noRecommendPic?.showView()
                moreFriendsIV?.invisibleView()
            }
        }

        //==========================  关注和粉丝列表 ======================================

        myInfoViewModel.userFollowListLiveData?.observe(this) {
            // Dismisses the HUD shown by showFansLayout or showFollowLayout. If the owner has
            // hidden the list, only a toast is shown and no panel opens.
            XCProgressHUD.dismiss(this)
            val pagedResult = it
            val isVisible: Boolean = pagedResult.visible
            if (isVisible) {
                val data = pagedResult.list
                // The first page builds the panel. Later pages, which arrive while
                // followOrFansAdapter is set, are appended through addData.
                if (followOrFansAdapter == null) {
                    val view = LayoutInflater.from(this).inflate(if (isPad()) R.layout.my_info_fans_layout_pad else R.layout.my_info_fans_layout, null)
                    // The empty listener on the panel root consumes taps, so taps inside the panel
                    // do not reach flContainer's dismiss listener.
                    view.findViewById<View>(R.id.root).setOnClickListener {  }
                    val tvCancel: View = view.findViewById<View>(R.id.tv_cancel)
                    tvCancel.setSafeOnClickListener {
                        hideFloatLayerLayout()
                    }
                    val tvFollowTxt: TextView = view.findViewById(R.id.tv_follow_txt)
                    tvFollowTxt.text = if (isFans) getText(R.string.my_info_follower) else getText(R.string.my_info_follow)
                    if (data != null && data.isNotEmpty()) {
                        val refreshLayout =
                            view.findViewById<SmartRefreshLayout>(R.id.refresh_view)
                        refreshLayout.setEnableRefresh(false)
                        refreshLayout.setEnableLoadMore(true)
                        // Pull-to-refresh is disabled and only load-more is enabled. Load-more
                        // asks the view model for the next page, whose offset hideFloatLayerLayout
                        // resets to 0. The footer is finished right away, and new rows appear when
                        // the observer appends them.
                        refreshLayout.setOnLoadMoreListener { refreshlayout ->
                            if (pagedResult.more) {
                                myInfoViewModel.getUserFollowList(userId,isFans)
                            } else {
                                ToastUtil.showLENGTH_SHORT(R.string.no_data)
                            }
                            refreshlayout.finishLoadMore()
                        }
                        val followOrFansRecycleView = view.findViewById<RecyclerView>(R.id.recycler_view)
                        followOrFansAdapter = BaseUserListAdapter(
                            data.toMutableList(),
                            action = { userSelf, userInfo ->
                                if (isUserSelf && userProfileInfo != null) {
                                    if (userSelf) {
                                        userProfileInfo!!.followCount += 1
                                    } else {
                                        userProfileInfo!!.followCount -= 1
                                    }
                                    userFollowCount.text = userProfileInfo!!.followCount.toString()
                                }
                                followSource = if (!isUserSelf) {
                                    if (isFans) "他人关注者" else "他人关注"
                                } else {
                                    "关注者"
                                }
                                setFollowOrCancelStatus(userInfo.id,userSelf,false)
                            },
                            closeLayout = {
                                hideFloatLayerLayout()
                            }
                        )
                        followOrFansRecycleView.adapter = followOrFansAdapter
                        followOrFansRecycleView.layoutManager = LinearLayoutManager(this)
                    } else {
                        // There are four empty states. Your own fans shows a text only. Your own
                        // follows adds a button that swaps this panel for the search panel.
                        // Another user's fans offers a follow button. Another user's follows shows
                        // a text only.
                        val tvNoFollow: TextView = view.findViewById(R.id.tv_no_follow)
                        if (isUserSelf) {
                            if (isFans) {
                                tvNoFollow.text = getText(R.string.my_info_user_self_no_fans)
                                tvNoFollow.showView()
                            } else {
                                tvNoFollow.showView()
                                val addFollowOrFansView = view.findViewById<View>(R.id.ll_add_follow_or_fans)
                                addFollowOrFansView.showView()
                                addFollowOrFansView.setSafeOnClickListener {
                                    // Clears this panel before adding the search panel, so
                                    // flContainer holds only one panel at a time.
                                    flContainer.removeAllViews()
                                    showAddFriendsLayout()
                                }
                            }
                        } else {
                            if (isFans) {
                                tvNoFollow.text = getText(R.string.my_info_user_no_fans)
                                tvNoFollow.showView()
                                val addFollowOrFansView = view.findViewById<View>(R.id.ll_add_follow_or_fans)
                                addFollowOrFansView.isSelected = false
                                view.findViewById<View>(R.id.iv_follow_btn)
                                val tvAddOrFollowFans: TextView = view.findViewById(R.id.tv_add_or_follow_friends)
                                tvAddOrFollowFans.text = getText(R.string.my_info_follow)
                                addFollowOrFansView.showView()
                                addFollowOrFansView.setSafeOnClickListener {
                                    // This path calls the view model directly and skips click
                                    // reporting. The button's selected state serves as the follow
                                    // flag. The header button and the fan count are updated
                                    // locally, in the same way as the followOrCancel observer.
                                    myInfoViewModel.followOrCancel(userId,!addFollowOrFansView.isSelected,false)
                                    hasFollow = !addFollowOrFansView.isSelected
                                    addFollowOrFansView.isSelected = hasFollow
                                    setFollowStatus()
                                    if (userProfileInfo != null) {
                                        if (hasFollow) {
                                            userProfileInfo!!.fansCount += 1
                                        } else {
                                            userProfileInfo!!.fansCount -= 1
                                        }
                                        userFollowerCount.text = userProfileInfo!!.fansCount.toString()
                                    }
                                }
                            } else {
                                tvNoFollow.text = getText(R.string.my_info_user_no_follow)
                                tvNoFollow.showView()
                            }
                        }
                    }
                    // Tapping the dimmed backdrop outside the panel closes it.
                    flContainer.setOnClickListener {
                        hideFloatLayerLayout()
                    }
                    flContainer.addView(view)
                    flContainer.showView()
                } else if (data != null) {
                    followOrFansAdapter?.addData(data)
                }
            } else {
                ToastUtil.showLENGTH_SHORT(getText(R.string.my_info_set_unvisibile))
            }
        }

        //==========================  搜索 ===========================================

        myInfoViewModel.userSearchLiveData?.observe(this) {
            // Needs showAddFriendsLayout to have assigned searchRV and searchNoDataTips first. A
            // null result or an empty list shows the no-data tip. Otherwise a new adapter replaces
            // the previous results.
            val data = it
            if (data == null || data.list.isNullOrEmpty()){
                searchNoDataTips?.showView()
                searchRV?.goneView()
            }else {
                searchNoDataTips?.goneView()
                searchRV?.showView()

                searchRV.adapter = BaseUserListAdapter(data.list!!.toMutableList(),
                    action = { userSelf, userInfo ->
                        if (isUserSelf && userProfileInfo != null) {
                            if (userSelf) {
                                userProfileInfo!!.followCount += 1
                            } else {
                                userProfileInfo!!.followCount -= 1
                            }
                            userFollowCount.text = userProfileInfo!!.followCount.toString()
                        }
                        followSource = "添加好友"
                        setFollowOrCancelStatus(userInfo.id,userSelf,false)
                    },
                    closeLayout = {
                        hideFloatLayerLayout()
                    }
                )
                searchRV.layoutManager = LinearLayoutManager(this)
            }
        }

        //==========================  用户举报配置 ======================================

        myInfoViewModel.userReportConfigLiveData.observe(this) {
            // Builds the reason panel only when the config has reasons, so an empty config does
            // nothing visible. reasonTxt is captured by the adapter callback and holds the last
            // selection. Confirm needs a non-empty selection before it moves to the confirmation
            // panel.
            val rbmReportRequest = it
            if (!rbmReportRequest.reasonList.isNullOrEmpty()) {
                var reasonTxt = ""
                val view = LayoutInflater.from(this).inflate(if (isPad()) R.layout.my_info_report_reason_layout_pad else R.layout.my_info_report_reason_layout, null)
                val tvCancel: View = view.findViewById<View>(R.id.tv_cancel)
                tvCancel.setSafeOnClickListener {
                    hideFloatLayerLayout()
                }
                val tvReportContent: RecyclerView = view.findViewById(R.id.tv_report_content)
                val rbmReportReasonAdapter =
                    ReportReasonAdapter(rbmReportRequest.reasonList!!,getReason = {
                        reasonTxt = it
                    })
                tvReportContent.adapter = rbmReportReasonAdapter
                val tvConfirm: View = view.findViewById<View>(R.id.tv_confirm)
                tvConfirm.setSafeOnClickListener {
                    if (!TextUtils.isEmpty(reasonTxt)) {
                        showConfirmReportLayout(reasonTxt)
                    } else {
                        ToastUtil.showLENGTH_SHORT("请至少选择一条原因")
                    }
                }
                tvReportContent.layoutManager = LinearLayoutManager(this)
                flContainer.setOnClickListener {
                    hideFloatLayerLayout()
                }
                flContainer.addView(view)
                flContainer.showView()
            }
        }
    }

    /**
     * isFans must be set before the request, because the list observer reads it when titling the
     * panel and choosing the empty state.
     */
    private fun showFansLayout() {
        BuriedPointReporter.clickUserInfoFansCount()
        XCProgressHUD.showProgressHUB(this)
        isFans = true
        myInfoViewModel.getUserFollowList(userId,isFans)
    }

    private fun showFollowLayout() {
        BuriedPointReporter.clickUserInfoFollowCount()
        XCProgressHUD.showProgressHUB(this)
        isFans = false
        myInfoViewModel.getUserFollowList(userId,isFans)
    }

    /**
     * Reports the click using the current followSource, then forwards the request. Callers must
     * set followSource first. isSelf is true only for the header follow button, which tells the
     * view model that the change concerns the shown user.
     */
    private fun setFollowOrCancelStatus(id: Long,isFollow:Boolean,isSelf:Boolean){
        if (isFollow) {
            BuriedPointReporter.clickUserInfoFollow(followSource)
        } else {
            BuriedPointReporter.clickUserInfoUnFollow(followSource)
        }
        myInfoViewModel.followOrCancel(id,isFollow,isSelf)
    }

    /**
     * Keeps the selected state of the icon, the label and the container in step with hasFollow, so
     * their selector drawables agree. It also sets the label text for either state.
     */
    private fun setFollowStatus(){
        addOrFollowFriendsIV.isSelected = hasFollow
        addOrFollowFriendsTV.isSelected = hasFollow
        addFriends.isSelected = hasFollow
        addOrFollowFriendsTV.text = getText(if (hasFollow) R.string.my_info_has_follow else R.string.my_info_follow)
    }

    /**
     * Rebuilds the overview on each call. The layout depends on two Constants flags and the
     * win-day count. For example, with both flags true and personalWinDayCount 3, the "has
     * personal win" layout is used; with a count of 0, the zero layout; with either flag false,
     * the layout without the win figure. Views are looked up as nullable because each layout
     * includes only some of them.
     */
    private fun setOverViewData(){
        if (userStudyInfo == null) {
            return
        }
        val group = overViewContainer as? ViewGroup ?: return
        group.removeAllViews()
        val res = if (Constants.personalWinState && Constants.showPersonalWinState) {
            if (userStudyInfo!!.personalWinDayCount > 0) if (isPad()) R.layout.my_info_has_personal_win_pad else R.layout.my_info_has_personal_win else if (isPad()) R.layout.my_info_personal_win_zero_pad else R.layout.my_info_personal_win_zero
        }else{
            if (isPad()) R.layout.my_info_not_has_personal_win_pad else R.layout.my_info_not_has_personal_win
        }
        val view = LayoutInflater.from(this).inflate(res,group,false)
        group.addView(view)

        val tvUserLevel = view.findViewById<TextView?>(R.id.tv_user_level)
        val tvReadingDays = view.findViewById<TextView?>(R.id.tv_reading_days)
        val tvReadingDaysUnit = view.findViewById<TextView?>(R.id.tv_reading_days_unit)
        val tvMrdHours = view.findViewById<TextView?>(R.id.tv_mrd_hours)
        val tvMrdHoursUnit = view.findViewById<TextView?>(R.id.tv_mrd_hours_unit)
        val tvBookCount = view.findViewById<TextView?>(R.id.tv_book_count)
        val tvBookCountUnit = view.findViewById<TextView?>(R.id.tv_book_count_unit)
        val tvReadingVolume = view.findViewById<TextView?>(R.id.tv_reading_volume)
        val tvReadingVolumeUnit = view.findViewById<TextView?>(R.id.tv_reading_volume_unit)
        val tvJoinTime = view.findViewById<TextView?>(R.id.tv_join_time)
        val tvPersonalWinDayCount = view.findViewById<TextView?>(R.id.tv_personal_win)

        // Level 0 means the user is unrated. It shows an unrated text in a smaller font (18 on
        // pad, 14 on phone) instead of "L" plus the number.
        if (userStudyInfo!!.level == 0) {
            tvUserLevel?.textSize = if (isPad()) 18F else 14F
            tvUserLevel?.text = "暂未定级"
        }else{
            tvUserLevel?.text = "L${userStudyInfo?.level}"
        }
        // Each figure is split into a formatted number and a unit from DateUtils. A count word for
        // days, books or words is then added to the unit.
        tvReadingDays?.text = DateUtils.getNumFormat(userStudyInfo?.readDayCount!!)
        tvReadingDaysUnit?.text = "${DateUtils.getNumUnit(userStudyInfo?.readDayCount!!)}天"
        tvMrdHours?.text = DateUtils.getLearnTime(userStudyInfo?.practiceTime!!)
        tvMrdHoursUnit?.text = DateUtils.getLearnTimeUnit(userStudyInfo?.practiceTime!!)
        tvBookCount?.text = DateUtils.getNumFormat(userStudyInfo?.readBookCount!!)
        tvBookCountUnit?.text = "${DateUtils.getNumUnit(userStudyInfo?.readBookCount!!)}本"
        tvReadingVolume?.text = DateUtils.getNumFormat(userStudyInfo?.readWordCount!!)
        tvReadingVolumeUnit?.text = "${DateUtils.getNumUnit(userStudyInfo?.readWordCount!!)}词"
        // joinTime is in seconds and is converted to milliseconds before formatting.
        tvJoinTime?.text = DateUtils.getTimeStr4(DateUtils.secondsToMills(userStudyInfo?.joinTime!!))
        tvPersonalWinDayCount?.text = DateUtils.getNumFormat(userStudyInfo?.personalWinDayCount!!)
    }

    /**
     * Hidden data shows the notice and leaves the chart as it was. The series whose name equals
     * the account's id string becomes the account line, and every other series becomes the viewed
     * user's line. For example, with accountUserId 42, a series named "42" is drawn as the account
     * line. On your own page the account line uses the highlight colour; otherwise it is drawn
     * grey.
     */
    private fun setTrendDataView(trendPanel: TrendPanel) {
        if (!trendPanel.visible) {
            userSetInvisible.showView()
            return
        } else {
            userSetInvisible.goneView()
        }
        // A missing trendData or series ends rendering quietly, after the visibility notice has
        // already been updated.
        val trendData = trendPanel.trendData ?: return
        trendData.xAxis?.let { weeklyLineChartView.setDateLabelsFromYmdList(it) }
        val series = trendData.series ?: return
        for (s in series) {
            if (s == null) continue
            if (accountUserId.toString() == s.name) {
                s.data?.let {
                    val color = if (isUserSelf) "#FFC200" else "#D5D5D5"
                    weeklyLineChartView.setAccountUserData(
                        it,
                        Color.parseColor(color)
                    )
                }
                accountTotalMinutes.text = (s.total).toString() + "分钟"
            } else {
                s.data?.let { weeklyLineChartView.setCurUserData(it, Color.parseColor("#FFC200")) }
                curTotalMinutes.text = (s.total).toString() + "分钟"
            }
        }
        // On your own page only one series is meaningful, so the second legend is hidden and the
        // account legend takes the highlight colour. Otherwise both legends show, named from the
        // cached profile.
        if (isUserSelf) {
            curPoint.goneView()
            tvCurWho.goneView()
            curTotalMinutes.goneView()
            accountPoint.setBackgroundResource(R.drawable.bg_solid_circle_ffc200_radius_5)
            tvAccountWho.setTextColor(Color.parseColor("#ffc200"))
            accountTotalMinutes.setTextColor(Color.parseColor("#ffc200"))
        } else {
            curPoint.showView()
            tvCurWho.showView()
            curTotalMinutes.showView()
            tvCurWho.text = userProfileInfo?.name
        }
    }

    /**
     * Clears whichever panel is open. Nulling followOrFansAdapter makes the next list result build
     * a fresh panel instead of appending, and resetting the offset makes paging start from the
     * first page.
     */
    private fun hideFloatLayerLayout(){
        flContainer?.removeAllViews()
        flContainer?.goneView()
        followOrFansAdapter = null
        myInfoViewModel.offset = 0
    }

    /**
     * Assigns searchRV and searchNoDataTips, which the search observer uses. The IME action is set
     * to search: a trimmed empty query shows a toast instead of searching, and in both cases the
     * keyboard is hidden. Returning true consumes the action, while any other action falls through
     * as unhandled.
     */
    private fun showAddFriendsLayout(){
        val view = LayoutInflater.from(this).inflate(if (isPad()) R.layout.my_info_search_layout_pad else R.layout.my_info_search_layout, null)

        view.findViewById<View>(R.id.root).setOnClickListener {  }
        view.findViewById<View>(R.id.tv_cancel).setSafeOnClickListener { hideFloatLayerLayout() }
        searchRV = view.findViewById(R.id.rv_search_view)
        searchNoDataTips = view.findViewById(R.id.tv_search_no_data)
        searchNoDataShareBtn = view.findViewById(R.id.tv_search_no_data_share)
        val etSearch = view.findViewById<EditText>(R.id.editText)
        val tvClear = view.findViewById<View>(R.id.clear_edit_text)
        tvClear.setSafeOnClickListener {
            etSearch.setText("")
        }
        etSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        etSearch.inputType = InputType.TYPE_CLASS_TEXT
        etSearch.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = etSearch.text.toString().trim()
                if (content.isNotEmpty()) {
                    myInfoViewModel.userSearch(content)
                } else {
                    ToastUtil.showLENGTH_SHORT("搜索内容不能为空")
                }
                DeviceUtils.hideSoftInput(this)
                return@setOnEditorActionListener true
            }
            false
        }
        flContainer.setOnClickListener { hideFloatLayerLayout() }
        flContainer.addView(view)
        flContainer.showView()
    }

    /**
     * Does nothing unless the view model allows more recommendations. Closing through Cancel or
     * the backdrop also refetches recommendations, so the inline list reflects follows and
     * removals made in the panel. Removing an item here also removes it from the inline adapter.
     */
    private fun showRecommendFriends(){
        BuriedPointReporter.clickRecommendMoreFriend()
        if (myInfoViewModel.showMoreRecommend()) {
            val view = LayoutInflater.from(this).inflate(if (isPad()) R.layout.my_info_recommend_friends_layout_pad else R.layout.my_info_recommend_friends_layout, null)
            view.findViewById<View>(R.id.root).setOnClickListener {  }
            view.findViewById<View>(R.id.tv_cancel).setSafeOnClickListener {
                hideFloatLayerLayout()
                myInfoViewModel.getUserRecommend(userId,isPad())
            }
            val rvExpandView = view.findViewById<RecyclerView>(R.id.rv_recommend_view)
            rvExpandView.adapter = RecommendFriendsAdapter(myInfoViewModel.slideMenuRecommendList,
                action = { userSelf, item ->
                    if (isUserSelf && userProfileInfo != null) {
                        if (userSelf) {
                            userProfileInfo!!.followCount += 1
                        } else {
                            userProfileInfo!!.followCount -= 1
                        }
                        userFollowCount.text = userProfileInfo!!.followCount.toString()
                    }
                    followSource = "好友推荐"
                    setFollowOrCancelStatus(item.id,userSelf,false)
                },
                itemClickListener = { item, p, _ ->
                    myInfoViewModel.userRecommendRemove(item.id)
                    BuriedPointReporter.clickRemoveRecommendFriend()
                    homeRecommendAdapter?.notifySpecItemRemove(item.id)
                },
                closeLayout = {
                    hideFloatLayerLayout()
                })
            rvExpandView.layoutManager = LinearLayoutManager(this)
            flContainer.setOnClickListener { hideFloatLayerLayout()
                myInfoViewModel.getUserRecommend(userId,isPad()) }
            flContainer.addView(view)
            flContainer.showView()
        }
    }

    /**
     * Replaces the reason panel with the confirmation panel in the same container, which is
     * already visible. The empty backdrop listener keeps taps outside from closing it, so only
     * Cancel or Confirm can. Confirm sends the report with the chosen reason and then closes the
     * panel.
     */
    private fun showConfirmReportLayout(reason:String){
        flContainer.removeAllViews()
        val view = LayoutInflater.from(this).inflate(if (isPad()) R.layout.my_info_confirm_report_pad else R.layout.my_info_confirm_report,null)
        view.findViewById<View>(R.id.tv_cancel).setSafeOnClickListener { hideFloatLayerLayout() }
        view.findViewById<View>(R.id.tv_confirm).setSafeOnClickListener {
            myInfoViewModel.reportUser(userId,reason)
            hideFloatLayerLayout()
        }
        flContainer.setOnClickListener {

        }
        flContainer.addView(view)
    }

    /**
     * Plays the reverse slide so closing the page mirrors the animation used in
     * startUserInfoActivity.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
    }
}
