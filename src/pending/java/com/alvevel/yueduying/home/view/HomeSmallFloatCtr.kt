/*
 * Loads one home-page floating ad and, when a usable one arrives, shows it as a small clickable
 * image with a close button. Construction starts loadFloatADData on an IO coroutine. The ad
 * callback picks an item through getCorrectADData, then switches to the main thread to inflate the
 * view with initView and ask popupManager to show it. hasAdContent becomes true only after that
 * inflation, and it is what canShow reports. A close tap stores its time in preferences, and later
 * loads check that time before showing the ad again.
 */
package com.alvevel.yueduying.home.view

import admodel.FeedAdItem
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.business.adsdk.ADError
import com.alvevel.business.adsdk.ADRequestType
import com.alvevel.business.adsdk.AdRequest
import com.alvevel.business.adsdk.AdRequestEntry
import com.alvevel.business.adsdk.AdResultProvider
import com.alvevel.business.adsdk.getRequestEntry
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.home.manager.HomePopupPriority
import com.palfish.reading.camp.R
import com.obvalia.router.Router
import app.binding.SmallFloatAdBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.popup.LayerManager

/**
 * 主页小浮层广告
 */
class HomeSmallFloatCtr @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {
    var mContext: Context = mContext
    /**
     * Runs both the IO request and the main-thread view step; the SupervisorJob keeps a failing
     * child from cancelling the rest of the scope.
     */
    private val viewScope = CoroutineScope(SupervisorJob())
    private var hasAdContent = false
    var popupManager: LayerManager? = null

    init {
        loadFloatADData()
    }

    /**
     * Returns the first item whose url and route1 are both non-empty, or null for a null or empty
     * list or when none qualify; for [(url "", route1 "a"), (url "b", route1 "c")] the second item
     * is returned.
     */
    private fun getCorrectADData(floatAdData: List<FeedAdItem>?): FeedAdItem? {
        if (floatAdData != null && floatAdData.isNotEmpty()) {
            floatAdData.forEach { ad ->
                ad.takeIf { !TextUtils.isEmpty(it.url) && !TextUtils.isEmpty(it.route1) }?.let {
                    return it
                }
            }
        }
        return null
    }

    private fun initView(ad: FeedAdItem) {
        BuriedPointReporter.showFloatAD(ad.url)
        // Inflated without a parent so the binding gets a detached root, which addView attaches to
        // this layout at the end.
        val binding =
            SmallFloatAdBinding.bind(inflate(context, R.layout.home_small_float_ad, null))
        GlideImageHelper.loadAllTypeImg(
            context, ad.url, binding.ivAdLottileIcon, FeedAdItem.getMaterialType(ad.materialType)
        )
        binding.ivAdLottileIcon.setOnClickListener {
            BuriedPointReporter.clickFloatADButton(ad.url)
            binding.rlAdContainer.removeAllViews()
            binding.rlAdContainer.visibility = GONE
            // The cast throws if this view was not created with an Activity context.
            Router.instance().openUrl(
                context as Activity, ad.route1
            )
        }
        binding.ivCloseAd.setOnClickListener {
            // Later loads check this stored time with DateUtils.overOneDay before the ad is shown
            // again.
            PreferencesUtils.putLong("close_float_ad_time", System.currentTimeMillis())
            binding.rlAdContainer.removeAllViews()
            binding.rlAdContainer.visibility = GONE
            popupManager?.onDismiss(HomePopupPriority.HOME_SMALL_FLOAT)
            visibility = GONE
        }
        addView(binding.root)
    }


    /**
     * 加载浮层广告数据
     */
    private fun loadFloatADData() {
        viewScope.launch(Dispatchers.IO) {
            val floatADAdAdId = OnlineConfig.getInstance().getLong("home_page_float_ad")
            // With a zero position id no request is made, so no view is added and canShow stays
            // false.
            if (floatADAdAdId == 0L) return@launch
            getRequestEntry().loadInteractionAd(
                AdRequest.Builder().adPosID(floatADAdAdId).adNum(1)
                    .adType(ADRequestType.AD_TYPE_URL).build(),
                object : AdRequestEntry.InteractionAdListener {
                    override fun onError(error: ADError) {}
                    override fun onInteractionAdLoad(adData: AdResultProvider) {
                        // Results that are not FeedAdItem are dropped, and takeIf turns an empty
                        // list into null, which getCorrectADData treats as no ad.
                        adData.result.aData.mapNotNull { it as? FeedAdItem }
                            .takeIf { it.isNotEmpty() }.let { getCorrectADData(it) }?.let { ad ->
                                if (DateUtils.overOneDay(
                                        PreferencesUtils.getLong("close_float_ad_time")
                                    )
                                ) {
                                    // View inflation and the popup request must run on the main
                                    // thread, whatever thread calls this listener.
                                    viewScope.launch(Dispatchers.Main) {
                                        val activity = context as Activity
                                        // Skips building views for a destroyed activity, which
                                        // leaves hasAdContent false.
                                        if (!activity.isDestroyed) {
                                            initView(ad)
                                            hasAdContent = true
                                            popupManager?.requestShow(HomePopupPriority.HOME_SMALL_FLOAT)
                                        }
                                    }
                                }
                            }
                    }
                })
        }

    }

    /**
     * 是否有可显示的浮层广告
     */
    fun canShow(): Boolean {
        return hasAdContent
    }
}
