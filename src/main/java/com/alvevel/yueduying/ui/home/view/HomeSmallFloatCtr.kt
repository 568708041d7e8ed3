/*
 * Shows a small floating ad on the home screen. At construction, an IO coroutine reads the ad
 * position id from OnlineConfig and requests one URL-type interaction ad. From the returned
 * ADUrlData entries it keeps the first one with both an image url and a route1. The ad is shown
 * only if DateUtils.overOneDay holds for the stored close time; then it is inflated on the main
 * thread and the view asks popupManager to show HOME_SMALL_FLOAT. canShow reports whether an ad
 * was inflated.
 */
package com.alvevel.yueduying.ui.home.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.business.adsdk.ADRequestType
import com.alvevel.business.adsdk.ADError
import com.alvevel.business.adsdk.ADInteraction
import com.alvevel.business.adsdk.ADRequestEntry
import com.alvevel.business.adsdk.ADRequestParams
import com.alvevel.business.adsdk.data.ADUrlData
import com.alvevel.business.adsdk.getRequestEntry
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.home.manager.HomePopupPriority
import com.palfish.reading.camp.R
import com.obvalia.router.Router
import com.alvevel.yueduying.databinding.HomeSmallFloatAdBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.popup.LayerManager

/**
 * 首页—小图标按钮
 */
class HomeSmallFloatCtr @JvmOverloads constructor(
    var mContext: Context,
    attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so the inner main-thread
     * launch can still start after the IO work.
     */
    private val viewScope = CoroutineScope(SupervisorJob())
    var popupManager: LayerManager? = null
    /**
     * This is only set to true, after initView has run on the main thread; closing the ad does not
     * reset it.
     */
    private var hasAdContent = false

    init {
        /**
         * 动态获取广告位id
         */
        loadFloatADData()
    }

    /**
     * 获取合适的浮动广告
     */
    private fun getCorrectADData(list: List<ADUrlData>?): ADUrlData? {
        // Returns the first entry whose url and route1 are both non-empty. For example, with [url
        // empty, url and route1 set], the second entry is returned; a null or empty list, or a
        // list with no such entry, gives null.
        if (list == null || list.isEmpty()) {
            return null
        }
        for (item in list) {
            if (TextUtils.isEmpty(item.url)) {
                continue
            }
            if (TextUtils.isEmpty(item.route1)) {
                continue
            }
            return item
        }
        return null
    }

    private fun initView(item: ADUrlData) {
        // The impression is reported as soon as the view is built, before popupManager is asked to
        // show it.
        BuriedPointReporter.showFloatAD(item.url)
        val binding =
            HomeSmallFloatAdBinding.bind(View.inflate(context, R.layout.home_small_float_ad, null))
        GlideImageHelper.loadAllTypeImg(
            context,
            item.url,
            binding.ivAdLottileIcon,
            ADUrlData.getMaterialType(item.materialType)
        )
        binding.ivAdLottileIcon.setOnClickListener {
            BuriedPointReporter.clickFloatADButton(item.url)
            // Only the inner container is cleared and hidden here; unlike the close button,
            // popupManager is not told and this view keeps its visibility.
            binding.rlAdContainer.removeAllViews()
            binding.rlAdContainer.visibility = GONE
            Router.instance().openUrl(context as Activity, item.route1)
        }
        binding.ivCloseAd.setOnClickListener {
            // The stored close time is what loadFloatADData later passes to DateUtils.overOneDay
            // before it shows the ad again.
            PreferencesUtils.putLong("close_float_ad_time", System.currentTimeMillis())
            binding.rlAdContainer.removeAllViews()
            binding.rlAdContainer.visibility = GONE
            popupManager?.onDismiss(HomePopupPriority.HOME_SMALL_FLOAT)
            visibility = GONE
        }
        addView(binding.root)
    }

    private fun loadFloatADData() {
        viewScope.launch(Dispatchers.IO) {
            val adPositionId = OnlineConfig.getInstance().getLong("home_page_float_ad")
            // A position id of 0 stops the load before any ad request is made.
            if (adPositionId == 0L) {
                return@launch
            }
            // The request asks for exactly one ad of the URL type.
            getRequestEntry().loadInteractionAd(
                ADRequestParams.ADBuilder()
                    .adPosID(adPositionId)
                    .adNum(1)
                    .adType(ADRequestType.AD_TYPE_URL).build(),
                object : ADRequestEntry.InteractionAdListener {
                    override fun onInteractionAdLoad(adData: ADInteraction) {
                        val adResult = adData.result
                        val materialItems = mutableListOf<ADUrlData>()
                        // Only ADUrlData entries are kept; any other entry type in aData is
                        // dropped.
                        for (item in adResult.aData) {
                            if (item is ADUrlData) {
                                materialItems.add(item)
                            }
                        }
                        if (materialItems.isEmpty()) {
                            return
                        }
                        val item =
                            getCorrectADData(materialItems)
                        if (item != null) {
                            // When overOneDay is false for the last close time, the load stops
                            // before any view is built or popup requested.
                            if (!DateUtils.overOneDay(PreferencesUtils.getLong("close_float_ad_time"))) {
                                return
                            }
                            viewScope.launch(Dispatchers.Main) {
                                // The request is asynchronous, so the Activity may already be
                                // destroyed; the cast also requires the context to be an Activity.
                                if ((context as Activity).isDestroyed) {
                                    return@launch
                                }
                                initView(item)
                                // hasAdContent is set before requestShow, so popupManager sees
                                // canShow as true when it handles the request.
                                hasAdContent = true
                                popupManager?.requestShow(HomePopupPriority.HOME_SMALL_FLOAT)
                            }
                        }
                    }

                    // Errors are ignored, so hasAdContent stays false and no popup is requested.
                    override fun onError(error: ADError) {

                    }

                })
        }
    }

    fun canShow(): Boolean {
        return hasAdContent
    }
}
