/*
 * Abstract storage for ad tracking data, keyed by track type and ad id, which also records the ads
 * that have already been reported.
 */
package com.alvevel.business.adsdk.data

import com.alvevel.business.adsdk.ADTrackType

/*
* 代理存储接口
*/
abstract class ADDataStorage {
    abstract fun updateTracks(type: ADTrackType, adId: Long, trackData: ADTrackData)
    abstract fun updateTrackedData(type: ADTrackType, adId: Long)
    /*
    *
    * 如果不存在返回null表示已经上报以及未缓存到
    */
    abstract fun getTracks(type: ADTrackType, adId: Long): ADTrackData?
}
