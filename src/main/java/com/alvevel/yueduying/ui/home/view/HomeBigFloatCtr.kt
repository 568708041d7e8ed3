/*
 * Loads one URL-type interaction ad on an IO coroutine as soon as the view is built, using an ad
 * position id from online config, and shows the first entry that has both an image URL and a route
 * as an overlay. An ad whose URL matches the one saved in preferences is skipped until the saved
 * time is more than a week old. On the main thread it inflates the layout, marks itself showable
 * and asks the external LayerManager to show it at HOME_BIG_FLOAT priority. The image and close
 * buttons both hide the overlay and release that priority; the image also opens the ad's route.
 */
package com.alvevel.yueduying.ui.home.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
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
import com.alvevel.yueduying.databinding.IncludeMainRecomFreeLectureBinding
import com.obvalia.router.Router
import com.obvalia.utils.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.popup.LayerManager

class HomeBigFloatCtr @JvmOverloads constructor(
    var mContext: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(mContext, attrs) {

    /**
     * SupervisorJob keeps one failed child from cancelling the others; launches that name no
     * dispatcher run on Dispatchers.Default.
     */
    private val viewScope = CoroutineScope(SupervisorJob())
    /**
     * Becomes true only after an ad has passed every check and its view is built; either button
     * sets it back to false.
     */
    private var canShowView = false
    /**
     * Assigned from outside; every call on it is null-safe, so without a manager the ad is still
     * built but display is never requested.
     */
    var popupManager: LayerManager? = null


    init {
        // Loading starts during construction, so popupManager has to be set before the main-thread
        // step in the load callback runs, or that step skips syncDisplay and requestShow.
        loadFloatADData()
    }

    /**
     * 获取弹窗广告图信息
     */
    private fun loadFloatADData() {
        viewScope.launch(Dispatchers.IO) {
            val floatNoticeId = OnlineConfig.getInstance().getLong("home_page_prompt_ad")
            // A value of 0 from online config means no position is set, so nothing loads and
            // canShow() stays false.
            if (floatNoticeId == 0L) return@launch
            getRequestEntry().loadInteractionAd(
                ADRequestParams.ADBuilder().adPosID(floatNoticeId).adNum(1).adType(
                    ADRequestType.AD_TYPE_URL
                ).build(), object : ADRequestEntry.InteractionAdListener {
                    override fun onError(error: ADError) {

                    }

                    override fun onInteractionAdLoad(adData: ADInteraction) {
                        // Keeps only ADUrlData entries; takeIf turns an empty result into null,
                        // which getCorrectADData treats as no usable ad.
                        val list = adData.result.aData.mapNotNull {
                            it as? ADUrlData
                        }.takeIf { it.isNotEmpty() }
                        val adUrlData = getCorrectADData(list)
                        if (adUrlData != null) {
                            //该广告是否已添加，以及关闭时间是否在一周内，是就不显示
                            if (PreferencesUtils.getString("dialog_ad_url") == adUrlData.url) {
                                // The same URL is shown again only once the saved time is over a
                                // week old; otherwise this returns from onInteractionAdLoad
                                // without showing anything.
                                if (!DateUtils.overOneWeek(
                                        PreferencesUtils.getLong(
                                            "close_dialog_ad_time"
                                        )
                                    )
                                ) {
                                    return
                                }
                            }
                            viewScope.launch(Dispatchers.Main) {
                                // The cast requires an Activity context; a destroyed Activity
                                // means the view is never built.
                                if ((context as Activity).isDestroyed) return@launch
                                initView(adUrlData)
                                canShowView = true
                                // canShowView is set first, so canShow() already returns true when
                                // the manager is asked to show this priority.
                                popupManager?.syncDisplay()
                                popupManager?.requestShow(HomePopupPriority.HOME_BIG_FLOAT)
                            }
                        }
                    }

                }
            )
        }
    }


    /**
     * 从adUrlDataList中找出第一个广告路由和广告链接不为空的数据
     */
    private fun getCorrectADData(list: List<ADUrlData>?): ADUrlData? {
        list?.let {
            for (adUrlData in it) {
                // Both url and route1 must be non-empty; for example, with [url empty, url and
                // route set], the second entry is returned.
                if (TextUtils.isEmpty(adUrlData.url).not() && TextUtils.isEmpty(adUrlData.route1).not()) {
                    return adUrlData
                }
            }
        }
        return null
    }

    /**
     * 初始化View
     */
    private fun initView(adUrlData: ADUrlData) {
        viewScope.launch {
            // The saved time is the moment the ad is shown, so the one-week window checked on the
            // next load counts from display.
            PreferencesUtils.putString("dialog_ad_url", adUrlData.url)
            PreferencesUtils.putLong("close_dialog_ad_time", System.currentTimeMillis())
        }
        // An empty listener makes this container clickable, so it takes taps outside the ad
        // instead of passing them to views below.
        setOnClickListener { }
        //埋点数据 弹窗广告展示
        BuriedPointReporter.showDialogAD()
        // Devices over 7.5 inches get the pad layout; attachToRoot is false because the view is
        // added only after its listeners are set.
        val miniProgram = LayoutInflater.from(context).inflate(
            if (DeviceUtils.isOver7d5InchDevice(context)) R.layout.include_main_recom_free_lecture_pad
            else R.layout.include_main_recom_free_lecture, this, false
        )
        val binding = IncludeMainRecomFreeLectureBinding.bind(miniProgram)
        GlideImageHelper.loadAllTypeImg(
            context,
            adUrlData.url,
            binding.ivFreeLectureLottile,
            ADUrlData.getMaterialType(adUrlData.materialType)
        )

        //自运营广告点击；
        binding.ivFreeLectureLottile.setOnClickListener {
            BuriedPointReporter.clickDialogADButton()
            //弹窗广告移除自己
            binding.rlAdContainer.removeAllViews()
            binding.rlAdContainer.visibility = GONE
            //弹窗广告请求释放
            popupManager?.onDismiss(HomePopupPriority.HOME_BIG_FLOAT)
            visibility = GONE
            // The popup slot is released and the view hidden before navigation starts.
            Router.instance().openUrl(context as Activity, adUrlData.route1)
            canShowView = false
        }


        //自运营广告关闭；
        binding.ivCloseFreeLecture.setOnClickListener {
            //弹窗广告移除自己
            binding.rlAdContainer.removeAllViews()
            binding.rlAdContainer.visibility = GONE
            //弹窗广告请求释放
            popupManager?.onDismiss(HomePopupPriority.HOME_BIG_FLOAT)
            visibility = GONE
            canShowView = false
        }

        // Added last, so the view is fully wired before it appears.
        addView(miniProgram)
    }

    /**
     * Reports whether an ad is built and not yet dismissed.
     */
    fun canShow(): Boolean {
        return canShowView
    }
}
