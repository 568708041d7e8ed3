/*
 * Shows an end-of-session summary of reading streaks shared with friends, built from a
 * FinishWinningModel passed in the launch bundle. initData reads the model, and registerListeners
 * then picks a layout: one friend gets a large single-pair panel, and two or more get a panel
 * split into friends who read today and friends who did not. Each panel is inflated into
 * flContainer in a phone or pad variant. Remind buttons send pushes through WinningPushViewModel.
 * Every exit button ends in hideFinishWinningViews, which opens the next goal screen and finishes
 * this one. The binding must be inflated before getViews reads it, and the model must be loaded
 * before the panels are built.
 */
package com.alvevel.yueduying.winning

import com.alvevel.business.isPad
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.binding.ActivityFriendlyWinningBinding
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.yueduying.winning.model.FinishWinningModel
import com.alvevel.yueduying.winning.model.FriendWinItem
import com.alvevel.yueduying.winning.model.FriendsWinInfo
import com.alvevel.yueduying.winning.viewmodel.WinningPushViewModel
import com.alvevel.yueduying.winning.widget.WinningBigDoubleAvatarView
import com.alvevel.yueduying.winning.widget.WinningSmallDoubleAvatarView
import com.palfish.reading.camp.R

class FriendlyWinningActivity : BaseLandActivity() {
    private lateinit var viewBinding: ActivityFriendlyWinningBinding
    /**
     * Null when the bundle or its extra is missing; friendsWinInfo is taken from it, so then no
     * panel is built.
     */
    private var finishWinningModel: FinishWinningModel?=null
    private val viewModel: WinningPushViewModel by viewModels()
    private var friendsWinInfo: FriendsWinInfo? = null
    /**
     * Host for the single panel that is inflated; cached from the binding in getViews.
     */
    private lateinit var flContainer:FrameLayout
    /**
     * Only one of these two lateinit views is assigned per launch, depending on the list size, so
     * reading the other would throw.
     */
    private lateinit var singlePairFinishView:View
    private lateinit var multiPairFinishView: View

    override fun getContentView(): View? {
        viewBinding = ActivityFriendlyWinningBinding.inflate(layoutInflater)
        return viewBinding.root
    }
    override fun getViews() {
        super.getViews()
        with(viewBinding){
            // Inside with(viewBinding) a bare flContainer is the binding's property, so the
            // qualified receiver is needed to assign the activity's field.
            this@FriendlyWinningActivity.flContainer = this.flContainer
        }
    }
    override fun initData(): Boolean {
        finishWinningModel =bundle?.getParcelable("activity_extra_params_key")
        friendsWinInfo = finishWinningModel?.friendsWinInfo
        return super.initData()
    }
    override fun registerListeners() {
        super.registerListeners()
        // Panels are built here rather than in initData because they attach click listeners;
        // friendsWinInfo must already be set.
        bindWinningData(friendsWinInfo)
    }
    private fun bindWinningData(friendsWinInfo: FriendsWinInfo?){
        val friendWinList = friendsWinInfo?.friendWinList
        // A null or empty list adds nothing, e.g. a size of 1 builds the single panel and a size
        // of 3 builds the multi panel; the !! below holds because this check ruled out null.
        if (!friendWinList.isNullOrEmpty()){
            if (friendWinList?.size==1){
                val firstFriendWinItem = friendWinList.first()
                initSinglePairFinishView(firstFriendWinItem)
            }
            if (friendWinList?.size!!>1){
                initMultiPairFinishView(friendWinList)
            }
        }
    }

