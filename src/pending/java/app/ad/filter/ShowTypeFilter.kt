/*
 * Rejects ad data, returning null and logging the reason, while no show type has been attached or
 * when ent is null or empty. Otherwise it returns the data unchanged.
 */
package app.ad.filter

import com.alvevel.business.adsdk.ADShowType
import com.alvevel.business.adsdk.data.net.ADNetData
import com.obvalia.utils.Logger
import filter.AdDataFilter

class ShowTypeFilter: AdDataFilter {
    /**
     * Starts as TYPE_INVALID, so filter returns null for all data until attachType sets a real
     * type.
     */
    private var showType: ADShowType = ADShowType.TYPE_INVALID

    /**
     * 挂载type
     */
    fun attachType(type: ADShowType) {
        this.showType = type
    }

    override fun filter(data: ADNetData): ADNetData? {
        if (data.ent.isNullOrEmpty()) {
            Logger.d("DEV  data ent is null.")
            return null
        }
        if(ADShowType.TYPE_INVALID == showType) {
            Logger.d("DEV  showtype is invalid not show $showType.")
            return null
        }
        if (data.ent.isNullOrEmpty()) {
            Logger.d("DEV  no need show type data ent is null.")
            return null
        }
        return data
    }
}
