package com.alvevel.business.adsdk

import android.content.Context
import com.obvalia.utils.Logger
import app.ads.AdRequestManager
import loader.InteractionAdLoader
import storage.AdStorage
import tracker.AdTracker

object AdManager {

    private val executor = AdRequestManager()

    private val tracker = AdTracker()

    private val storage = AdStorage()

    /**
     * 请求入口
     */
    private val adRequestEntry: InteractionAdLoader = InteractionAdLoader()

    /**
     * Storage is initialised first because the request executor and tracker are given it.
     */
    internal fun init(context: Context, adConfig: AdConfig) {
        Logger.d("ACME  init ad manager ......")
        storage.initStorage()
        executor.initRequestParams(context, adConfig, storage)
        tracker.initTrack(storage)

        adRequestEntry.attachExecutor(executor)
    }

    /**
     * Requests go through the loader only after init has attached the executor.
     */
    fun getEntry(): AdRequestEntry {
        return adRequestEntry
    }

    fun trackAD(trackParams: AdTrackParams) {
        tracker.trackAD(trackParams)
    }
}