    private fun initSinglePairFinishView(friendWinItem: FriendWinItem){
        singlePairFinishView = LayoutInflater.from(this)
            .inflate(if(isPad())R.layout.friendly_winning_single_pair_finish_pad else R.layout.friendly_winning_single_pair_finish, flContainer, false)
        val mTvSinglePairFinishTitle = singlePairFinishView.findViewById<TextView>(R.id.tv_single_pair_finish_title)
        val mDoubleAvatar = singlePairFinishView.findViewById<WinningBigDoubleAvatarView>(R.id.winning_double_avatar_view)
        val mFire = singlePairFinishView.findViewById<ImageView>(R.id.iv_single_pair_finish_fire)
        val mTvDayCount = singlePairFinishView.findViewById<TextView>(R.id.tv_single_pair_finish_day_count)
        val mBtnFinishRemid = singlePairFinishView.findViewById<View>(R.id.btn_single_pair_finish_remind)
        val mTvFinishContinue = singlePairFinishView.findViewById<View>(R.id.tv_single_pair_finish_continue)
        mTvFinishContinue.setSafeOnClickListener {
            hideFinishWinningViews()
        }
        // A friend who has not read today gets a visible remind button; one who has read today has
        // it removed with goneView.
        if (friendWinItem?.isWinToday==false){
            mBtnFinishRemid.showView()
            mBtnFinishRemid.setSafeOnClickListener {
                // Pushes to this one friend's uid with the item's tipText, then leaves the screen
                // like the continue button does.
                viewModel.sendWinningPushToUser(friendWinItem?.uid!!,1,getString(R.string.reading_camp_name),friendWinItem.tipText,"")
                hideFinishWinningViews()
            }
        }else{
            mBtnFinishRemid.goneView()
        }
        flContainer.addView(singlePairFinishView)
        mTvSinglePairFinishTitle.text= getString(R.string.friendly_winning_single_pair_finish_title,friendWinItem.name)
        mDoubleAvatar.bind(friendWinItem.avatar, friendWinItem.isWinToday)
        // Having read today picks the lit fire and a gold count; otherwise a gray fire and gray
        // count.
        mFire.setImageResource(if (friendWinItem.isWinToday) R.drawable.friendly_winning_fire else R.drawable.friendly_winning_gray_fire)
        mTvDayCount.text = friendWinItem.friendWinDayCount.toString()
        mTvDayCount.setTextColor(if (friendWinItem.isWinToday) Color.parseColor("#FECB53") else Color.parseColor("#999999"))
        singlePairFinishView.visibility=View.VISIBLE
    }

    private fun initMultiPairFinishView(winningList:ArrayList<FriendWinItem>){
        multiPairFinishView = LayoutInflater.from(this)
            .inflate(if(isPad())R.layout.friendly_winning_multi_pair_finish_pad else R.layout.friendly_winning_multi_pair_finish,flContainer , false)
        val mTvMultiFinishTitle = multiPairFinishView.findViewById<TextView>(R.id.tv_multi_pair_finish_title)
        val mBtnFinishRemind = multiPairFinishView.findViewById<View>(R.id.btn_multi_pair_finish_remind)
        val mTvMultiPairFinishContinue = multiPairFinishView.findViewById<TextView>(R.id.tv_multi_pair_finish_continue)
        val mLlMultiPairWinFriends = multiPairFinishView.findViewById<LinearLayout>(R.id.ll_multi_pair_finish_win_container)
        val mLlMultiPairLoseFriends = multiPairFinishView.findViewById<LinearLayout>(R.id.ll_multi_pair_finish_lose_container)
        // These views are looked up only on phone layouts; on pad they stay null and the ?. calls
        // below do nothing.
        val mSvMultiPairLose:View? = if(!isPad()) multiPairFinishView.findViewById(R.id.sv_multi_pair_finish_lose) else null
        val mDividerLine:View? = if(!isPad()) multiPairFinishView.findViewById(R.id.v_divider) else null
        mTvMultiPairFinishContinue.setSafeOnClickListener {
            hideFinishWinningViews()
        }
        // Unlike the single panel, this remind button is always active and passes the whole list
        // in one call, whoever has read today.
        mBtnFinishRemind.setSafeOnClickListener {
            viewModel.sendWinningPushToUser(winningList,getString(R.string.reading_camp_name))
            hideFinishWinningViews()
        }
        flContainer.addView(multiPairFinishView)
        // Clears any children the layout declares before the rows are added.
        mLlMultiPairWinFriends.removeAllViews()
        mLlMultiPairLoseFriends.removeAllViews()
        // Splits the list while keeping its order, e.g. [A read, B not, C read] gives winners A, C
        // and a lose list of B.
        val winningUserList = winningList.filter { it.isWinToday }
        val unWinningUserList = winningList.filterNot { it.isWinToday }
        // On phones the divider and lose section are shown only when someone has not read today;
        // otherwise they keep their layout visibility.
        if (!isPad() && unWinningUserList.isNotEmpty()) {
            mDividerLine?.showView()
            mSvMultiPairLose?.showView()
        }
        winningUserList.forEach { item ->
            val view = createMultiPairFinishItemView(mLlMultiPairWinFriends, item)
            mLlMultiPairWinFriends.addView(view)
        }
        unWinningUserList.forEach { item ->
            val view = createMultiPairFinishItemView(mLlMultiPairLoseFriends, item)
            mLlMultiPairLoseFriends.addView(view)
        }
        multiPairFinishView.visibility=View.VISIBLE
    }


