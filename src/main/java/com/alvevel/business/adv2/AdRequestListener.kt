/*
 * Receives getAdList outcomes: parsed ads arrive in onGetAds, and every failure arrives in
 * onError.
 */
package com.alvevel.business.adv2

import com.alvevel.business.NetCancelable
import com.alvevel.business.NetError
import com.alvevel.business.adv2.data.AdNetResult

interface AdRequestListener: NetError, NetCancelable {
    // 获取广告信息成功
    fun onGetAds(adResult: AdNetResult)
}
