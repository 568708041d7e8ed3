/*
 * Shows incoming friend game invites one at a time from a queue filled by handleWinningMianInfo.
 * The head of pendingInviteList is bound into a bubble with the signed-in user's nickname, a
 * content line with the friend's name, and the friend's avatar. Agreeing or tapping the card
 * removes that head and binds the next one. Agreeing also sends a status change for the removed
 * invite and, once the server responds, opens SetNewWinningGoalActivity. When the queue is empty,
 * onDismissListener is called and the view hides itself.
 */
package com.alvevel.yueduying.home.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.Constants
import com.alvevel.yueduying.home.manager.HomePopupPriority
import com.alvevel.yueduying.home.model.MainWinningInfo
import com.alvevel.yueduying.winning.SetNewWinningGoalActivity
import com.alvevel.yueduying.winning.internet.Internet
import com.alvevel.yueduying.winning.model.FriendWinItem
import com.palfish.reading.camp.R
import com.obvalia.account.AccountImpl
import app.popup.LayerManager

class WinningFriendlyInviteGameView @JvmOverloads constructor(
        override var mContext: Context, attrs: AttributeSet? = null
) : BaseHomeWinningView(mContext, attrs) {

    /**
     * Read once at construction to pick the pad or phone layout below.
     */
    private var isPad: Boolean = DeviceUtils.isOver7d5InchDevice(mContext)
    private val ivAvatar: ImageView
    private val inviteGameCard: ConstraintLayout
    private val inviteHeader: ConstraintLayout
    private val inviteBubble: ConstraintLayout
    private val tvInviteBubble: TextView
    private val ivInviteFire: ImageView
    private val tvInviteContent: TextView
    val btnAgree: TextView
    private val tvInviteRefuse: TextView
    /**
     * Queue in arrival order; while it is non-empty, index 0 is the invite shown on the card.
     */
    private val pendingInviteList = mutableListOf<FriendWinItem>()
    private var currentItem: FriendWinItem? = null
    /**
     * Tracks whether invites remained after the last load or consume; it stays false until the
     * first load.
     */
    private var hasContentToShow = false

    var onDismissListener: (() -> Unit)? = null
    var popupManager: LayerManager? = null

    init {
        val view = LayoutInflater.from(context).inflate(
            if (isPad) R.layout.include_main_winning_friendly_invite_game_pad
            else R.layout.include_main_winning_friendly_invite_game,
            this, true
        )
        ivAvatar = view.findViewById(R.id.iv_avatar)
        inviteGameCard = view.findViewById(R.id.invite_game_card)
        inviteHeader = view.findViewById(R.id.invite_header)
        inviteBubble = view.findViewById(R.id.invite_bubble)
        tvInviteBubble = view.findViewById(R.id.tv_invite_bubble)
        ivInviteFire = view.findViewById(R.id.iv_invite_fire)
        tvInviteContent = view.findViewById(R.id.tv_invite_content)
        btnAgree = view.findViewById(R.id.tv_invite_agree)
        tvInviteRefuse = view.findViewById(R.id.tv_invite_refuse)

        btnAgree.setSafeOnClickListener {
            // Keep the shown item; consuming binds the next one.
            val item = currentItem
            consumeCurrentInviteItemAndDismissIfNeeded()
            // With a queue of [A, B], the card moves on to B while the status change is sent for
            // A's uid.
            item?.let {
                Internet.changeWinningFriendStatus(it.uid, 2, object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
                    override fun onResponse(response: EmptyModel?) {
                        super.onResponse(response)
                        // The cast requires this view to have been inflated with an Activity
                        // context; any other context type throws here.
                        val activity = btnAgree.context as Activity
                        // The screen opens only from onResponse, so the goal screen appears only
                        // after the server has answered.
                        activity.startActivity(Intent(activity, SetNewWinningGoalActivity::class.java))
                    }
                })
            }
        }
        // A tap anywhere on the inflated card skips the current invite without sending a status
        // change.
        view.setSafeOnClickListener {
            consumeCurrentInviteItemAndDismissIfNeeded()
        }

        getData()
    }

    private fun bindCurrentInviteItem() {
        // An empty queue returns early, so the bubble, content and avatar keep their last values.
        val item = pendingInviteList.firstOrNull() ?: return
        currentItem = item
        // The bubble is filled from the signed-in account's nickname each time, not from the
        // invite.
        tvInviteBubble.text = resources.getString(
            R.string.winning_friendly_invite_game_bubble,
            AccountImpl.instance().nickName)
        tvInviteContent.text = resources.getString(
            R.string.winning_friendly_invite_game_content,
            currentItem?.name)
        // The non-null assertion holds because currentItem was assigned a non-null item two
        // statements above.
        GlideImageHelper.loadRoundPic(context, currentItem!!.avatar, ivAvatar)
    }

    private fun consumeCurrentInviteItem() {
        if (pendingInviteList.isNotEmpty()) {
            pendingInviteList.removeAt(0)
        }
    }

    /**
     * If one invite is left, removing it empties the queue, so the listener fires and the view is
     * hidden. Otherwise the next invite is bound in place.
     */
    private fun consumeCurrentInviteItemAndDismissIfNeeded() {
        consumeCurrentInviteItem()
        hasContentToShow = pendingInviteList.isNotEmpty()
        if (!hasContentToShow) {
            onDismissListener?.invoke()
            goneView(this)
            return
        }
        bindCurrentInviteItem()
    }

    /**
     * True only when invites are queued and both Constants flags are set.
     */
    fun canShow(): Boolean {
        return hasContentToShow
                && Constants.showPersonalWinState
                && Constants.personalWinState
    }

    override fun handleWinningMianInfo(data: MainWinningInfo) {
        // The list is replaced rather than appended to, so repeated loads do not duplicate
        // invites, and a null list counts as empty.
        pendingInviteList.clear()
        data.winInviteList?.let { pendingInviteList.addAll(it) }
        hasContentToShow = pendingInviteList.isNotEmpty()
        bindCurrentInviteItem()
        // Skipped when no popupManager is attached; otherwise the show request is made even when
        // no invites were loaded.
        popupManager?.apply {
            syncDisplay()
            requestShow(HomePopupPriority.WINNING_FRIENDLY_INVITE_GAME)
        }
    }
}
