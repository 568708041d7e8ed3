package com.alvevel.yueduying.ui.home.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import admodel.AdMaterialItem
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.ImageUtils
import com.alvevel.base.utils.MainPageTracker
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.business.adsdk.ADRequestType
import com.alvevel.business.adsdk.AdData
import com.alvevel.business.adsdk.AdError
import com.alvevel.business.adsdk.AdLoader.InteractionAdListener
import com.alvevel.business.adsdk.AdManager
import com.alvevel.business.adsdk.AdRequest
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.ui.home.manager.HomePopupPriority
import com.palfish.reading.camp.R
import com.obvalia.router.Router
import databinding.HomeSmallFloatAdBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import popup.PopupManager

/**
 * 首页—小图标按钮
 */
class HomeSmallFloatCtr @JvmOverloads constructor(
    var mContext: Context,
    attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {

    private val viewScope = CoroutineScope(SupervisorJob())
    var popupManager: PopupManager? = null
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
    private fun getCorrectADData(list: List<AdMaterialItem>?): AdMaterialItem? {
        // Null or empty input yields null, and the caller then shows nothing.
        if (list == null || list.isEmpty()) {
            return null
        }
        // The first item with both an image url and a route1 wins; later items are ignored even if
        // they also qualify.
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

    private fun initView(item: AdMaterialItem) {
        MainPageTracker.showFloatAD(item.url)
        val binding =
            HomeSmallFloatAdBinding.bind(View.inflate(context, R.layout.home_small_float_ad, null))
        ImageUtils.loadAllTypeImg(
            context,
            item.url,
            binding.ivAdLottileIcon,
            AdMaterialItem.getMaterialType(item.materialType)
        )
        binding.ivAdLottileIcon.setOnClickListener {
            MainPageTracker.clickFloatADButton(item.url)
            // Clicking opens the route and clears the ad container, but unlike close it leaves the
            // popup slot and this view's visibility unchanged.
            binding.rlAdContainer.removeAllViews()
            binding.rlAdContainer.visibility = GONE
            Router.instance().openUrl(context as Activity, item.route1)
        }
        binding.ivCloseAd.setOnClickListener {
            // The close time is stored so that later loads skip the ad until DateUtils.overOneDay
            // reports it has passed.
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
            // A position id of 0 means no ad slot is configured, so no request is made and canShow
            // stays false.
            val adPositionId = OnlineConfig.getInstance().getLong("home_page_float_ad")
            if (adPositionId == 0L) {
                return@launch
            }
            AdManager.getRequestEntry().loadInteractionAd(
                AdRequest.Builder()
                    .adPosID(adPositionId)
                    .adNum(1)
                    .adType(ADRequestType.AD_TYPE_URL).build(),
                object : InteractionAdListener {
                    override fun onInteractionAdLoad(adData: AdData) {
                        val adResult = adData.result
                        val materialItems = mutableListOf<AdMaterialItem>()
                        // Only AdMaterialItem entries are kept; any other entry type in aData is
                        // dropped.
                        for (item in adResult.aData) {
                            if (item is AdMaterialItem) {
                                materialItems.add(item)
                            }
                        }
                        if (materialItems.isEmpty()) {
                            return
                        }
                        val item =
                            getCorrectADData(materialItems)
                        if (item != null) {
                            // Suppressed while the last close is within the period
                            // DateUtils.overOneDay checks, so no popup slot is requested.
                            if (!DateUtils.overOneDay(PreferencesUtils.getLong("close_float_ad_time"))) {
                                return
                            }
                            viewScope.launch(Dispatchers.Main) {
                                // The ad callback can land after the host Activity is destroyed;
                                // adding views then is skipped.
                                if ((context as Activity).isDestroyed) {
                                    return@launch
                                }
                                initView(item)
                                // Set only after initView, so canShow never reports true before
                                // the ad content is attached.
                                hasAdContent = true
                                popupManager?.requestShow(HomePopupPriority.HOME_SMALL_FLOAT)
                            }
                        }
                    }

                    override fun onError(error: AdError) {

                    }

                })
        }
    }

    fun canShow(): Boolean {
        return hasAdContent
    }
}
