/*
 * Sends ad tracking reports. trackAD ignores calls whose adId is -1 or whose type is illegal. It
 * then uses the URLs passed in the params, or else the ones stored for that type and ad. It fills
 * in placeholders in each URL, fires one GET per URL, and finally tells the storage the type was
 * tracked. initTrack must run first for stored URLs to be found and for that update to happen.
 */
package com.alvevel.business.adsdk.tracker

import com.alvevel.business.adsdk.AdTrackParams
import com.alvevel.business.adsdk.ADTrackType
import com.alvevel.business.adsdk.data.ADDataStorage
import com.alvevel.business.adsdk.data.ADTrackData
import com.alvevel.business.adsdk.getImei
import com.obvalia.utils.ContextUtil
import com.obvalia.utils.LogEx
import com.obvalia.network.NetworkUtils

class ADTracker {

    private var storage: ADDataStorage? = null

    internal fun initTrack(input: ADDataStorage) {
        storage = input
    }

    fun trackAD(params: AdTrackParams) {
        if (params.adId == -1L) {
            return
        }
        if (params.trackType == ADTrackType.TRACK_ILLEGAL) {
            return
        }
        trackADByType(params.adId, params.trackType, params.urls, params)
    }

    private fun trackADByType(adID: Long, type: ADTrackType, inputData: ADTrackData? = null, params: AdTrackParams) {
        // With no URLs passed in, and none stored or no storage set, this returns before any
        // request is made or the storage is updated.
        val data = inputData ?: storage?.getTracks(type, adID) ?: return
        val urls = data.urls
        for (url in urls) {
            val finalUrl = processTrackUrl(url, data.createId, params)
            // The callback only logs success or failure; nothing here retries a failed report.
            adHttpGet(finalUrl) {
                if (!it.m_result._succ) {
                    LogEx.d("XUE    report fail")
                } else {
                    LogEx.d("XUE   report success")
                }
            }
        }
        // 更新数据
        storage?.updateTrackedData(type, adID)
    }

    /**
     * Both timestamp placeholders get the same millisecond value and IDFA is replaced with an
     * empty string. The creative id is inserted in decimal, so an ad with no creatives puts -1
     * there.
     */
    private fun processTrackUrl(input: String, creationID: Long, params: AdTrackParams): String {
        val ts = System.currentTimeMillis().toString()
        return input.replace("___TIMESTAMP___", ts)
                .replace("__IP__", NetworkUtils.getIPAddress(ContextUtil.getContext()))
                .replace("___CLICK_UP_TS___", ts)
                .replace("___DOWN_X___", params.downX.toString())
                .replace("___DOWN_Y___", params.downY.toString())
                .replace("___UP_X___", params.upX.toString())
                .replace("___UP_Y___", params.upY.toString())
                .replace("__IMEI__", getImei())
                .replace("__IDFA__", "")
                .replace("__CREATIVE__", creationID.toString())
    }

}
