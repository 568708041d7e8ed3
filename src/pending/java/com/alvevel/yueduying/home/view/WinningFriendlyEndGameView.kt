/*
 * Shows queued FriendWinItem entries one at a time on a card with an avatar and a message.
 * handleWinningMianInfo refills pendingEndList, binds its head and asks popupManager to show the
 * card. A tap anywhere on the view drops the head and either binds the next item or dismisses the
 * view. The invite button opens WinningStreakActivity and records whether the queue should
 * continue, which onHostResume acts on when the host calls it. canShow also depends on two global
 * flags in Constants.
 */
package com.alvevel.yueduying.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.Constants
import com.alvevel.yueduying.home.manager.HomePopupPriority
import com.alvevel.yueduying.home.model.MainWinningInfo
import com.alvevel.yueduying.winning.WinningStreakActivity
import com.alvevel.yueduying.winning.model.FriendWinItem
import com.palfish.reading.camp.R
import app.popup.LayerManager

class WinningFriendlyEndGameView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null
) : BaseHomeWinningView(mContext, attrs) {

    private val pendingEndList = ArrayList<FriendWinItem>()
    private var hasContentToShow = false
    var popupManager: LayerManager? = null
    var onDismissListener: (() -> Unit)? = null
    private var shouldShowNextWhenResume: Boolean = false

    private val endGameCard: ConstraintLayout
    private val endGameIllustration: FrameLayout
    private val ivEndGameAvatar: ImageView
    private val tvEndGameContent: TextView
    private val btnInvite: TextView
    private val tvEndGameLater: TextView
    private var isPad: Boolean
    override var mContext: Context = mContext

    init {
        isPad = DeviceUtils.isOver7d5InchDevice(mContext)
        val layoutId = if (isPad) {
            R.layout.include_main_winning_friendly_end_game_pad
        } else {
            R.layout.include_main_winning_friendly_end_game
        }
        // With attachToRoot true, inflate returns this view itself, so the tap listener set on
        // view below covers the whole card.
        val view = LayoutInflater.from(context).inflate(layoutId, this, true)

        endGameCard = view.findViewById(R.id.end_game_card)
        endGameIllustration = view.findViewById(R.id.end_game_illustration)
        ivEndGameAvatar = view.findViewById(R.id.iv_end_game_avatar)
        tvEndGameContent = view.findViewById(R.id.tv_end_game_content)
        btnInvite = view.findViewById(R.id.tv_invite_agree)
        tvEndGameLater = view.findViewById(R.id.tv_end_game_later)

        btnInvite.setSafeOnClickListener {
            // 点击后打开连胜页并结束当前项，返回大厅时继续显示下一条待展示内容
            shouldShowNextWhenResume = pendingEndList.isNotEmpty()
            hasContentToShow = shouldShowNextWhenResume
            WinningStreakActivity.startWinningStreakActivity(this.mContext, 1)
            consumeCurrentEndItemAndDismissIfNeeded()
        }

        view.setSafeOnClickListener {
            consumeCurrentEndItemAndDismissIfNeeded()
        }

        getData()
    }

    private fun bindCurrentEndItem() {
        // On an empty queue the previously bound text and avatar are left unchanged.
        val item = pendingEndList.firstOrNull() ?: return
        tvEndGameContent.text = context.getString(R.string.winning_friendly_end_game_content, item.name)
        GlideImageHelper.loadRoundPic(context, item.avatar, ivEndGameAvatar)
    }

    /**
     * Removes the head of the queue; does nothing when the queue is empty.
     */
    private fun consumeCurrentEndItem() {
        if (pendingEndList.isNotEmpty()) {
            pendingEndList.removeAt(0)
        }
    }

    private fun showNextIfNeeded() {
        hasContentToShow = pendingEndList.isNotEmpty()
        if (!hasContentToShow) {
            return
        }
        bindCurrentEndItem()
        popupManager?.requestShow(HomePopupPriority.WINNING_FRIENDLY_END_GAME)
    }

    /**
     * Keeps hasContentToShow in step with the queue. When the last item is removed, the dismiss
     * listener runs first and then the view is hidden.
     */
    private fun consumeCurrentEndItemAndDismissIfNeeded() {
        consumeCurrentEndItem()
        hasContentToShow = pendingEndList.isNotEmpty()
        if (!hasContentToShow) {
            onDismissListener?.invoke()
            goneView()
            return
        }
        bindCurrentEndItem()
    }

    /**
     * 检查是否可以显示好友结束对局内容
     */
    fun canShow(): Boolean {
        // All three must be true. The two Constants flags are read at call time and are set
        // outside this class.
        return hasContentToShow
                && Constants.showPersonalWinState
                && Constants.personalWinState
    }

    override fun handleWinningMianInfo(data: MainWinningInfo) {
        // Clearing first makes each new data set replace the queue instead of appending to it, so
        // repeated loads do not duplicate entries.
        pendingEndList.clear()
        data.winEndList?.let {
            pendingEndList.addAll(it)
        }
        hasContentToShow = pendingEndList.isNotEmpty()

        bindCurrentEndItem()
        // These calls run even when the queue is empty, in which case hasContentToShow is already
        // false.
        popupManager?.syncDisplay()
        popupManager?.requestShow(HomePopupPriority.WINNING_FRIENDLY_END_GAME)
    }

    /**
     * Acts only once per invite tap, because the flag is cleared before showing, so a second
     * resume does nothing.
     */
    fun onHostResume() {
        if (!shouldShowNextWhenResume) {
            return
        }
        shouldShowNextWhenResume = false
        showNextIfNeeded()
    }
}
