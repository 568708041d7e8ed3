/*
 * Copies each ad's impression and click tracker URL lists into the shared storage, keyed by track
 * type and ad id. Each stored entry is tagged with a creative id taken from that ad. This data is
 * what a tracker later reads back when no URLs are supplied to it.
 */
package com.alvevel.business.adsdk.processors

import com.alvevel.business.adsdk.ADRequestType
import com.alvevel.business.adsdk.ADTrackType
import com.alvevel.business.adsdk.data.ADDataStorage
import com.alvevel.business.adsdk.data.ADTrackData
import com.alvevel.business.adsdk.data.net.ADNetData
import com.alvevel.business.adsdk.interfaces.IADDataProcessor

/**
 * 专门用来处理广告中的监控类型的
 */
internal class ADTracksProcessor(private val storage: ADDataStorage) : IADDataProcessor {

    override fun processData(data: ADNetData) {

        for (ent in data.ent) {
            // Stays -1 when the ad has no creatives; otherwise the loop keeps the first id that is
            // not -1, so creatives with ids 7 then 9 give 7.
            var creativeId = -1L
            for (creative in ent.creatives) {
                if (creativeId == -1L) {
                    creativeId = creative.creativeID
                }
            }
            // 展示监控
            if (!ent.impression_trackers.isNullOrEmpty()) {
                storage.updateTracks(
                        ADTrackType.TRACK_SHOW,
                        ent.adid,
                        ADTrackData(creativeId, ent.impression_trackers)
                )
            }
            // 点击监控
            if (!ent.click_trackers.isNullOrEmpty()) {
                storage.updateTracks(
                        ADTrackType.TRACK_CLICK,
                        ent.adid,
                        ADTrackData(creativeId, ent.click_trackers)
                )
            }
        }
    }

    /**
     * Reports AD_TYPE_ALL as its supported type.
     */
    override fun supportType(): ADRequestType {
        return ADRequestType.AD_TYPE_ALL
    }
}
