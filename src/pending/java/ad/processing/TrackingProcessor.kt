/*
 * Stores each ad entry's impression and click tracking URLs in AdStorage, keyed by track type and
 * ad id, for every request type.
 */
package ad.processing

import com.alvevel.business.adsdk.ADRequestType
import com.alvevel.business.adsdk.ADTrackType
import com.alvevel.business.adsdk.data.net.ADNetData
import o3.AdStorage
import o3.TrackUrls
import s3.DataProcessor

/**
 * 保存打点信息
 */
class TrackingProcessor(private val storage: AdStorage) : DataProcessor {
    override fun processData(data: ADNetData) {
        for (ent in data.ent){
            val adId = ent.adid
            // Ends as the first creative ID that is not -1, or stays -1 when there are no
            // creatives.
            var creativeId = -1L
            for (creative in ent.creatives){
                if(creativeId == -1L){
                    creativeId = creative.creativeID
                }
            }

            val showArr = ent.impression_trackers
            // Null or empty tracker lists are skipped, so that track type is not stored for this
            // ad.
            if (null != showArr && showArr.isNotEmpty()){
                storage.updateTracks(ADTrackType.TRACK_SHOW,adId, TrackUrls(creativeId
                    ,ent.impression_trackers))
            }
            val clickArr = ent.click_trackers
            if (null != clickArr && clickArr.isNotEmpty()){
                storage.updateTracks(ADTrackType.TRACK_CLICK,adId, TrackUrls(creativeId
                    ,ent.click_trackers))
            }
        }
    }

    override fun supportType() = ADRequestType.AD_TYPE_ALL
}
