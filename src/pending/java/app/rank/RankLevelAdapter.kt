/*
 * Binds a ranking list. With isNewRank it shows a fixed count of numbered placeholder rows;
 * otherwise it shows one row per RankData with avatar, name and experience. Styling follows
 * position bands: the first three use images, positions 3 and 4 are green, and the last five rows
 * are red. A curUserRankLevel of 8 or more switches to a light-text palette. getItemCount sets
 * both the row count and the bands that getRightBg and getRightNumColor compute.
 */
package app.rank

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.userprofile.RankData
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.yueduying.my.UserInfoActivity
import com.palfish.reading.camp.R

class RankLevelAdapter(
    private var isPad: Boolean,
    private val curUserRankLevel: Int,
    private val isNewRank: Boolean,
    private val rankDataList: MutableList<RankData>?) :
    RecyclerView.Adapter<RankLevelViewHolder>() {

    /**
     * Indexed by position 0 to 2, since the bind only reads it when position <= 2.
     */
    private val topThreeNumImg: Array<Int> = arrayOf(R.drawable.rank_num_1, R.drawable.rank_num_2, R.drawable.rank_num_3)

    /**
     * Rank colors; white and dark gray are the default text colors for levels of at least 8 and
     * below 8.
     */
    private val goldColor: Int = Color.parseColor("#FEB732")
    private val silverColor: Int = Color.parseColor("#A8B9C8")
    private val bronzeColor: Int = Color.parseColor("#C29062")
    private val greenColor: Int = Color.parseColor("#34CC67")
    private val redColor: Int = Color.parseColor("#FF5532")
    private val whiteColor: Int = Color.parseColor("#ffffff")
    private val darkGrayColor: Int = Color.parseColor("#333333")

    /**
     * Returns the background for the current user's own row. Positions 0 to 4 get fixed drawables,
     * later positions inside the last five rows get a reddish one, and the rest a neutral one. The
     * drawable set depends on whether curUserRankLevel is at least 8.
     */
    private fun getRightBg(position: Int): Int {
        // Index where the last five rows start. With 12 rows it is 7, so positions 7 to 11 form
        // the last band. With 6 rows it is 1, so only position 5 reaches that check.
        val rankLimit = itemCount - 5
        return if (curUserRankLevel >= 8) {
            when (position) {
                0 -> {
                    R.drawable.bg_solid_0dfeb732_radius_10
                }
                1 -> {
                    R.drawable.bg_solid_1aa8b9c8_radius_10
                }
                2 -> {
                    R.drawable.bg_solid_1ac29062_radius_10
                }
                3 -> {
                    R.drawable.bg_solid_1a34cc67_radius_10
                }
                4 -> {
                    R.drawable.bg_solid_1a34cc67_radius_10
                }
                else -> {
                    if (position in rankLimit until itemCount) R.drawable.bg_solid_0dff5532_radius_10 else R.drawable.bg_solid_0dfffffff_radius_10
                }
            }
        } else {
            when (position) {
                0 -> {
                    R.drawable.bg_solid_fffce8_radius_10
                }
                1 -> {
                    R.drawable.bg_solid_f1f7fb_radius_10
                }
                2 -> {
                    R.drawable.bg_solid_fff5eb_radius_10
                }
                3 -> {
                    R.drawable.bg_solid_f3fcf6_radius_10
                }
                4 -> {
                    R.drawable.bg_solid_f3fcf6_radius_10
                }
                else -> {
                    if (position in rankLimit until itemCount) R.drawable.bg_solid_fff7f5_radius_10 else R.drawable.bg_solid_fafafa_radius_10
                }
            }
        }

    }

    /**
     * Color for the rank number and, on the user's own row, for name and experience; it uses the
     * same bands as getRightBg.
     */
    private fun getRightNumColor(position: Int): Int {
        val rankLimit = itemCount - 5
        return when (position) {
            0 -> {
                goldColor
            }
            1 -> {
                silverColor
            }
            2 -> {
                bronzeColor
            }
            3 -> {
                greenColor
            }
            4 -> {
                greenColor
            }
            else -> {
                // With 12 rows, position 6 is outside both bands, so it gets white at level 8 or
                // more and dark gray below.
                if (position in rankLimit until itemCount) redColor else if (curUserRankLevel >= 8) whiteColor else darkGrayColor
            }
        }
    }

    /**
     * New-rank mode ignores rankDataList and shows 7 rows on pad layouts and 4 otherwise; a null
     * list gives no rows.
     */
    override fun getItemCount(): Int {
        return if (isNewRank) {
            if (isPad) 7 else 4
        } else {
            rankDataList?.size ?: 0
        }
    }


    override fun onBindViewHolder(holder: RankLevelViewHolder, position: Int) {
        if (isNewRank) {
            goneView(holder.llUserItem)
            showView(holder.llNewUser)
            holder.tvNewUserNum.text = (position + 1).toString()
        } else {
            // Holders are recycled, so the markers and the background are reset before each bind;
            // other users' rows keep a null background.
            goneView(holder.riseView)
            goneView(holder.declineView)
            holder.llUserItem.background = null
            val rankData = rankDataList?.get(position)
            rankData?.let {
                // Only the user's own row takes the band background and position color; other rows
                // use the level default color.
                if (it.isSelf) {
                    holder.llUserItem.setBackgroundResource(getRightBg(position))
                    holder.tvUserName.setTextColor(getRightNumColor(position))
                    holder.tvUserExp.setTextColor(getRightNumColor(position))
                } else {
                    holder.tvUserName.setTextColor(if (curUserRankLevel >= 8) whiteColor else darkGrayColor)
                    holder.tvUserExp.setTextColor(if (curUserRankLevel >= 8) whiteColor else darkGrayColor)
                }
                // Both rank views are toggled on every bind because a reused holder may carry the
                // other state.
                if (position <= 2) {
                    showView(holder.ivRankNum)
                    goneView(holder.tvRankNum)
                    holder.ivRankNum.setImageResource(topThreeNumImg[position])
                } else {
                    goneView(holder.ivRankNum)
                    showView(holder.tvRankNum)
                    holder.tvRankNum.text = (position + 1).toString()
                    holder.tvRankNum.setTextColor(getRightNumColor(position))
                }
                GlideImageHelper.loadRoundPic(holder.ivUserAvatar.context, it.userInfo?.avatar, holder.ivUserAvatar)
                // The listener captures this row's RankData, so a tap opens the profile for the
                // uid bound at this position.
                setSafeOnClickListener(holder.ivUserAvatar) { _ ->
                    BuriedPointReporter.clickRankActivityHead()
                    UserInfoActivity.startUserInfoActivity(it.uid, holder.ivUserAvatar.context)
                }
                holder.tvUserName.text = it.userInfo?.nickName
                holder.tvUserExp.text = it.totalExp.toString() + "经验"

                // Rise view marks position 4, or the last row when there are 5 rows or fewer; with
                // 3 rows it appears on position 2.
                if (position == 4 || (itemCount <= 5 && position == itemCount - 1)) {
                    showView(holder.riseView)
                }
                // Decline view needs at least 11 rows and marks the first of the last five: with
                // 12 rows, position 7.
                if (itemCount >= 11 && itemCount - position == 5) {
                    showView(holder.declineView)
                }
            }
        }

    }

    /**
     * Both layouts must contain every id that RankLevelViewHolder looks up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankLevelViewHolder {
        val layoutId = if (isPad) R.layout.rank_level_item_pad else R.layout.rank_level_item
        return RankLevelViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

}
