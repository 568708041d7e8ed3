/*
 * Shows the users who invited the current user, each row with an avatar, a name and reject and
 * accept buttons wired to the constructor callbacks. Callers fill it with submitBeInvitedUsers,
 * which wraps each FriendWinningUser in a BeInvitedUserItem, and drop a single row with
 * removeBeInvitedUser after handling it. Rows use the pad or the phone layout according to isPad.
 * Any item that is not a BeInvitedUserItem is bound as a hidden row.
 */
package com.alvevel.yueduying.winning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import callback.ValueCallback2
import app.winning.FriendWinningUser
import com.alvevel.base.base.BaseListAdapter
import com.alvevel.base.base.BaseListAdapter.ItemViewHolder
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.widget.RoundPathImageView
import com.palfish.reading.camp.R
import com.obvalia.utils.DeviceUtils

class BeInvitedAdapter(
    private val isPad: Boolean,
    private val clickReject: ValueCallback2<FriendWinningUser, Unit>? = null,
    private val clickAccept: ValueCallback2<FriendWinningUser, Unit>? = null
) : BaseListAdapter<WinningListItem>() {

    companion object {
        private const val TYPE_BE_INVITED = 1
        private const val TYPE_UNSUPPORTED = -1
    }

    override fun getItemViewType(position: Int): Int {
        // Any other WinningListItem subtype reports TYPE_UNSUPPORTED; onCreateViewHolder ignores
        // viewType, so such items still get the invite layout and are hidden in onBind.
        return when (getItem(position)) {
            is WinningListItem.BeInvitedUserItem -> TYPE_BE_INVITED
            else -> TYPE_UNSUPPORTED
        }
    }

    fun hasBeInvitedData(): Boolean {
        return getItems().any { it is WinningListItem.BeInvitedUserItem }
    }

    fun removeBeInvitedUser(uid: Long) {
        // Removes only the first row whose uid matches; an unknown uid leaves the list unchanged.
        val index = getItems().indexOfFirst { it is WinningListItem.BeInvitedUserItem && it.user.uid == uid }
        if (index < 0) return
        removeAt(index)
    }

    fun submitBeInvitedUsers(list: List<FriendWinningUser>?) {
        // A null list clears the adapter instead of keeping the old rows.
        setItems(list?.map { WinningListItem.BeInvitedUserItem(it) } ?: emptyList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutId = if (isPad) {
            R.layout.item_friendly_winning_be_invited_pad
        } else {
            R.layout.item_friendly_winning_be_invited
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)
        return ItemViewHolder(view)
    }

    private fun updateItemSpacing(holder: ItemViewHolder, position: Int) {
        // Leaves spacing alone when the item's layout params carry no margins.
        val params = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // The first row sits flush at the top; every later row gets a 24 dp gap on pad or a 22 dp
        // gap on phone, converted to pixels.
        params.topMargin = if (position == 0) {
            0
        } else {
            val topMarginDp = if (isPad) 24f else 22f
            DeviceUtils.dpToPx(topMarginDp, holder.itemView.context)
        }
        // Reassigning the params applies the changed margin to the view.
        holder.itemView.layoutParams = params
    }

    override fun bindClicks(holder: ItemViewHolder, position: Int, bean: Any?) {
        // 点击事件在 onBind 中绑定
    }

    override fun onBind(holder: ItemViewHolder, position: Int, item: WinningListItem) {
        // Spacing is set before the type check, so hidden rows also get their margin reset.
        updateItemSpacing(holder, position)
        if (item !is WinningListItem.BeInvitedUserItem) {
            holder.itemView.visibility = View.GONE
            return
        }
        holder.itemView.visibility = View.VISIBLE

        val user = item.user
        val itemView = holder.itemView
        val ivAvatar = itemView.findViewById<RoundPathImageView>(R.id.ivAvatar)
        val tvFriendName = itemView.findViewById<TextView>(R.id.tvFriendName)
        val tvIgnore = itemView.findViewById<TextView>(R.id.tvIgnore)
        val tvAgree = itemView.findViewById<TextView>(R.id.tvAgree)

        GlideImageHelper.loadRoundPic(ivAvatar.context, user.avatar, ivAvatar)
        tvFriendName.text = user.name

        // Listeners are set on every bind, so a recycled row calls back with the user now bound to
        // it and not an earlier one.
        tvIgnore.setOnClickListener {
            clickReject?.let { it(user) }
        }
        tvAgree.setOnClickListener {
            clickAccept?.let { it(user) }
        }
    }
}
