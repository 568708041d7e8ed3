/*
 * The entry point for loading an interaction ad. Results arrive through the nested listener as an
 * ADInteraction or an ADError.
 */
package com.alvevel.business.adsdk

interface ADRequestEntry {

    fun loadInteractionAd(params: ADRequestParams, listener: InteractionAdListener)

    interface InteractionAdListener {

        fun onInteractionAdLoad(adData: ADInteraction)

        fun onError(error: ADError)
    }
}
