/*
 * Steps through the medals in ShowMedals across successive achievement animations: each start
 * shows the current medal's congratulation text, and each end plays the next medal's animation
 * from its URL. The index is a Ref.IntRef the caller owns and shares, so the caller decides where
 * the sequence begins.
 */
package com.alvevel.yueduying.ui

import android.animation.Animator
import android.view.View
import com.alvevel.base.manager.EmptyAnimatorListener
import com.alvevel.base.service.model.ShowMedals
import kotlin.jvm.internal.Ref

class MainActivityAchievementAnimator(
    private val activity: MainActivity,
    private val medals: ShowMedals,
    private val index: Ref.IntRef,
    private val medalSize: Int,
) : EmptyAnimatorListener() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        activity.achievementAnimBinding!!.tvGetAchieve.text =
            "恭喜你!获得" + medals.toShowMedals!![index.element]?.medal?.name + "的成就勋章"
        // The index is advanced after the text is set, so by the time the animation ends it points
        // at the next medal.
        index.element++
    }

    override fun onAnimationEnd(animation: Animator) {
        // With medalSize 3, the third start moves the index to 3, so that end shows the controls
        // instead of another animation.
        if (index.element >= medalSize) {
            // All medals shown: reveal the close and "look" controls
            activity.achievementAnimBinding!!.ivClose.visibility = View.VISIBLE
            activity.achievementAnimBinding!!.tvLookAchieve.visibility = View.VISIBLE
        } else {
            medals.toShowMedals!![index.element]?.medal?.resource?.dynamicImg?.let {
                with(activity) {
                    achievementAnimBinding!!.lavAnimView.setAnimationFromUrl(it.url)
                    achievementAnimBinding!!.lavAnimView.playAnimation()
                }
            }
        }
    }
}
