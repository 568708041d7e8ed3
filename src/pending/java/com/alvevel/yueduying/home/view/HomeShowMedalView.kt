/*
 * Fetches the medals to show as soon as the view is constructed. When any come back, it builds the
 * achievement popup inside itself and starts the first medal's animation. The response handler
 * switches to the main thread, reports readiness through canShowView and asks popupManager to
 * sync; requestShow and the dismiss calls go through popupManager only if it has been assigned by
 * then. AchieveAnimListener then plays the remaining medals in turn. The close, view-achievements
 * and share buttons each dismiss the slot, hide the view and clear canShowView.
 */
package com.alvevel.yueduying.home.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import api.response.ShowMedals
import app.binding.AchievementAnimBinding
import com.alvevel.base.service.CampServer
import app.popup.LayerManager
import com.alvevel.base.service.HttpCallback
import com.alvevel.yueduying.achievement.AchievementActivity
import com.alvevel.yueduying.home.manager.HomePopupPriority
import com.palfish.reading.camp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class HomeShowMedalView @JvmOverloads constructor(var mContext: Context, attrs: AttributeSet? = null) : LinearLayout(mContext, attrs) {
    internal var canShowView: Boolean = false
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later launches on it
     * still run.
     */
    private val viewScope = CoroutineScope(SupervisorJob())
    var popupManager: LayerManager?= null

    init {
        getMedalData()
    }

    private fun getMedalData() {
        viewScope.launch {
            CampServer.getShowAchieveMedals(object : HttpCallback.SimpleHttpCallback<ShowMedals>() {
                override fun onResponse(result: ShowMedals?) {
                    // View changes are moved onto Dispatchers.Main before touching the layout; a
                    // null result leaves the view empty and canShowView false.
                    viewScope.launch(Dispatchers.Main) {
                        result?.let {
                            initView(it)
                            // Set only when the response carries medals, so canShow() stays false
                            // when initView returned early on an empty or missing list.
                            canShowView = !it.toShowMedals.isNullOrEmpty()
                            popupManager?.syncDisplay()
                        }
                    }
                }
            })
        }
    }

    /**
     * Returns without building anything when the medal list is null or empty. Otherwise it
     * requests the medal popup slot, inflates the animation layout into this view and wires its
     * buttons.
     */
    private fun initView(result: ShowMedals) {
        if (result.toShowMedals == null) {
            return
        }
        result.toShowMedals?.isEmpty()?.let {
            if (it) {
                return
            }
        }
        popupManager?.requestShow(HomePopupPriority.HOME_SHOW_MEDAL)
        //阻止点击全局空白区域触发点击事件
        setOnClickListener {
        }
        canShowView = true
        var achievementAnimBinding =
            AchievementAnimBinding.bind(LayoutInflater.from(context).inflate(R.layout.include_main_achievement_anim, this, false))
        // Closing dismisses the slot and hides this view, so canShow reports false afterwards.
        achievementAnimBinding.ivClose.setOnClickListener {
            popupManager?.onDismiss(HomePopupPriority.HOME_SHOW_MEDAL)
            visibility = GONE
            canShowView = false
        }
        // Opening the achievement page casts mContext to Activity, so the view must be created
        // with an Activity context.
        achievementAnimBinding.tvLookAchieve.setOnClickListener {
            popupManager?.onDismiss(HomePopupPriority.HOME_SHOW_MEDAL)
            visibility = GONE
            (mContext as Activity).startActivity(Intent(mContext, AchievementActivity::class.java))
            canShowView = false
        }

        addView(achievementAnimBinding.root)

        // Any exception while reading the first medal or starting its animation is swallowed here.
        // The popup stays added, with whatever buttons were already made visible.
        kotlin.runCatching {
            val needAnimCount = result.toShowMedals!!.size
            var showPageIndex = 0
            var medalResource = result.toShowMedals!![showPageIndex]
            // If the first medal has no dynamic image, no listener is attached and the close and
            // view buttons are shown at once.
            if (medalResource?.medal?.resource?.dynamicImg == null) {
                achievementAnimBinding.ivClose.visibility = VISIBLE
                achievementAnimBinding.tvLookAchieve.visibility = VISIBLE
            }
            medalResource?.medal?.resource?.let { firstResource ->
                firstResource.dynamicImg?.let {
                    achievementAnimBinding.lavAnimView.setAnimationFromUrl(it.url)
                    achievementAnimBinding.lavAnimView.playAnimation()
                    // Only the first medal's animation gets a listener, starting at index 0 with
                    // the list size as the stop count. The first medal's resource supplies the
                    // share link for the whole sequence.
                    achievementAnimBinding.lavAnimView.addAnimatorListener(
                        AchieveAnimListener(
                            achievementAnimBinding,
                            result,
                            showPageIndex,
                            firstResource,
                            this,
                            needAnimCount
                        )
                    )
                }
            }
        }
    }

    /**
     * False until a response with medals arrives, and false again after any dismiss button is
     * clicked.
     */
    fun canShow(): Boolean {
        return canShowView
    }
}
