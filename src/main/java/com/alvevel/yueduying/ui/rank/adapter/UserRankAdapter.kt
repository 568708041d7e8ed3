/*
 * Renders a leaderboard of RankUsers, or a fixed set of numbered placeholder rows when isNewRank
 * is set. For real data, position decides the look: the first three rows get medal images and
 * colors, the fourth and fifth get the rise color, and the last five get the decline color once
 * the list is long enough. Rise and decline markers, plus a highlighted background on the user's
 * own row, are layered on top of that.
 */
package com.alvevel.yueduying.ui.rank.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.cydevex.util.AppUtil

import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.showView
import com.alvevel.base.utils.GlideUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.ui.rank.model.RankUsers
import com.obvalia.utils.AndroidPlatformUtil

class UserRankAdapter(private val isNewRank: Boolean, private val rankDataList: List<RankUsers>?) : RecyclerView.Adapter<UserRankItem>(
) {

    private val topThreeNumImg: Array<Int> = arrayOf(
        R.drawable.rank_num_1,
        R.drawable.rank_num_2,
        R.drawable.rank_num_3
    )

    private val goldColor: Int = Color.parseColor("#FEB732")
    private val silverColor: Int = Color.parseColor("#A8B9C8")
    private val bronzeColor: Int = Color.parseColor("#C29062")
    private val riseColor: Int = Color.parseColor("#34CC67")
    private val declineColor: Int = Color.parseColor("#FF5532")
    private val darkGrayColor: Int = Color.parseColor("#333333")

    /**
     * Read once from the application context when the adapter is built, and used both to pick the
     * layout and to set the placeholder count.
     */
    val isPad = AndroidPlatformUtil.isOver7d5InchDevice(AppUtil.getContext())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserRankItem {
        val layoutRes = if (isPad) R.layout.rank_level_item_pad else R.layout.rank_level_item
        return UserRankItem(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
    }

    override fun getItemCount(): Int {
        // Placeholder mode ignores rankDataList and gives 7 rows on a pad and 4 otherwise; a null
        // list gives no rows.
        return if (isNewRank) if (isPad) 7 else 4 else (rankDataList?.size ?: 0)
    }

    override fun onBindViewHolder(holder: UserRankItem, position: Int) {
        if (isNewRank) {
            holder.llUserItem.goneView()
            holder.llNewUser.showView()
            holder.tvNewUserNum.text = "${position + 1}"
        } else {
            // Holders are recycled, so the markers and background are cleared before this row
            // decides whether it needs them.
            holder.riseView.goneView()
            holder.declineView.goneView()
            holder.llUserItem.background = null

            val rankData = rankDataList?.get(position)
            rankData?.apply {
                if (isSelf) {
                    holder.llUserItem.setBackgroundResource(getRightBg(position))
                    holder.tvUserName.setTextColor(getRightNumColor(position))
                    holder.tvUserExp.setTextColor(getRightNumColor(position))
                } else {
                    holder.tvUserName.setTextColor(darkGrayColor)
                    holder.tvUserExp.setTextColor(darkGrayColor)
                }
                // Positions 0 to 2 index topThreeNumImg, and every later row shows its 1-based
                // number as text.
                if (position <= 2) {
                    holder.ivRankNum.showView()
                    holder.tvRankNum.goneView()
                    holder.ivRankNum.setImageResource(topThreeNumImg[position])
                } else {
                    holder.ivRankNum.goneView()
                    holder.tvRankNum.showView()
                    holder.tvRankNum.text = "${position + 1}"
                    holder.tvRankNum.setTextColor(getRightNumColor(position))
                }
                GlideUtils.loadRoundPic(
                    holder.ivUserAvatar.context,
                    userInfo?.avatar,
                    holder.ivUserAvatar
                )
                holder.tvUserName.text = userInfo?.nickName
                holder.tvUserExp.text = "${totalExp}经验"

                // The rise marker sits on the fifth row, or on the last row when there are five
                // rows or fewer.
                if (position == 4 || (itemCount <= 5 && position == itemCount - 1)) {
                    holder.riseView.showView()
                }
                // With 12 rows the decline marker lands on position 7, the first of the last five,
                // and lists under 11 rows get none.
                if (itemCount >= 11 && itemCount - position == 5) {
                    holder.declineView.showView()
                }
            }
        }
    }

    private fun getRightNumColor(index: Int): Int {
        // For index 5 and up, rows from itemCount - 5 onward get declineColor: with 12 rows, 7 to
        // 11 get declineColor and 5 to 6 get darkGrayColor. Rows 3 and 4 keep riseColor even when
        // they fall in that range.
        val declineIndex = (itemCount) - 5
        return when (index) {
            0 -> goldColor
            1 -> silverColor
            2 -> bronzeColor
            3, 4 -> riseColor
            else -> if (declineIndex <= index && index < itemCount) declineColor else darkGrayColor
        }
    }

    private fun getRightBg(index: Int): Int {
        // Uses the same position bands as getRightNumColor, so the own-row background matches its
        // number color.
        val declineIndex = (itemCount) - 5
        return when (index) {
            0 -> R.drawable.bg_solid_fffce8_radius_10
            1 -> R.drawable.bg_solid_f1f7fb_radius_10
            2 -> R.drawable.bg_solid_fff5eb_radius_10
            3, 4 -> R.drawable.bg_solid_f3fcf6_radius_10
            else -> if (declineIndex <= index && index < itemCount) R.drawable.bg_solid_fff7f5_radius_10 else R.drawable.bg_solid_fafafa_radius_10
        }
    }
}
