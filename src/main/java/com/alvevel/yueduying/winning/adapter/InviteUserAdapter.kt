/*
 * Shows users who can be invited in a list with an invite button on each row. submitData replaces
 * or appends items in the same mutable list passed to the base adapter, then redraws every row.
 * onBindViewHolder fills in the avatar, the name and the invite button, whose state comes from
 * followStatus. The current account's own row hides the button, and already-invited rows swap it
 * for ivMore. Other rows toggle the button on tap and report the new state through
 * onFollowBtnClick.
 */
package com.alvevel.yueduying.winning.adapter

import com.alvevel.yueduying.adapter.BaseUserListAdapter
import com.alvevel.yueduying.adapter.InviteUserViewHolder

import app.data.UserFollowItem

import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.invisibleView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.utils.GlideImageHelper
import com.palfish.reading.camp.R
import com.obvalia.account.AccountImpl

class InviteUserAdapter(
    private val dataList: MutableList<UserFollowItem>,
    private var onFollowBtnClick: ((Boolean, UserFollowItem) -> Unit)? = null
) : BaseUserListAdapter(dataList, onFollowBtnClick, null) {

    /**
     * When next is false the list is cleared first, as for a fresh first page. When it is true the
     * items are appended, as for a following page.
     */
    fun submitData(list: List<UserFollowItem>, next: Boolean = false) {
        if (!next) {
            dataList.clear()
        }
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: InviteUserViewHolder, position: Int) {
        val item = dataList[position]
        GlideImageHelper.loadRoundPic(holder.imgHead.context, item.avatar, holder.imgHead)
        holder.userName.text = item.name
        // A followStatus of 1 counts as already invited, and any other value shows the invite
        // text.
        val hasInvite = item.followStatus == 1
        holder.followBtn.text = holder.followBtn.context.getText(if (hasInvite) R.string.has_invite else R.string.invite)

        // The row for the logged-in user is made invisible rather than gone, so its layout space
        // is kept.
        if (item.id == AccountImpl.instance().userId) {
            holder.followBtn.invisibleView()
        } else if (hasInvite) {
            holder.followBtn.goneView()
            holder.ivMore.showView()
        } else {
            holder.followBtn.showView()
            holder.ivMore.goneView()
            // Selection is reset here because a recycled holder can still carry the toggled state
            // of an earlier row.
            holder.followBtn.isSelected = false

            holder.followBtn.setSafeOnClickListener {
                // The new state is worked out before the callback, so the first tap reports true
                // and a second tap reports false, and the text follows it.
                var isSelect = !holder.followBtn.isSelected
                onFollowBtnClick?.invoke(isSelect, item)
                holder.followBtn.isSelected = isSelect
                holder.followBtn.text = holder.followBtn.context.getText(if (isSelect) R.string.has_invite else R.string.invite)
            }
        }
    }
}
