/*
 * Builds the friendly winning-streak team screen: a left card of team members and empty slots, an
 * optional right card of incoming invitations, and overlay layers (invite list, user search,
 * delete confirmation) stacked onto rootView. Data comes from the view model, and both
 * friendWinningInfoLiveData and the getWinningFriendsList callback lead to handleInitData, which
 * rebuilds both cards from scratch. User actions go through changeWinningFriendStatus, and on
 * success they patch the adapters and leftInviteCount locally instead of reloading. Following
 * someone from search is the exception, since it refetches the streak info. The placeholder slots
 * in hasFriendAdapter are the capacity check used before inviting or accepting.
 */
package com.alvevel.yueduying.winning.fragment

import com.alvevel.business.isPad
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.parentcheck.ParentCheck
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.yueduying.winning.adapter.BeInvitedAdapter
import com.alvevel.yueduying.winning.adapter.FriendWinningAdapter
import com.alvevel.yueduying.winning.adapter.InviteUserAdapter
import com.alvevel.yueduying.winning.viewmodel.FriendlyWinningFragmentViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.obvalia.utils.DeviceUtils
import com.obvalia.utils.toast.ToastUtil
import app.binding.FriendlyWinningBinding
import app.data.PagedResult
import app.data.UserFollowItem
import com.alvevel.yueduying.adapter.BaseUserListAdapter
import app.winning.FriendWinningInfo
import app.winning.FriendWinningUser

/**
 * Owns every overlay it adds to rootView and removes each one itself through cancel buttons or
 * outside taps.
 */
