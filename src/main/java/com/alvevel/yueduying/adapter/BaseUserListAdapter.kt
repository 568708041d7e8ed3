/*
 * Binds a caller-owned mutable list of UserFollowItem into item_base_user_list rows held by
 * InviteUserViewHolder. Each row hides the more button and shows the follow button. The follow tap
 * changes followStatus on the item object itself, so the caller's list sees the change, and
 * refreshes only that row. The class is open, and RecommendFriendsAdapter reuses the same holder
 * and layout.
 */
package com.alvevel.yueduying.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.UserFollowItem
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.utils.GlideImageHelper
import com.palfish.reading.camp.R

/**
 * A list of users with a follow button. A tap on the button toggles followStatus (1 followed, 0 not)
 * and reports the new state through action; a tap on the row calls closeLayout.
 */
open class BaseUserListAdapter(
    private val list: MutableList<UserFollowItem>,
    private val action: ((Boolean, UserFollowItem) -> Unit)? = null,
    private val closeLayout: (() -> Unit)? = null
) : RecyclerView.Adapter<InviteUserViewHolder>() {

    /**
     * Only the new range is announced, so existing rows are not rebound; null or empty input is
     * ignored. For example, 10 items plus 5 new ones gives notifyItemRangeInserted(10, 5).
     */
    fun addData(data: List<UserFollowItem>?) {
        if (data.isNullOrEmpty()) return
        val start = list.size
        list.addAll(data)
        notifyItemRangeInserted(start, data.size)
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
        // Visibility and text are set on every bind, so a recycled holder never keeps an earlier
        // row's state.
        holder.ivMore.visibility = View.GONE
        holder.followBtn.visibility = View.VISIBLE
        holder.followBtn.text = holder.followBtn.context.getText(
            if (item.followStatus == 1) R.string.my_info_has_follow else R.string.my_info_follow
        )
        holder.followBtn.setSafeOnClickListener {
            // follow is the new state: any status other than 1 counts as not followed, so the tap
            // sets 1.
            val follow = item.followStatus != 1
            item.followStatus = if (follow) 1 else 0
            // bindingAdapterPosition gives the row's current place; the position captured at bind
            // time, which may be stale after inserts, is used only when the holder is no longer
            // bound.
            notifyItemChanged(holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: position)
            // action runs after the local change, so the row already shows the new label when the
            // callback receives the same item object.
            action?.invoke(follow, item)
        }
        // A tap on the follow button is handled by its own listener; a tap anywhere else on the
        // row calls closeLayout.
        holder.itemView.setOnClickListener { closeLayout?.invoke() }
    }
}

/**
 * Looks up the four views once per inflated row; both adapters use it with item_base_user_list.
 */
class InviteUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imgHead: ImageView = view.findViewById(R.id.imgHead)
    val userName: TextView = view.findViewById(R.id.userName)
    val followBtn: TextView = view.findViewById(R.id.followBtn)
    val ivMore: ImageView = view.findViewById(R.id.ivMore)
}
