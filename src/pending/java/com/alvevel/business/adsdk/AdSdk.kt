/*
 * Thin entry point that forwards setup, tracking and loader access to AdManager; initAD calls the
 * callback's onSuccess right after AdManager.init returns.
 */
package com.alvevel.business.adsdk

import android.content.Context

private var isInitSuccess: Boolean = false

fun initAD(context: Context, config: AdConfig, callback: AdListener) {
    AdManager.init(context, config)
    callback.onSuccess()
}

fun trackAD(trackParams: AdTrackParams) {
    AdManager.trackAD(trackParams)
}

fun getRequestEntry(): InteractionAdLoader {
    return AdManager.entry
}
