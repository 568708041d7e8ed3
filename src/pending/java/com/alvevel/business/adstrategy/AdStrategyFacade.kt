/*
 * Owns one strategy manager and its storage; initStrategy loads saved counters and should run
 * before ad loads. An interaction ad request is forwarded only when the manager allows it,
 * otherwise the listener gets no call.
 */
package com.alvevel.business.adstrategy

import com.alvevel.business.adsdk.AdRequest
import com.alvevel.business.adsdk.getRequestEntry
import com.alvevel.business.adsdk.InteractionAdLoader

object AdStrategyFacade {

    private val strategy = AdStrategyManager()

    private val storage = ADStrategyStorage()


    fun initStrategy() {
        strategy.init(storage)
    }

    fun loadInteractionAd(
        params: AdRequest,
        listener: InteractionAdLoader.InteractionAdListener
    ) {
        if (strategy.canQueryAd(params.posID)) {
            getRequestEntry().loadInteractionAd(params, listener)
        }
    }

}
