/*
 * Fetches the medals to show from CampServer when the view is constructed and, if any come back,
 * builds an achievement overlay that plays each medal's animation in turn. The request runs in
 * viewScope, and the response is moved to the main thread. There, initView inflates the overlay
 * and registers it with popupManager under HOME_SHOW_MEDAL. canShow reports canShowView, which the
 * response handler, the close button and the view-achievements button each update. popupManager
 * must be assigned before the response arrives, or requestShow, syncDisplay and onDismiss are
 * skipped.
 */
package com.alvevel.yueduying.ui.home.view

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import api.response.ShowMedals
import com.alvevel.base.manager.EmptyAnimatorListener
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.yueduying.achievement.AchievementActivity
import com.alvevel.yueduying.home.manager.HomePopupPriority
import com.palfish.reading.camp.R
import com.alvevel.yueduying.databinding.IncludeMainAchievementAnimBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.popup.LayerManager

class HomeShowMedalView @JvmOverloads constructor(
    var mContext: Context,
    attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {
    /**
     * SupervisorJob keeps a failed child from cancelling the scope, so later launches in it still
     * run; with no dispatcher given, the outer launch runs on Dispatchers.Default.
     */
    private val viewScope = CoroutineScope(SupervisorJob())
    private var canShowView = false
    var popupManager: LayerManager? = null
    init {
        // The request starts during construction, so it runs even before the view is attached to a
        // window.
        getMedalData()
    }

    private fun getMedalData() {
        viewScope.launch {
            CampServer.getShowAchieveMedals(object : HttpCallback.SimpleHttpCallback<ShowMedals>() {
                override fun onResponse(result: ShowMedals?) {
                    // View changes must happen on the main thread, so the callback result is
                    // handed over to Dispatchers.Main before any view is touched.
                    viewScope.launch(Dispatchers.Main) {
                        if (result != null) {
                            initView(result)
                            // Set only when the response carries medals, so canShow stays false
                            // when initView returned early on an empty or missing list.
                            canShowView = !result.toShowMedals.isNullOrEmpty()
                            popupManager?.syncDisplay()
                        }
                    }
                }
            })
        }
    }

    private fun initView(result: ShowMedals) {
        val homeMedalResult=result
        if (homeMedalResult.toShowMedals == null || homeMedalResult.toShowMedals!!.isEmpty()) {
            return
        }

        popupManager?.requestShow(HomePopupPriority.HOME_SHOW_MEDAL)

        // Consume clicks so they do not reach the views below
        setOnClickListener {

        }
        canShowView=true
        // The layout is inflated with attachToRoot false and is only added to this view by the
        // later addView call.
        val binding = IncludeMainAchievementAnimBinding.bind(LayoutInflater.from(context).inflate(R.layout.include_main_achievement_anim, this,false))
        binding.apply {
            // Both buttons free the HOME_SHOW_MEDAL slot, hide this whole view and clear
            // canShowView; the view-achievements button also casts mContext to Activity to start
            // AchievementActivity.
            ivClose.setOnClickListener {
                popupManager?.onDismiss(HomePopupPriority.HOME_SHOW_MEDAL)
                visibility= GONE
                canShowView=false
            }
            tvLookAchieve.setOnClickListener {
                popupManager?.onDismiss(HomePopupPriority.HOME_SHOW_MEDAL)
                visibility= GONE
                (mContext as Activity).startActivity(Intent(mContext, AchievementActivity::class.java))
                canShowView=false
            }
        }

        addView(binding.root)
        // Any exception thrown while starting the animation chain is caught here and discarded.
        kotlin.runCatching {
            var index = 0
            val size: Int = homeMedalResult.toShowMedals!!.size
            // The first medal starts the chain; if its dynamicImg is null, the close and view
            // buttons are shown at once and no animation plays.
            homeMedalResult.toShowMedals!!.get(index)?.medal?.resource?.dynamicImg.apply {
                if (this == null) {
                    binding.ivClose.visibility = VISIBLE
                    binding.tvLookAchieve.visibility = VISIBLE
                    // runCatching and apply are inline, so this return leaves initView itself.
                    return
                }
                binding.lavAnimView.setAnimationFromUrl(this.url)
                binding.lavAnimView.playAnimation()
                binding.lavAnimView.addAnimatorListener(object : EmptyAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        // With two medals: the first start shows medal 0 and sets index to 1; its
                        // end loads medal 1; that start sets index to 2; the next end sees 2 >= 2
                        // and reveals the buttons.
                        if (index >= size) {
                            binding.apply {
                                ivClose.visibility = VISIBLE
                                tvLookAchieve.visibility = VISIBLE
                            }
                            return
                        }
                        homeMedalResult.toShowMedals!!.get(index)?.medal?.resource?.dynamicImg?.apply {
                            binding.lavAnimView.setAnimationFromUrl(this.url)
                            binding.lavAnimView.playAnimation()
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // index is shared with onAnimationEnd: each start captions the medal at
                        // index and then advances it, so at the end index already points to the
                        // next medal.
                        binding.tvGetAchieve.text = "恭喜你!获得${homeMedalResult.toShowMedals!!.get(index)?.medal?.name}的成就勋章"
                        index++
                    }
                })
            }
        }


    }

    fun canShow(): Boolean {
        return canShowView
    }
}
