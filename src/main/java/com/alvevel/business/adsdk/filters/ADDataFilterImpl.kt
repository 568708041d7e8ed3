/*
 * Passes ADNetData through unchanged when its ent list is non-empty, and returns null when ent is
 * null or empty.
 */
package com.alvevel.business.adsdk.filters

import com.alvevel.business.adsdk.data.net.ADNetData
import com.alvevel.business.adsdk.interfaces.IADDataFilter

class ADDataFilterImpl : IADDataFilter {
    /**
     *
     * @param data 数据PO，( ent  为空将会被过滤 )
     * @return 过滤之后输出
     */
    override fun filter(data: ADNetData): ADNetData? {
        return if (!data.ent.isNullOrEmpty()) {
            data
        } else {
            null
        }
    }
}
