/*
 * Rejects ad data whose ent is null or empty and passes all other data through unchanged.
 */
package app.ad.filter

import com.alvevel.business.adsdk.data.net.ADNetData
import filter.AdDataFilter

class NonEmptyEntFilter: AdDataFilter {
    override fun filter(data: ADNetData): ADNetData? {
        return if (data.ent.isNullOrEmpty()) null else data
    }
}
