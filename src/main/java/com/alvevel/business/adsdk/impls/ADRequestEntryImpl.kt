/*
 * Forwards interaction ad loads to an attached ADRequestExecutor, always with TYPE_DIALOG and with
 * the listener wrapped in ADRequestCallbackInner.
 */
package com.alvevel.business.adsdk.impls

import com.alvevel.business.adsdk.ADRequestEntry
import com.alvevel.business.adsdk.ADRequestParams
import com.alvevel.business.adsdk.ADShowType
import com.alvevel.business.adsdk.executor.ADRequestExecutor

class ADRequestEntryImpl : ADRequestEntry {

    private var executor: ADRequestExecutor? = null;

    internal fun attachExecutor(executor: ADRequestExecutor) {
        this.executor = executor
    }


    override fun loadInteractionAd(params: ADRequestParams, listener: ADRequestEntry.InteractionAdListener) {
        // If no executor was attached, the call does nothing and the listener is never notified.
        executor?.requestAd(params, ADShowType.TYPE_DIALOG, ADRequestCallbackInner(listener));
    }
}
