/*
 * Keeps show and click tracking data in memory, in one map per track type keyed by ad id, and one
 * list per type of ad ids already reported. updateTracks stores data only for ids not yet
 * reported, and only the first time. updateTrackedData marks an id as reported, after which
 * getTracks returns null for it. Types other than show and click are ignored on write and give
 * null on read.
 */
package com.alvevel.business.adsdk.data

import android.util.ArrayMap

import com.alvevel.business.adsdk.ADTrackType

/**
 * 默认的代理存储策略，仅在内存中缓存
 */
class ADDataStorageImpl : ADDataStorage() {

    private val showTracks = ArrayMap<Long, ADTrackData>()
    private val clickTracks = ArrayMap<Long, ADTrackData>()

    private val alreadyShows = arrayListOf<Long>()
    private val alreadyClicks = arrayListOf<Long>()

    /**
     * Empties all cached data and reported-id records, so ids reported earlier can be stored and
     * read again.
     */
    fun initStorage() = synchronized(this) {
        showTracks.clear()
        clickTracks.clear()
        alreadyClicks.clear()
        alreadyShows.clear()
    }

    override fun updateTracks(type: ADTrackType, adId: Long, trackData: ADTrackData) {
        when (type) {
            ADTrackType.TRACK_SHOW -> putShowTracks(adId, trackData)
            ADTrackType.TRACK_CLICK -> putClickTracks(adId, trackData)
            else -> return
        }
    }

    override fun updateTrackedData(type: ADTrackType, adId: Long) {
        when (type) {
            ADTrackType.TRACK_SHOW -> synchronized(alreadyShows) {
                alreadyShows.add(adId)
            }
            ADTrackType.TRACK_CLICK -> synchronized(alreadyClicks) {
                alreadyClicks.add(adId)
            }
            else -> return
        }
    }

    private fun putShowTracks(adId: Long, trackData: ADTrackData): Boolean {
        return putTracks(adId, trackData, alreadyShows, showTracks)
    }

    private fun putClickTracks(adId: Long, trackData: ADTrackData): Boolean {
        return putTracks(adId, trackData, alreadyClicks, clickTracks)
    }

    /**
     * Returns true only when the data was newly stored; an id that is already reported or already
     * cached gives false.
     */
    private fun putTracks(adId: Long,
                          trackData: ADTrackData,
                          alreadyReports: List<Long>,
                          reports: MutableMap<Long, ADTrackData>): Boolean {
        synchronized(alreadyReports) {
            if (alreadyReports.contains(adId)) {
                return false
            }
        }
        synchronized(reports) {
            // 只在首次添加时保存，已存在则不覆盖
            if (!reports.containsKey(adId)) {
                reports[adId] = trackData
                return true
            }
        }
        return false
    }

    override fun getTracks(type: ADTrackType, adId: Long): ADTrackData? {
        return when (type) {
            ADTrackType.TRACK_SHOW -> getTrackUrls(adId, alreadyShows, showTracks)
            ADTrackType.TRACK_CLICK -> getTrackUrls(adId, alreadyClicks, clickTracks)
            else -> null
        }
    }

    /**
     * Checks the reported list before the map, so a reported id gives null even if its data is
     * still cached.
     */
    private fun getTrackUrls(
            adId: Long,
            alreadyReports: List<Long>,
            reports: Map<Long, ADTrackData>): ADTrackData? {
        synchronized(alreadyReports) {
            if (alreadyReports.contains(adId)) {
                return null
            }
        }
        synchronized(reports) {
            return reports[adId]
        }
    }
}