    /**
     * Builds one friend row; the container supplies layout params, but the caller adds the row
     * itself. The gray used here differs from the single panel's gray.
     */
    private fun createMultiPairFinishItemView(container: LinearLayout, item: FriendWinItem): View {
        val itemView = LayoutInflater.from(this)
            .inflate(if(isPad())R.layout.item_friendly_winning_multi_pair_finish_pad else R.layout.item_friendly_winning_multi_pair_finish, container, false)
        val mWinningSmallDoubleAvatar = itemView.findViewById<WinningSmallDoubleAvatarView>(R.id.winning_double_avatar_view)
        val mTvFriendName = itemView.findViewById<TextView>(R.id.tv_friend_name)
        val mIvFire = itemView.findViewById<ImageView>(R.id.iv_winning_fire)
        val mTvFriendDayCount = itemView.findViewById<TextView>(R.id.tv_friend_day_count)

        mWinningSmallDoubleAvatar.bind(item.avatar, item.isWinToday)
        mTvFriendName.text = item.name
        mIvFire.setImageResource(if (item.isWinToday) R.drawable.friendly_winning_fire else R.drawable.friendly_winning_gray_fire)
        mTvFriendDayCount.text = item.friendWinDayCount.toString()
        mTvFriendDayCount.setTextColor(
            if (item.isWinToday) Color.parseColor("#FECB53") else Color.parseColor("#BFBFBF")
        )
        return itemView
    }
    private fun hideFinishWinningViews(){
        // Routes onward: non-empty curWinGoals forwards the whole model to
        // PreSetNewWinningGoalActivity; failing that, non-empty newWinGoals opens
        // SetNewWinningGoalActivity with no extras; with both empty or the model null, the screen
        // only closes.
        val curWinGoals = finishWinningModel?.curWinGoals
        if (!curWinGoals.isNullOrEmpty()) {
            Bundle().apply {
                // The model is wrapped in a Bundle under the same key initData reads, and that
                // Bundle is passed as the "activity_extra" extra.
                putParcelable("activity_extra_params_key", finishWinningModel)
                val intent = Intent(this@FriendlyWinningActivity, PreSetNewWinningGoalActivity::class.java)
                intent.putExtra("activity_extra", this)
                startActivity(intent)
            }
        } else if (!finishWinningModel?.newWinGoals.isNullOrEmpty()) {
            startActivity(Intent(this@FriendlyWinningActivity, SetNewWinningGoalActivity::class.java))
        }
        // Runs on every path, so this summary is closed whether or not another screen was started.
        finish()
    }
}
