/*
 * Shares InviteUserViewHolder and item_base_user_list with BaseUserListAdapter but shows the more
 * button as a remove control. A row can leave in two ways: a remove tap inside the adapter, or the
 * owner calling notifySpecItemRemove with a user id. Both paths remove from the caller's list and
 * notify only the removed index.
 */
package com.alvevel.yueduying.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.UserFollowItem
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.utils.GlideImageHelper
import com.palfish.reading.camp.R

/**
 * Recommended users with a follow button and a remove button. Follow taps report the new state through
 * action; a remove tap drops the row and calls itemClickListener with the item, the number of rows left
 * and the tapped view; a tap on the row calls closeLayout.
 */
class RecommendFriendsAdapter(
    private val list: MutableList<UserFollowItem>,
    private val action: ((Boolean, UserFollowItem) -> Unit)? = null,
    private val itemClickListener: ((UserFollowItem, Int, View) -> Unit)? = null,
    private val closeLayout: (() -> Unit)? = null
) : RecyclerView.Adapter<InviteUserViewHolder>() {

    /**
     * Removes only the first item whose id matches, and an unknown id changes nothing. For
     * example, with ids [5, 8, 9], id 8 removes index 1 and notifies that one row.
     */
    fun notifySpecItemRemove(id: Long) {
        val index = list.indexOfFirst { it.id == id }
        if (index < 0) return
        list.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteUserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_base_user_list, parent, false)
        return InviteUserViewHolder(view)
    }

    override fun onBindViewHolder(holder: InviteUserViewHolder, position: Int) {
        val item = list[position]
        GlideImageHelper.loadRoundPic(holder.imgHead.context, item.avatar, holder.imgHead)
        holder.userName.text = item.name
        holder.followBtn.text = holder.followBtn.context.getText(
            if (item.followStatus == 1) R.string.my_info_has_follow else R.string.my_info_follow
        )
        holder.followBtn.setSafeOnClickListener {
            // follow is the new state; any status other than 1 counts as not followed.
            val follow = item.followStatus != 1
            item.followStatus = if (follow) 1 else 0
            // Uses the holder's current position when it is bound, because earlier removals shift
            // rows away from the bound position.
            notifyItemChanged(holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: position)
            action?.invoke(follow, item)
        }
        // Shown on every bind, since the shared layout is also used with this button hidden.
        holder.ivMore.visibility = View.VISIBLE
        holder.ivMore.setSafeOnClickListener {
            // The item is searched for in the list rather than trusted to sit at the bound
            // position. If notifySpecItemRemove already removed it, index is -1 and only the
            // callback runs.
            val index = list.indexOf(item)
            if (index >= 0) {
                list.removeAt(index)
                notifyItemRemoved(index)
            }
            // list.size is taken after the removal, so removing the last row passes 0.
            itemClickListener?.invoke(item, list.size, it)
        }
        // Taps outside the two buttons call closeLayout.
        holder.itemView.setOnClickListener { closeLayout?.invoke() }
    }
}
