/*
 * A home-screen floating ad view that, on construction, loads one interaction ad off the main
 * thread, picks a usable item and shows it through a LayerManager. Loading runs on IO in viewScope
 * and stops when the configured position id is 0 or when the same url was recorded and
 * DateUtils.overOneWeek reports that a week has not passed. Display moves to the main thread,
 * where canShowView turns true and the manager is asked to show HOME_BIG_FLOAT. Clicking the image
 * or the close button hides the view, notifies the manager and clears canShowView, and the image
 * click also routes to route1.
 */
package com.alvevel.yueduying.home.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.IncludeMainRecomFreeLectureBinding
import app.popup.LayerManager
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.business.adsdk.ADError
import com.alvevel.business.adsdk.ADRequestType
import com.alvevel.business.adsdk.AdRequest
import com.alvevel.business.adsdk.AdResultProvider
import com.alvevel.business.adsdk.getRequestEntry
import com.alvevel.business.adsdk.InteractionAdLoader
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.home.manager.HomePopupPriority
import com.palfish.reading.camp.R
import com.obvalia.router.Router
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ad.FeedAdItem

class HomeBigFloatCtr @JvmOverloads constructor(
    var mContext: Context, set: AttributeSet? = null) :
    LinearLayout(mContext, set) {

    /**
     * If this is still null when loading finishes, the view is built but no show or dismiss is
     * requested.
     */
    var popupManager: LayerManager? = null

    /**
     * SupervisorJob keeps one failing launch from cancelling the other launches in this scope.
     */
    val viewScope = CoroutineScope(SupervisorJob())
    private var canShowView = false

    init {
        // Loading starts during construction, so popupManager may not be set yet when the result
        // arrives.
        loadFloatADData()
    }

    /**
     * Returns the first item whose url and route1 are both non-empty, or null. For example, items
     * [no url, url+route, url+route] yield the second item.
     */
    private fun getCorrectADData(list: List<FeedAdItem>?): FeedAdItem? {
        if (list == null || list.isEmpty()) return null
        list.find {
            !TextUtils.isEmpty(it.url) && !TextUtils.isEmpty(it.route1)
        }?.run {
            return this
        }
        return null
    }

    private fun initView(feedAd: FeedAdItem) {
        // Records the shown url and the time, which a later load compares against to skip the same
        // ad. With no dispatcher given, this runs on the scope's default dispatcher.
        viewScope.launch {
            PreferencesUtils.putString("dialog_ad_url",feedAd.url)
            PreferencesUtils.putLong("close_dialog_ad_time",System.currentTimeMillis())
        }
        setOnClickListener {

        }
        BuriedPointReporter.showDialogAD()
        // Both layouts are bound with the same binding class, so they must share the ids it uses.
        val layout = if (DeviceUtils.isOver7d5InchDevice(context)) R.layout.include_main_recom_free_lecture_pad
            else R.layout.include_main_recom_free_lecture
        val view =
            LayoutInflater.from(context).inflate(layout, this, false)
        val quickProcessBinding = IncludeMainRecomFreeLectureBinding.bind(view)
        GlideImageHelper.loadAllTypeImg(context,feedAd.url,
            quickProcessBinding.ivFreeLectureLottile,FeedAdItem.getMaterialType(feedAd.materialType))

        quickProcessBinding.ivFreeLectureLottile.run {
            setOnClickListener {
                BuriedPointReporter.clickDialogADButton()
                quickProcessBinding.rlAdContainer.removeAllViews()
                quickProcessBinding.rlAdContainer.visibility = View.GONE
                popupManager?.onDismiss(HomePopupPriority.HOME_BIG_FLOAT)
                this@HomeBigFloatCtr.visibility = View.GONE
                // Throws if the view's context is not an Activity.
                Router.instance().openUrl(this@HomeBigFloatCtr.context as Activity, feedAd.route1)
                this@HomeBigFloatCtr.canShowView = false
            }
        }
        quickProcessBinding.ivCloseFreeLecture.run {
            setOnClickListener {
                quickProcessBinding.rlAdContainer.removeAllViews()
                quickProcessBinding.rlAdContainer.visibility = View.GONE
                popupManager?.onDismiss(HomePopupPriority.HOME_BIG_FLOAT)
                this@HomeBigFloatCtr.visibility = View.GONE
                this@HomeBigFloatCtr.canShowView = false
            }
        }


        addView(view)
    }

    private fun loadFloatADData() {
        viewScope.launch(Dispatchers.IO) {
            val adPositionId = OnlineConfig.getInstance().getLong("home_page_prompt_ad")
            // Zero means no ad position is configured, so no request is made.
            if (adPositionId == 0L) return@launch
            getRequestEntry().loadInteractionAd(
                AdRequest.AdRequestBuilder()
                    .adPosID(adPositionId)
                    .adNum(1)
                    .adType(ADRequestType.AD_TYPE_URL)
                    .build(),
                object : InteractionAdLoader.InteractionAdListener {

                    override fun onError(error: ADError) {

                    }

                    override fun onInteractionAdLoad(adData: AdResultProvider) {
                        // Entries that are not FeedAdItem are dropped. An empty result becomes
                        // null, which makes getCorrectADData return null.
                        var list: List<FeedAdItem>? = adData.result.aData.mapNotNull {
                            it as? FeedAdItem
                        }
                        list =  if (list.isEmpty()) null else list
                        // Because run is inline, the bare return below leaves onInteractionAdLoad
                        // entirely, so no view is built.
                        getCorrectADData(list)?.run {
                            // The same ad is not shown again until a week has passed
                            if (PreferencesUtils.getString("dialog_ad_url") == this.url &&
                                !DateUtils.overOneWeek(PreferencesUtils.getLong("close_dialog_ad_time"))
                            ) return
                            viewScope.launch(Dispatchers.Main) {
                                // The Activity may have been destroyed before this main-thread
                                // block runs.
                                if ((context as Activity).isDestroyed.not()) {
                                    initView(this@run)
                                    // Setting this before the manager calls means canShow already
                                    // reports true if the manager queries it during them.
                                    canShowView = true
                                    popupManager?.syncDisplay()
                                    popupManager?.requestShow(HomePopupPriority.HOME_BIG_FLOAT)
                                }
                            }
                        }
                    }

                }
            )
        }
    }

    /**
     * True only after an ad view was built and before either click handler dismissed it.
     */
    fun canShow(): Boolean = canShowView
}