class FriendlyWinningFragment : BaseFragment() {
    private val viewModel by viewModels<FriendlyWinningFragmentViewModel>()
    /**
     * Created once and reused for every delete request; its callback result decides whether the
     * delete confirmation is shown.
     */
    private val parentCheckDlg by lazy { ParentCheck() }
    private lateinit var viewBinding: FriendlyWinningBinding
    /**
     * Number of open team slots. showHasInviteLayout sets it to 5 minus the merged friend count,
     * an invite success lowers it by one, and a cancel or remove success raises it by one. For
     * example, 1 own invite plus 2 in progress gives 5 - 3 = 2.
     */
    var leftInviteCount = 0
    /**
     * Lazy, so the same adapter and its placeholders survive every handleInitData rebuild and are
     * simply attached to each newly inflated RecyclerView. Tapping "invite another friend" opens
     * the invite list from its first page.
     */
    private val hasFriendAdapter by lazy {
        FriendWinningAdapter(isPad(),
            clickInviteAnotherFriend = { requestWinningFriendsList(true) },
            // 点击删除好友按钮
            clickDelete = { friendWinningUser ->
                parentCheckDlg.showDlg(requireActivity(), true) {
                    // Only a result of 0 from the parent check goes on to the confirmation layer;
                    // any other result drops the request.
                    if (it == 0) {
                        showDeleteFriendConfirmLayout(friendWinningUser)
                    }
                }
            }
        )
    }
    /**
     * Also lazy and reused across rebuilds; it holds the incoming invitations shown in the right
     * card.
     */
    private val beInvitedAdapter by lazy {
        BeInvitedAdapter(isPad(),
            // 拒绝
            clickReject = {
                viewModel.changeWinningFriendStatus(it.uid,FriendlyWinningFragmentViewModel.FRIENDLY_WINNING_REMOVE,
                    object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
                        override fun onResponse(response: EmptyModel) {
                            // Removes the rejected inviter and, if none are left, clears and hides
                            // the right card.
                            handleBeInvitedResponse(it.uid)
                            // 已无剩余可邀请名额时，恢复左侧卡片的显示
                            if(leftInviteCount == 0 ){
                                tvSetting?.goneView()
                                tvInviteCount?.showView()
                                // Puts the left card back to the width handleInitData uses when
                                // there are no incoming invitations: 0.75 on pad, 0.6 otherwise,
                                // instead of 0.93.
                                updateCardWidthPercent(leftClCard,if(isPad()) 0.75f else 0.6f)
                            }
                        }
                    })
            },
            // 接受
            clickAccept = {
                if(hasFriendAdapter.hasAddPlaceholder()){
                    viewModel.changeWinningFriendStatus(it.uid, FriendlyWinningFragmentViewModel.FRIENDLY_WINNING_AGREE,
                        object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
                            override fun onResponse(response: EmptyModel) {
                                handleBeInvitedResponse(it.uid)
                                // Accepting fills a slot, so the settings button, hidden when the
                                // team is full, is shown again.
                                tvSetting?.showView()
                            }
                        })
                }else{
                    ToastUtil.showLENGTH_SHORT("已经和5个好友组队啦，点击设置可以调整哦")
                }

            })
    }
    /**
     * First page of followable users, loaded in registerListeners. handleInitData uses it only to
     * choose between the no-invite layout and the team layout when the team is empty.
     */
    private var userFollowList: PagedResult? = null
    /**
     * Lives as long as addFriendsLayout; clearAddFriendsLayout nulls both so the next opening
     * inflates fresh ones.
     */
    var winningFriendsAdapter: InviteUserAdapter? = null
    /**
     * Host for the overlay layers; each overlay is added and removed here independently of the
     * left and right card roots.
     */
    lateinit var rootView: FrameLayout
    /**
     * tvSetting, tvInviteCount and leftClCard point into the latest team layout and are replaced
     * on every rebuild. They stay null until showHasInviteLayout first runs, which is why callers
     * use safe calls.
     */
    var tvSetting: TextView? = null
    var tvInviteCount: TextView? = null
    var leftClCard: View? = null
    private lateinit var leftRootView: FrameLayout
    private lateinit var rightRootView: FrameLayout
    /**
     * Kept and reused across pages of the invite list until clearAddFriendsLayout drops it.
     */
    private var addFriendsLayout: View? = null
    private var searchFriendsLayout: View? = null
    /**
     * searchRV and searchNoDataTips are assigned only in showSearchFriendsLayout, so the
     * userSearchLiveData observer relies on the search layer having been shown before any result
     * arrives.
     */
    private lateinit var searchRV: RecyclerView
    private lateinit var searchNoDataTips: View
    private var friendWinningInfo: FriendWinningInfo? = null
    /**
     * True while a next-page request is in flight, so showAddFriendsLayout appends the page
     * instead of replacing the list.
     */
    private var isWinningFriendsLoadingMore :Boolean = false


    override fun createContentView(): View {
        // The binding's three containers are cached in fields because every later layout step adds
        // to or clears them.
        viewBinding = FriendlyWinningBinding.inflate(layoutInflater)
        leftRootView = viewBinding.leftRootView
        rightRootView = viewBinding.rightRootView
        rootView = viewBinding.rootView
        return viewBinding.root
    }

    override fun observeData() {
        // 单纯控制好友的两种状态的数据处理
        viewModel.friendWinningInfoLiveData.observe(viewLifecycleOwner) { friendWinningInfo ->
            this.friendWinningInfo = friendWinningInfo
            // Each info update redraws both cards using whatever userFollowList currently holds,
            // which may still be null.
            handleInitData()
        }
        // 添加好友
        viewModel.userSearchLiveData.observe(viewLifecycleOwner) { userSearch ->
            var handle = false
            userSearch?.let {
                if (!it.list.isNullOrEmpty()) {
                    handle = true
                    searchNoDataTips.goneView()
                    searchRV.showView()
                    // A mutable copy is handed to the adapter; a new adapter is built for every
                    // result instead of updating the old one.
                    val dataList = it.list!!.toMutableList()
                    searchRV.adapter = BaseUserListAdapter(
                        dataList,
                        action = { isFollow, userInfo ->
                            viewModel.changeWinningFriendStatus(userInfo.id,
                                if (isFollow) FriendlyWinningFragmentViewModel.FRIENDLY_WINNING_INVITE else FriendlyWinningFragmentViewModel.FRIENDLY_WINNING_REVERT_INVITE,
                                object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
                                    override fun onResponse(response: EmptyModel) {
                                        // Only a follow success refetches streak info, which in
                                        // turn triggers handleInitData; a revert success changes
                                        // nothing on screen.
                                        if (isFollow) {
                                            ToastUtil.showLENGTH_SHORT("已关注，好友回关后才能开启友情连胜")
                                            // 重新获取好友连胜信息
                                            viewModel.getFriendWinInfo()
                                        }
                                    }
                                })
                        }, closeLayout = null
                    )
                }
            }
            if (handle.not()) {
                searchNoDataTips.showView()
                searchRV.goneView()
            }
            // The layout manager is set after every result, including empty ones.
            searchRV.apply { layoutManager = LinearLayoutManager(requireActivity()) }
        }
    }

    override fun registerListeners() {
        super.registerListeners()
        // The info request and the first follow-list page run independently. Whichever finishes
        // first draws the screen, and the second finish redraws it with both pieces present.
        viewModel.getFriendWinInfo()
        viewModel.getWinningFriendsList {
            // Resets the view model's paging offset after this first page, so the invite list
            // opened later starts again from the top.
            viewModel.offset = 0
            userFollowList = it
            // 初始化好页面数据就显示出来
            handleInitData()
        }
    }

    /**
     * 初始化加载好友闯关信息
     */
    private fun handleInitData() {
        // Clearing both roots stops repeated calls from stacking layouts; the right card stays
        // hidden unless invitations are added back below.
        leftRootView.removeAllViews()
        rightRootView.removeAllViews()
        rightRootView.goneView()
        // 前端需要算一次数据我有多少人，他有多少
        val myInviteList = friendWinningInfo?.myInviteList ?: listOf()
        val progressList = friendWinningInfo?.progressList ?: listOf()
        val inviteList = friendWinningInfo?.inviteList ?: listOf()
        // 左侧卡片宽度占的百分比
        val percent = if (inviteList.isNotEmpty()) 0.93f else if (isPad()) 0.75f else 0.6f
        val allFriendList = ArrayList<FriendWinningUser>()
        // 合并所有好友
        allFriendList.addAll(myInviteList)
        allFriendList.addAll(progressList)
        allFriendList.addAll(inviteList)
        // An empty team falls back to the no-invite layout only when there is nothing to invite.
        // If the follow list has entries, the team layout is drawn with every slot empty.
        if (allFriendList.isEmpty()) {
            // 没有好友且没有可邀请的好友时，显示无邀请布局
            if (userFollowList == null || userFollowList?.list.isNullOrEmpty()) {
                showNoInviteLayout()
                return
            }
        }
        // 可选填补人数
        showHasInviteLayout(allFriendList, percent)
        // 处理别人邀请
        if (inviteList.isNotEmpty()) {
            // The remaining-count text gives way while the right card of invitations is visible.
            tvInviteCount?.goneView()
            showBeInvitedLayout(inviteList)
        }

    }

    /**
     * 请求可邀请的好友列表，isRefresh 为 false 时加载下一页
     */
    private fun requestWinningFriendsList(isRefresh: Boolean) {
        // A refresh restarts paging at 0; load-more keeps the offset the view model advanced.
        if (isRefresh) {
            viewModel.offset = 0
        }
        // Set before the request so that the response handler knows whether to append.
        isWinningFriendsLoadingMore = !isRefresh
        viewModel.getWinningFriendsList {
            // Null responses are ignored and no list is shown.
            it?.let { data -> showAddFriendsLayout(data) }
        }
    }

    private fun showAddFriendsLayout(data: PagedResult) {
        // Inflated once with no parent. A tap on its outer area clears the whole invite layer,
        // including the adapter and paging state.
        if (addFriendsLayout == null) {
            val layout = if (isPad()) com.palfish.reading.camp.R.layout.winning_friend_list_layout_pad
            else com.palfish.reading.camp.R.layout.winning_friend_list_layout
            addFriendsLayout = LayoutInflater.from(context).inflate(layout, null);
            addFriendsLayout?.setOnClickListener {
                clearAddFriendsLayout()
            }
            addFriendsLayout?.apply {
                val rv = findViewById<RecyclerView>(com.palfish.reading.camp.R.id.recycler_view)
                rv.layoutManager = LinearLayoutManager(requireContext())
                winningFriendsAdapter = createWinningFriendsAdapter(ArrayList())
                rv.adapter = winningFriendsAdapter
            }
        }
        // Added only when detached, since the same view is reused for every page and adding it
        // while it already has a parent would throw.
        if (addFriendsLayout?.parent == null) {
            rootView.addView(addFriendsLayout)
        }
        addFriendsLayout?.apply {
            val rv = findViewById<SmartRefreshLayout>(com.palfish.reading.camp.R.id.rv_search_view)
            rv.setEnableRefresh(false)
            // Refresh is disabled and load-more requests the next page. The listener is reset on
            // each call, which is harmless because it is the same action.
            rv.setOnLoadMoreListener { requestWinningFriendsList(false) }
            // Passing the flag makes the adapter append during load-more and replace on the first
            // page; the flag is then cleared.
            winningFriendsAdapter?.submitData(data.list ?: listOf(),isWinningFriendsLoadingMore)
            isWinningFriendsLoadingMore = false
            // The server's more flag decides whether load-more stays enabled; finishLoadMore ends
            // any pending footer animation.
            rv.setEnableLoadMore(data.more)
            rv.finishLoadMore()
        }
    }


    // 创建邀请好友列表的适配器
    private fun createWinningFriendsAdapter(inviteUserList: MutableList<UserFollowItem>) =
        InviteUserAdapter(inviteUserList) { isFollow, userInfo ->
            if(hasFriendAdapter.hasAddPlaceholder().not()){
                // 达到上限5个好友不允许邀请
                ToastUtil.showLENGTH_SHORT("最多邀请5个好友组队哦")
                return@InviteUserAdapter
            }
            viewModel.changeWinningFriendStatus(
                userInfo.id,
                FriendlyWinningFragmentViewModel.FRIENDLY_WINNING_INVITE,
                object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
                    override fun onResponse(response: EmptyModel) {
                        // 邀请成功，用该好友替换第一个占位
                        userInfo.followStatus = 1
                        hasFriendAdapter.replaceFirstPlaceholderWithUser(userInfo)
                        ToastUtil.showLENGTH_SHORT("邀请成功，等待好友接受组队！")
                        winningFriendsAdapter?.notifyDataSetChanged()
                        setTvInviteCountText(true)
                    }
                })
        }

    /**
     * 处理没人邀请本人，且没有添加的任何好友组队情况
     */
    private fun showNoInviteLayout() {
        val layout = if (isPad()) com.palfish.reading.camp.R.layout.fragment_friendly_winning_no_invite_pad
        else com.palfish.reading.camp.R.layout.fragment_friendly_winning_no_invite
        // Inflated with leftRootView for layout params but attached manually; its button opens the
        // search layer.
        val root = LayoutInflater.from(context).inflate(layout, leftRootView, false)
        root.findViewById<View>(com.palfish.reading.camp.R.id.btnAddFriend).setSafeOnClickListener {
            // 显示搜索页面
            showSearchFriendsLayout()
        }
        leftRootView.addView(root)
    }

    /**
     * 添加好友数据请求处理
     */
    private fun showSearchFriendsLayout() {
        val layout =
            if (isPad()) com.palfish.reading.camp.R.layout.winning_search_layout_pad else com.palfish.reading.camp.R.layout.winning_search_layout
        // A new search layer is inflated on each call, replacing the field, so searchRV and
        // searchNoDataTips always point at the newest one.
        searchFriendsLayout = LayoutInflater.from(context).inflate(layout, null)
        searchFriendsLayout?.apply {
            // The empty listener on the inner root consumes taps so they do not reach the outer
            // view's dismiss listener set below.
            findViewById<View>(com.palfish.reading.camp.R.id.root).setOnClickListener {
            }
            findViewById<View>(com.palfish.reading.camp.R.id.tv_cancel).setSafeOnClickListener {
                this@FriendlyWinningFragment.rootView.removeView(this@FriendlyWinningFragment.searchFriendsLayout)
            }
            searchRV = findViewById(com.palfish.reading.camp.R.id.rv_search_view)
            searchNoDataTips = findViewById(com.palfish.reading.camp.R.id.tv_search_no_data)

            var editText = findViewById<EditText>(com.palfish.reading.camp.R.id.editText)
            findViewById<View>(com.palfish.reading.camp.R.id.clear_edit_text)
                .setSafeOnClickListener {
                    editText.setText("")
                }
            editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
            editText.inputType = InputType.TYPE_CLASS_TEXT
            // Reacts only to the search action. A trimmed empty query gives a toast instead of a
            // request, the keyboard is hidden either way, and returning true consumes the action.
            editText.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val str = editText.text.toString().trim()
                    if (str.length > 0) {
                        viewModel.userSearch(str)
                    } else {
                        ToastUtil.showLENGTH_SHORT("搜索内容不能为空")
                    }
                    DeviceUtils.hideSoftInput(requireActivity())
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            // Tapping outside the inner root closes the search layer, the same as cancel.
            this.setOnClickListener {
                this@FriendlyWinningFragment.rootView.removeView(this@FriendlyWinningFragment.searchFriendsLayout)
            }
        }
        rootView.addView(searchFriendsLayout)
        rootView.showView()
    }

    /**
     * 处理有好友邀请的情况，可能别人邀请我，也有可能我邀请的别人，需要处理
     */
    private fun showHasInviteLayout(allFriendList: List<FriendWinningUser>, percent: Float) {
        val layout = if (isPad()) com.palfish.reading.camp.R.layout.fragment_friendly_winning_has_invite_pad
        else com.palfish.reading.camp.R.layout.fragment_friendly_winning_has_invite
        val root = LayoutInflater.from(context).inflate(layout, leftRootView, false)
        // Kept in a field so the reject handler can later change this card's width.
        leftClCard = root.findViewById<View>(com.palfish.reading.camp.R.id.clCard)
        updateCardWidthPercent(leftClCard, percent)
        tvSetting = root.findViewById<TextView>(com.palfish.reading.camp.R.id.tvSetting)
        tvSetting?.apply {
            setSafeOnClickListener {
                // Toggles edit mode: the selected state drives both the delete buttons in every
                // row and the button label.
                isSelected = !isSelected
                hasFriendAdapter.showDeleteBtn = isSelected
                hasFriendAdapter.notifyDataSetChanged()
                text = getString(
                    if (isSelected) com.palfish.reading.camp.R.string.finish else com.palfish.reading.camp.R.string.winning_friendly_setting)
            }
        }
        tvInviteCount = root.findViewById(com.palfish.reading.camp.R.id.tvInviteCount)
        root.findViewById<RecyclerView>(com.palfish.reading.camp.R.id.rvFriendWinningContent)
            .apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = hasFriendAdapter
            }
        // Items are submitted before the count is computed; the adapter decides how placeholders
        // fill the rest.
        hasFriendAdapter.submitFriendWinningUsers(allFriendList)
        leftRootView.addView(root);
        // 5 matches the limit in the invite toast. For example, with 4 merged friends one slot
        // remains, and with 5 the count is 0 and the settings button is hidden below.
        leftInviteCount = 5 - allFriendList.size
        tvInviteCount?.text = getString(
            com.palfish.reading.camp.R.string.winning_friendly_invite_friend_count,
            leftInviteCount
        )
        // 表示可选填补不可点击设置
        if (leftInviteCount == 0) {
            tvSetting?.goneView()
        }
    }

    /**
     * 服务端返回的朋友互动结果
     */
    private fun handleBeInvitedResponse(uid: Long) {
        // Shared by accept and reject: removes the handled inviter and tears down the right card
        // once it is empty.
        beInvitedAdapter.removeBeInvitedUser(uid)
        if (beInvitedAdapter.hasBeInvitedData().not()) {
            rightRootView.removeAllViews()
            rightRootView.goneView()
        }
    }

    /**
     * 更新剩余可邀请人数的文字
     */
    private fun setTvInviteCountText(isClickInvite: Boolean) {
        // No bounds are applied; the value moves by exactly one per call, and callers call it once
        // per successful invite, cancel or remove.
        if (isClickInvite) {
            leftInviteCount--
        } else {
            leftInviteCount++
        }
        tvInviteCount?.text = getString(
            com.palfish.reading.camp.R.string.winning_friendly_invite_friend_count,
            leftInviteCount
        )
    }

    /**
     * Every caller uses the default, so the offset is always reset and the next opening requests
     * page one again.
     */
    private fun clearAddFriendsLayout(needFans: Boolean = true) {
        if (needFans) {
            viewModel.offset = 0
        }
        addFriendsLayout?.parent?.let {
            (it as? ViewGroup)?.removeView(addFriendsLayout)
        }
        // Dropping both references makes showAddFriendsLayout inflate a new layout and adapter the
        // next time.
        addFriendsLayout = null
        winningFriendsAdapter = null
        isWinningFriendsLoadingMore = false
    }

    /**
     * 展示好友邀请我的布局
     */
    private fun showBeInvitedLayout(inviteList: List<FriendWinningUser>) {
        val layout = if (isPad()) com.palfish.reading.camp.R.layout.fragment_friendly_winning_be_invited_pad
        else com.palfish.reading.camp.R.layout.fragment_friendly_winning_be_invited
        val root = LayoutInflater.from(context).inflate(layout, rightRootView, false)
        // The invitation card always takes 0.93 of its container's width.
        updateCardWidthPercent(root.findViewById<View>(com.palfish.reading.camp.R.id.clCard), 0.93f)
        root.findViewById<RecyclerView>(com.palfish.reading.camp.R.id.rvBeInvitedContent)
            .apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = beInvitedAdapter
            }
        beInvitedAdapter.submitBeInvitedUsers(inviteList)
        rightRootView.addView(root)
        rightRootView.showView()
    }

    /**
     * 删除好友确认布局
     */
    private fun showDeleteFriendConfirmLayout(userInfo: FriendWinningUser) {
        val layout =
            if (isPad()) com.palfish.reading.camp.R.layout.winning_confirm_delete_friend_pad else com.palfish.reading.camp.R.layout.winning_confirm_delete_friend
        // Inflated against rootView for its layout params, then added as an overlay on top of
        // everything else.
        val root = LayoutInflater.from(context).inflate(layout, rootView, false)
        root.apply {
            val avatar = findViewById<ImageView>(com.palfish.reading.camp.R.id.iv_avatar)
            GlideImageHelper.loadRoundPic(requireActivity(), userInfo.avatar, avatar)
            findViewById<View>(com.palfish.reading.camp.R.id.tv_confirm).setSafeOnClickListener {
                // A status of 1 takes the cancel-invite path; any other status ends the streak
                // with the remove action. Both successes restore a placeholder, close this overlay
                // and raise the open-slot count by one.
                if (userInfo.status == 1) {
                    // 取消，status要改为4
                    viewModel.changeWinningFriendStatus(
                        userInfo.uid,
                        FriendlyWinningFragmentViewModel.FRIENDLY_WINNING_REVERT_INVITE,
                        object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
                            override fun onResponse(response: EmptyModel) {
                                super.onResponse(response)
                                hasFriendAdapter.removeWinningUserAndAppendPlaceholder(userInfo.uid)
                                ToastUtil.showLENGTH_SHORT("已取消，去邀请其他好友开启连胜吧")
                                this@FriendlyWinningFragment.rootView.removeView(root)
                                // 更新页面
                                setTvInviteCountText(false)
                            }
                        })
                } else {
                    // 删除好友，status 为3
                    viewModel.changeWinningFriendStatus(
                        userInfo.uid,
                        FriendlyWinningFragmentViewModel.FRIENDLY_WINNING_REMOVE,
                        object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
                            override fun onResponse(response: EmptyModel) {
                                super.onResponse(response)
                                hasFriendAdapter.removeWinningUserAndAppendPlaceholder(userInfo.uid)
                                ToastUtil.showLENGTH_SHORT("已终止，去邀请其他好友开启连胜吧")
                                this@FriendlyWinningFragment.rootView.removeView(root)
                                // 更新页面
                                setTvInviteCountText(false)
                            }
                        })
                }
            }

            findViewById<View>(com.palfish.reading.camp.R.id.tv_cancel).setSafeOnClickListener {
                this@FriendlyWinningFragment.rootView.removeView(root)
            }
            val content = findViewById<TextView>(com.palfish.reading.camp.R.id.tv_content)
            // The confirmation text is formatted with the friend's current win count.
            content?.text = getString(
                com.palfish.reading.camp.R.string.winning_confirm_delete_friend_content,
                userInfo.winCount
            )
        }
        rootView.addView(root)
    }

    /**
     * 通过约束布局设置卡片的宽度百分比
     */
    private fun updateCardWidthPercent(view: View?, percent: Float) {
        view?.let {
            val params = it.layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                params.matchConstraintPercentWidth = percent
                it.layoutParams = params
            }
        }
    }
}
