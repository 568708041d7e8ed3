/*
 * Adapts ADRequestCallback to an InteractionAdListener: errors are forwarded unchanged, and each
 * successful ADResult is wrapped in ADInteractionData before it is passed to onInteractionAdLoad.
 */
package com.alvevel.business.adsdk.impls

import com.alvevel.business.adsdk.ADError
import com.alvevel.business.adsdk.ADRequestCallback
import com.alvevel.business.adsdk.ADRequestEntry
import com.alvevel.business.adsdk.data.ADInteractionData
import com.alvevel.business.adsdk.data.ADResult

class ADRequestCallbackInner(val listener: ADRequestEntry.InteractionAdListener) : ADRequestCallback() {

    override fun onError(error: ADError) {
        listener.onError(error)
    }

    override fun onSuccess(result: ADResult) {
        listener.onInteractionAdLoad(ADInteractionData(result))
    }
}
