/*
 * Holds a show type set through attachType and lets ADNetData through only when ent is non-empty
 * and that type is not TYPE_INVALID, logging the reason whenever data is dropped.
 */
package com.alvevel.business.adsdk.filters

import com.alvevel.business.adsdk.ADShowType
import com.alvevel.business.adsdk.data.net.ADNetData
import com.alvevel.business.adsdk.interfaces.IADDataFilter
import com.obvalia.utils.LogEx

class ADShowTypeFilter : IADDataFilter {
    /**
     * Starts as TYPE_INVALID, so filter returns null for every input until attachType sets another
     * type.
     */
    private var showType: ADShowType = ADShowType.TYPE_INVALID

    fun attachType(type: ADShowType) {
        showType = type;
    }

    override fun filter(data: ADNetData): ADNetData? {
        return if (!data.ent.isNullOrEmpty()) {
            if (ADShowType.TYPE_INVALID != showType) {
                if (data.ent.isNullOrEmpty()) {
                    LogEx.d("XUE  no need show type data ent is null.")
                    null
                } else {
                    data
                }
            } else {
                LogEx.d("XUE  showtype is invalid not show $showType.");
                null;
            }
        } else {
            LogEx.d("XUE  data ent is null.");
            null
        }
    }
}
