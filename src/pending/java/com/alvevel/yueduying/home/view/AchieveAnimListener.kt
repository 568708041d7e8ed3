/*
 * Plays a sequence of medal animations on one animation view. Each start shows the current medal's
 * congratulation text and advances a page counter. Each end either loads and plays the next
 * medal's dynamic image, which fires the start callback again, or reveals the close and
 * view-achievements buttons once the counter reaches the medal count.
 */
package com.alvevel.yueduying.home.view

import android.animation.Animator
import android.app.Activity
import android.view.View
import api.response.ShowMedals
import api.response.UserMedals
import app.binding.AchievementAnimBinding
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.showView
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.manager.EmptyAnimatorListener
import com.alvevel.yueduying.home.manager.HomePopupPriority

class AchieveAnimListener(
    private val achievementAnimBinding: AchievementAnimBinding,
    private val result: ShowMedals,
    private val index: Int,
    private val resource: UserMedals.MedalResource,
    private val view: HomeShowMedalView,
    private val medalSize: Int
) :
    EmptyAnimatorListener() {
    /**
     * Index of the medal to show next; onAnimationStart advances it, so onAnimationEnd already
     * sees the following medal. With two medals from 0: start shows medal 0 (page 1), end plays
     * medal 1, start shows medal 1 (page 2), end reveals the buttons.
     */
    private var showPage = index

    override fun onAnimationEnd(animation: Animator) {
        if(showPage >= medalSize){
            achievementAnimBinding.ivClose.visibility = View.VISIBLE
            achievementAnimBinding.tvLookAchieve.visibility = View.VISIBLE
            return
        }
        val medalResource = result.toShowMedals!![showPage]
        val dynamicImg = medalResource?.medal?.resource?.dynamicImg
        dynamicImg?.let {
            achievementAnimBinding.lavAnimView.setAnimationFromUrl(it.url)
            achievementAnimBinding.lavAnimView.playAnimation()
        }

    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        var medalResource = result.toShowMedals!![showPage]
        achievementAnimBinding.tvGetAchieve.text = "恭喜你!获得${medalResource?.medal?.name}的成就勋章"
        showPage++

        resource.shareLink?.let {
            val btnShareAchieve = achievementAnimBinding.tvShareAchieve
            btnShareAchieve.showView()
            btnShareAchieve.setOnClickListener {
                // Sharing dismisses the popup slot and clears canShowView before opening the link.
                view.popupManager?.onDismiss(HomePopupPriority.HOME_SHOW_MEDAL)
                view.visibility = View.GONE
                view.canShowView = false
                resource.shareLink?.let { share->
                    CookieManager2.openRouterWeb(view.mContext as Activity,share)
                }
            }
        }?: kotlin.run {
            achievementAnimBinding.tvShareAchieve.goneView()
        }

    }
}
