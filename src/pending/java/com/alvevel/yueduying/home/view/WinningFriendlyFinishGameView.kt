/*
 * Shows one friend goal item at a time from a queue filled by handleWinningMianInfo. The head of
 * pendingGoalList is bound into the avatar and content text. The confirm button or a tap on the
 * card removes that head and binds the next one. When the queue runs out, the view calls
 * onDismissListener and hides itself.
 */
package com.alvevel.yueduying.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.Constants
import com.alvevel.yueduying.home.manager.HomePopupPriority
import com.alvevel.yueduying.home.model.MainWinningInfo
import com.alvevel.yueduying.winning.internet.Internet
import com.alvevel.yueduying.winning.model.FriendWinItem
import com.palfish.reading.camp.R
import extensions.getString
import app.popup.LayerManager

class WinningFriendlyFinishGameView @JvmOverloads constructor(
        override var mContext: Context, attrs: AttributeSet? = null
) : BaseHomeWinningView(mContext, attrs) {

    /**
     * Read once at construction to pick the pad or phone layout below.
     */
    private var isPad: Boolean = DeviceUtils.isOver7d5InchDevice(mContext)
    private val ivAvatar: ImageView
    private val tvFinishGameContent: TextView
    private val btnConfirm: TextView
    private val tvFinishGameLater: TextView
    /**
     * Queue in arrival order; while it is non-empty, index 0 is the item bound to the card.
     */
    private val pendingGoalList = mutableListOf<FriendWinItem>()
    private var currentItem: FriendWinItem? = null
    /**
     * Tracks whether the queue was non-empty after the last load or consume; it stays false until
     * the first load.
     */
    private var hasContentToShow = false

    var onDismissListener: (() -> Unit)? = null
    var popupManager: LayerManager? = null

    init {
        val view = LayoutInflater.from(context).inflate(
            if (isPad) R.layout.include_main_winning_friendly_finish_game_pad
            else R.layout.include_main_winning_friendly_finish_game,
            this, true
        )
        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvFinishGameContent = view.findViewById(R.id.tv_finish_game_content)
        btnConfirm = view.findViewById(R.id.tv_finish_game)
        tvFinishGameLater = view.findViewById(R.id.tv_finish_game_later)

        btnConfirm.setSafeOnClickListener {
            // Keep the shown item; consuming binds the next one.
            val item = currentItem
            consumeCurrentGoalItemAndDismissIfNeeded()
            // With a queue of [A, B], item is A, the card now shows B, and the push goes to A's
            // uid.
            item?.let {
                Internet.sendWinningPushToUser(it.uid, 2,
                        getString(R.string.reading_camp_name), it.tipText, "")
            }
        }

        // A tap anywhere on the inflated card skips the current item without sending a push.
        view.setSafeOnClickListener {
            consumeCurrentGoalItemAndDismissIfNeeded()
        }

        getData()
    }

    private fun bindCurrentGoalItem() {
        // An empty queue returns early and leaves the previous text, avatar and currentItem in
        // place.
        val item = pendingGoalList.firstOrNull() ?: return
        currentItem = item
        tvFinishGameContent.text = context.getString(
            R.string.winning_friendly_finish_game_content,
            currentItem?.friendWinDayCount
        )
        GlideImageHelper.loadRoundPic(context, currentItem?.avatar, ivAvatar)
    }

    private fun consumeCurrentGoalItem() {
        if (pendingGoalList.isNotEmpty()) {
            pendingGoalList.removeAt(0)
        }
    }

    /**
     * If one item is left, removing it empties the queue, so the listener fires and the view is
     * hidden. Otherwise the new head is bound.
     */
    private fun consumeCurrentGoalItemAndDismissIfNeeded() {
        consumeCurrentGoalItem()
        hasContentToShow = pendingGoalList.isNotEmpty()
        if (!hasContentToShow) {
            onDismissListener?.invoke()
            goneView(this)
            return
        }
        bindCurrentGoalItem()
    }

    /**
     * True only when items are queued and both Constants flags are set.
     */
    fun canShow(): Boolean {
        return hasContentToShow
                && Constants.showPersonalWinState
                && Constants.personalWinState
    }

    override fun handleWinningMianInfo(data: MainWinningInfo) {
        // The list is replaced rather than appended to, so reloading does not duplicate items, and
        // a null list counts as empty.
        pendingGoalList.clear()
        data.winGoalList?.let { pendingGoalList.addAll(it) }
        hasContentToShow = pendingGoalList.isNotEmpty()
        bindCurrentGoalItem()
        // Skipped when no popupManager is attached; otherwise the show request is made even when
        // the loaded list is empty.
        popupManager?.apply {
            syncDisplay()
            requestShow(HomePopupPriority.WINNING_FRIENDLY_FINISH_GAME)
        }
    }
}
