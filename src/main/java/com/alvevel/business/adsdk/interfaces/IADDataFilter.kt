/*
 * Declares a filtering step that takes ad network data and may return null.
 */
package com.alvevel.business.adsdk.interfaces

import com.alvevel.business.adsdk.data.net.ADNetData

/**
 * data filter
 */
internal interface IADDataFilter {

    fun filter(data: ADNetData): ADNetData?

}
