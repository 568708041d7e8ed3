/*
 * Sends ad tracking reports. trackAD drops calls that have no ad id or an illegal track type.
 * trackADByType then takes the report URLs from the params, or else from the stored AdStorage. It
 * fills each URL's placeholders and starts one GET per URL through adHttpGet. initTrack must run
 * first for the stored fallback and the tracked-data update to take effect.
 */
package adtrack

import com.alvevel.business.adsdk.ADTrackType
import com.alvevel.business.adsdk.AdSdkUtils
import com.alvevel.business.adsdk.AdTrackParams
import com.obvalia.utils.ContextHolder2
import com.obvalia.utils.Logger
import o3.AdStorage
import o3.TrackUrls

internal class AdTracker {

    /**
     * Stays null until initTrack is called. While it is null, the lookup and the update are both
     * skipped.
     */
    private var storage: AdStorage? = null

    // Fills the placeholders of a tracking URL with the current values.
    private fun processTrackUrl(reportUrl: String, createId: Long, params: AdTrackParams): String {
        // The time is read once and used for both the timestamp and click-up placeholders, so the
        // two values in one URL always match.
        val timestamp = System.currentTimeMillis()
        return reportUrl.replace("___TIMESTAMP___", "$timestamp")
            .replace(
                "__IP__",
                MrdPlayController.getIPAddress(ContextHolder2.context)
            )
            .replace("___CLICK_UP_TS___", "$timestamp")
            .replace("___DOWN_X___", "${params.downX}")
            .replace("___DOWN_Y___", "${params.downY}")
            .replace("___UP_X___", "${params.upX}")
            .replace("___UP_Y___", "${params.upY}")
            .replace("__IMEI__", AdSdkUtils.getImei())
            .replace("__IDFA__", "")
            .replace("__CREATIVE__", "$createId")
    }

    private fun trackADByType(
        adId: Long,
        type: ADTrackType,
        trackUrls: TrackUrls?,
        params: AdTrackParams
    ) {
        // URLs passed in the params take priority over stored ones. If neither is present, the
        // method returns before any request or storage update.
        val urls = trackUrls ?: storage?.getTracks(type, adId) ?: return
        urls.urls.forEach {
            adHttpGet(processTrackUrl(it, urls.createId, params)) { task ->
                if (task.m_result._succ) {
                    Logger.d("XUE   report success")
                } else {
                    Logger.d("XUE    report fail")
                }
            }
        }
        // Runs once all the requests have been started, without waiting for their results.
        storage?.updateTrackedData(type, adId)
    }

    internal fun initTrack(storage: AdStorage) {
        this.storage = storage
    }

    fun trackAD(params: AdTrackParams) {

        // An adId of -1 means there is no ad, so nothing is sent.
        if (params.adId == -1L) {
            return
        }

        if (params.trackType == ADTrackType.TRACK_ILLEGAL) {
            return
        }

        trackADByType(params.adId, params.trackType, params.urls, params)
    }
}
