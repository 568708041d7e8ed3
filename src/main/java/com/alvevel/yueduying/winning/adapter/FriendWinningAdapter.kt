/*
 * Fills a grid of at least five friend slots for the friendly winning streak: real users first,
 * then AddPlaceholderItem entries for inviting another friend. submitFriendWinningUsers caps the
 * input at MIN_DISPLAY_COUNT and pads with placeholders. removeWinningUserAndAppendPlaceholder
 * pads back to that count after a deletion, and replaceFirstPlaceholderWithUser fills a slot with
 * a user in the inviting state. onBind turns each slot into either the add-friend cell or a user
 * cell whose look depends on status, isWinToday and the showDeleteBtn flag.
 */
package com.alvevel.yueduying.winning.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import callback.ValueCallback2
import callback.VoidCallback
import app.data.UserFollowItem
import app.winning.FriendWinningUser
import com.alvevel.base.base.BaseListAdapter
import com.alvevel.base.base.BaseListAdapter.ItemViewHolder
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.utils.GlideImageHelper
import com.palfish.reading.camp.R

class FriendWinningAdapter(
    private val isPad: Boolean,
    private val clickInviteAnotherFriend: VoidCallback? = null,
    private val clickDelete: ValueCallback2<FriendWinningUser, Unit>? = null
) : BaseListAdapter<WinningListItem>(if (isPad) {
    R.layout.item_friendly_winning_friend_pad
} else {
    R.layout.item_friendly_winning_friend
}) {

    companion object {
        /** 最小显示格子数量（5 个头像格子） */
        const val MIN_DISPLAY_COUNT = 5
    }

    // Read only in onBind, so changing it affects rows as they are rebound, not rows already on
    // screen.
    var showDeleteBtn: Boolean = false

    fun hasAddPlaceholder(): Boolean {
        return getItems().any { it is WinningListItem.AddPlaceholderItem }
    }

    fun removeWinningUserAndAppendPlaceholder(uid: Long) {
        val list = getItems().toMutableList()
        // Works on a copy so the list can be edited and resubmitted whole; an unknown uid returns
        // without any change.
        val index = list.indexOfFirst { it is WinningListItem.WinningUserItem && it.user.uid == uid }
        if (index < 0) return
        list.removeAt(index)
        // Refills to five slots; for example, five users minus one leaves four users plus one
        // trailing placeholder.
        while (list.size < MIN_DISPLAY_COUNT) {
            list.add(WinningListItem.AddPlaceholderItem)
        }
        setItems(list)
    }

    /**
     * 将第一个"添加好友"占位替换为该用户（状态为邀请中）
     */
    fun replaceFirstPlaceholderWithUser(userInfo: UserFollowItem) {
        val index = getItems().indexOfFirst { it is WinningListItem.AddPlaceholderItem }
        // When all slots hold users there is no placeholder, and the user is not added.
        if (index < 0) return

        // Status 1 is the value onBind renders as the inviting label instead of the win streak.
        val winningUser = FriendWinningUser(
            uid = userInfo.id,
            name = userInfo.name,
            avatar = userInfo.avatar,
            status = 1,
        )
        update(index, WinningListItem.WinningUserItem(winningUser))
    }

    fun submitFriendWinningUsers(list: List<FriendWinningUser>?) {
        // Users past the cap are dropped and short lists are padded: 3 users give 3 user slots
        // plus 2 placeholders, 7 users give the first 5 and no placeholders, and null gives 5
        // placeholders.
        val userItems = list?.take(MIN_DISPLAY_COUNT)
            ?.map<FriendWinningUser, WinningListItem> { WinningListItem.WinningUserItem(it) }?.toMutableList()
            ?: mutableListOf()
        while (userItems.size < MIN_DISPLAY_COUNT) {
            userItems.add(WinningListItem.AddPlaceholderItem)
        }
        setItems(userItems)
    }

    override fun onBind(holder: ItemViewHolder, position: Int, item: WinningListItem) {
        val itemView = holder.itemView
        val ivAvatar = itemView.findViewById<ImageView>(R.id.ivAvatar)
        val tvFriendName = itemView.findViewById<TextView>(R.id.tvFriendName)
        val tvFriendStatus = itemView.findViewById<TextView>(R.id.tvFriendStatus)
        val ivDelete = itemView.findViewById<ImageView>(R.id.ivDelete)
        val ivWinningFire = itemView.findViewById<ImageView>(R.id.ivWinningFire)
        val tvWinningDayCount = itemView.findViewById<TextView>(R.id.tvWinningDayCount)

        // Placeholder slots are matched by equality with AddPlaceholderItem; their cell hides the
        // status, delete and streak views and puts the invite click on the avatar.
        if (item == WinningListItem.AddPlaceholderItem) {
            ivAvatar.setImageResource(R.drawable.winning_add_friend)
            tvFriendName.text = itemView.context.getString(R.string.winning_friendly_invite_friend)
            tvFriendName.setTextColor(ContextCompat.getColor(itemView.context, R.color.bg_99))
            tvFriendStatus.goneView()
            ivDelete.goneView()
            ivWinningFire.goneView()
            tvWinningDayCount.goneView()

            // "添加好友"点击
            ivAvatar.setSafeOnClickListener {
                clickInviteAnotherFriend?.invoke()
            }
            return
        }

        if(item is WinningListItem.BeInvitedUserItem){

        } else if(item is WinningListItem.WinningUserItem) {
            val context = ivAvatar.context
            GlideImageHelper.loadRoundPic(context, item.user.avatar, ivAvatar)
            // Clears the add-friend click that a recycled placeholder row may have left on the
            // avatar.
            ivAvatar.setOnClickListener(null)

            tvFriendName.text = item.user.name
            // The name colour is reset here because the placeholder branch turns it grey.
            tvFriendName.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color_33))
            ivDelete.visibility = if(showDeleteBtn) View.VISIBLE else View.GONE
            ivDelete.setSafeOnClickListener {
                clickDelete?.let {
                    it(item.user)
                }
            }

            // Status 1 yields the inviting label resource; any other status yields null, which
            // selects the streak display below.
            val statusResId = when {
                item.user.status == 1 -> {
                    tvFriendStatus.showView()
                    ivWinningFire.goneView()
                    tvWinningDayCount.goneView()
                    R.string.winning_friendly_inviting
                }

                else -> {
                    ivWinningFire.showView()
                    tvWinningDayCount.showView()
                    tvFriendStatus.goneView()
                    null
                }
            }

            if(statusResId != null) {
                tvFriendStatus.text = itemView.context.getString(statusResId)
            } else {
                // isWinToday picks a coloured fire icon and a highlighted count; otherwise the
                // fire icon and the count are grey.
                ivWinningFire.setImageResource(if (item.user.isWinToday) R.drawable.icon_game_fire else R.drawable.icon_game_fire_gray)
                tvWinningDayCount.text = "${item.user.winCount}"
                tvWinningDayCount.setTextColor(
                    Color.parseColor(
                        if (item.user.isWinToday) "#FECB53" else "#999999"
                    )
                )
            }
        }
    }
}
