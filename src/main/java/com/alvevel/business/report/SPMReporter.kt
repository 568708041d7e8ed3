/*
 * Sends click or show tracking events with one SpmInfo and optional extra key-value data to
 * UMAnalyticsHelper.reportCustomBuried. The two short helpers fix the event type and forward to
 * reportSPMData, which turns the map into a JSON string.
 */
package com.alvevel.business.report

import com.obvalia.data.UMAnalyticsHelper
import com.obvalia.data.buried.BuriedEventType
import com.obvalia.log.model.SpmInfo
import org.json.JSONException
import org.json.JSONObject

class SPMReporter private constructor() {

    companion object {
        fun reportSPMData(
            buriedEventType: BuriedEventType,
            spmInfo: SpmInfo,
            extInfo: Map<String, String>? = null
        ) {
            UMAnalyticsHelper.reportCustomBuried(
                false, buriedEventType, try {
                    // A null map yields a null string; a JSONException is printed and also yields
                    // null, so the event is still sent without extra data.
                    extInfo?.let { JSONObject(extInfo).toString() }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                },
                arrayOf(spmInfo)
            )
        }

        fun reportClickSpmInfo(spmInfo: SpmInfo, extInfo: Map<String, String>? = null) {
            reportSPMData(BuriedEventType.CLICK, spmInfo, extInfo)
        }

        fun reportShowSpmInfo(spmInfo: SpmInfo, extInfo: Map<String, String>? = null) {

            reportSPMData(BuriedEventType.SHOW, spmInfo, extInfo)
        }

    }

}
