/*
 * Caches the views of one rank row so binding needs no repeated lookups. A row has two alternative
 * groups: a user entry (rank image or rank text, avatar, name, experience) and a new-user
 * placeholder with its own number. It also has rise and decline views that the adapter toggles per
 * position.
 */
package app.rank

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.palfish.reading.camp.R

class RankLevelViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val riseView: TextView = itemView.findViewById(R.id.tv_rise)
    val llUserItem: LinearLayout = itemView.findViewById(R.id.ll_user_item)
    val ivRankNum: ImageView = itemView.findViewById(R.id.iv_rank_num)
    val tvRankNum: TextView = itemView.findViewById(R.id.tv_rank_num)
    val ivUserAvatar: ImageView = itemView.findViewById(R.id.iv_user_avatar)
    val tvUserName: TextView = itemView.findViewById(R.id.tv_user_name)
    val tvUserExp: TextView = itemView.findViewById(R.id.tv_user_exp)
    val llNewUser: LinearLayout = itemView.findViewById(R.id.ll_new_user)
    val tvNewUserNum: TextView = itemView.findViewById(R.id.tv_new_user_num)
    val declineView: TextView = itemView.findViewById(R.id.tv_decline)
}
