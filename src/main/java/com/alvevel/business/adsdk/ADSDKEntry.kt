package com.alvevel.business.adsdk

import android.content.Context

private var isInitSuccess = false

/**
 * Init runs synchronously, so success is reported right after AdManager.init returns.
 */
fun initAD(context: Context, config: AdConfig, callback: ADInitCallback) {
    AdManager.init(context, config)
    // 对于同步逻辑，无需考虑初始化成功还是失败了。
    callback.onSuccess()
}


fun getRequestEntry(): ADRequestEntry {
    return AdManager.getEntry()
}

fun trackAD(trackParams: AdTrackParams) {
    AdManager.trackAD(trackParams)
}
