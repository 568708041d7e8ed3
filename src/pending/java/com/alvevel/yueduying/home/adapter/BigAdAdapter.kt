/*
 * Binds home-page big ads: it loads each ad's image, decides whether to show a "new" badge, and
 * reports an impression. A click opens the ad's click_url through the Router, reports the click
 * and marks the badge as seen. The badge state is kept in preferences, per ad type, under
 * "<type>_show" and "<type>_time". The type comes from the click_url prefix. "<type>_time" stores
 * the ad's desc, whose timestamp after '|' limits the badge to 12 hours.
 */
package com.alvevel.yueduying.home.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.cydevex.ad.AdDataManager
import cn.cydevex.ad.model.AdItem
import com.alvevel.base.base.BaseListAdapter
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.viewhelper.ClickAnimHelper
import com.alvevel.base.widget.RoundLottieView
import com.alvevel.yueduying.utils.AdUtils
import com.palfish.reading.camp.R
import com.obvalia.router.Router

class BigAdAdapter(
    private val activity: Activity,
    fromRecent: Boolean
) : BaseListAdapter<AdItem>(R.layout.item_home_big_ad) {

    override fun bindClicks(holder: ItemViewHolder, position: Int, item: AdItem) {
        holder.itemView.setOnClickListener {
            ClickAnimHelper.getInstance().clickAnim(it) {
                Router.instance().openUrl(activity, item.click_url)
                AdDataManager.getInstance().trackClick(item)
                markNewLabelShown(item)
            }
        }
    }

    /**
     * Only these two URL prefixes get a badge type. Any other ad returns null and never shows a
     * badge.
     */
    private fun getNewLabelTypeKey(item: AdItem): String? {
        return when {
            item.click_url!!.startsWith("/camp/challenge_ad") -> "challenge_ad"
            item.click_url!!.startsWith("/camp/recommend_ad") -> "recommend_ad"
            else -> null
        }
    }

    /**
     * Setting "<type>_show" hides the badge for that type whenever the stored desc still matches.
     */
    private fun markNewLabelShown(item: AdItem) {
        val typeKey = getNewLabelTypeKey(item) ?: return
        PreferencesUtils.putBoolean("${typeKey}_show", true)
    }

    // Reads the millisecond timestamp that follows '|' in the ad description
    private fun obtainTime(time: String?): Long {
        // An empty string, a missing '|' or a non-numeric tail all give 0. For example,
        // "x|1700000000000" gives 1700000000000.
        if (TextUtils.isEmpty(time)) return 0
        val pos = time!!.indexOf("|")
        if (pos < 0) return 0
        return try {
            time.substring(pos + 1).trim().toLong()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * With no stored desc, the desc is saved and marked shown, so no badge appears. With a
     * matching desc, the stored show flag decides. With a different desc, the new desc is saved
     * and the badge depends only on the 12-hour check.
     */
    private fun shouldShowNewLabel(item: AdItem): Boolean {
        val typeKey = getNewLabelTypeKey(item) ?: return false
        val showKey = "${typeKey}_show"
        val timeKey = "${typeKey}_time"

        var showed = false

        val preTime = PreferencesUtils.getString(timeKey)
        val savedTime = item.desc!!
        if (TextUtils.isEmpty(preTime)) {
            PreferencesUtils.putString(timeKey, savedTime)
            showed = true
            PreferencesUtils.putBoolean(showKey, true)
        } else if (TextUtils.equals(preTime, savedTime)) {
            showed = PreferencesUtils.getBoolean(showKey)
        } else {
            PreferencesUtils.putString(timeKey, savedTime)
        }
        if (showed) return false
        // A timestamp 13 hours old is more than 43,200,000 ms back, so the type is marked shown
        // and the badge is hidden. A parsed time of 0 always fails this check.
        if (System.currentTimeMillis() - obtainTime(savedTime) > HOUR_12) {
            PreferencesUtils.putBoolean(showKey, true)
            return false
        }
        return true
    }

    override fun onBind(holder: ItemViewHolder, position: Int, item: AdItem) {
        val ad = holder.itemView.findViewById<RoundLottieView>(R.id.adPic)
        val adNew = holder.itemView.findViewById<ImageView>(R.id.adPicNew)
        val data = item
        AdUtils.loadAllTypeImg(data, ad)

        if (shouldShowNewLabel(data)) {
            adNew.visibility = View.VISIBLE
        } else {
            adNew.visibility = View.GONE
        }

        // Reported every time onBind runs for the item.
        AdDataManager.getInstance().trackImpression(data)
    }

    fun updateData(list: List<AdItem>) {
        setItems(list)
    }

    companion object {
        /**
         * 43,200,000 ms.
         */
        private const val HOUR_12: Long = 12 * 60 * 60 * 1000
    }
}
