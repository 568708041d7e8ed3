/*
 * A single entry point for the ad SDK. init sets up storage, passes the context, config and that
 * storage to the request executor, gives the same storage to the tracker, and then attaches the
 * executor to the request entry. getEntry and trackAD expose the entry and the tracker to callers.
 */
package com.alvevel.business.adsdk

import android.content.Context
import com.obvalia.utils.Logger
import com.alvevel.business.adsdk.data.ADDataStorageImpl
import com.alvevel.business.adsdk.executor.ADRequestExecutor
import com.alvevel.business.adsdk.impls.ADRequestEntryImpl
import com.alvevel.business.adsdk.tracker.ADTracker

object AdManager {

    private val executor = ADRequestExecutor()

    private val tracker = ADTracker()

    private val storage = ADDataStorageImpl()

    /**
     * 请求入口
     */
    private val adRequestEntry: ADRequestEntryImpl = ADRequestEntryImpl()

    internal fun init(context: Context, adConfig: AdConfig) {
        Logger.d("ACME  init ad manager ......")
        // Storage is initialised before the executor and the tracker receive it.
        storage.initStorage()
        executor.initRequestParams(context, adConfig, storage)
        tracker.initTrack(storage)

        adRequestEntry.attachExecutor(executor)
    }

    /**
     * Until init runs, the returned entry has no executor attached.
     */
    fun getEntry(): ADRequestEntry {
        return adRequestEntry
    }

    fun trackAD(trackParams: AdTrackParams) {
        tracker.trackAD(trackParams)
    }
}
