/*
 * Holder for one leaderboard row with two alternative bodies: llUserItem for a ranked user and
 * llNewUser for a placeholder number. UserRankAdapter switches between ivRankNum and tvRankNum for
 * a medal or a numeric rank, and shows riseView or declineView only on the marker rows.
 */
package com.alvevel.yueduying.ui.rank.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvevel.yueduying.R

class UserRankItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val riseView = itemView.findViewById<TextView>(R.id.tv_rise)
    val llUserItem = itemView.findViewById<LinearLayout>(R.id.ll_user_item)
    val ivRankNum = itemView.findViewById<ImageView>(R.id.iv_rank_num)
    val tvRankNum = itemView.findViewById<TextView>(R.id.tv_rank_num)
    val ivUserAvatar = itemView.findViewById<ImageView>(R.id.iv_user_avatar)
    val tvUserName = itemView.findViewById<TextView>(R.id.tv_user_name)
    val tvUserExp = itemView.findViewById<TextView>(R.id.tv_user_exp)
    val llNewUser = itemView.findViewById<LinearLayout>(R.id.ll_new_user)
    val tvNewUserNum = itemView.findViewById<TextView>(R.id.tv_new_user_num)
    val declineView = itemView.findViewById<TextView>(R.id.tv_decline)
}
