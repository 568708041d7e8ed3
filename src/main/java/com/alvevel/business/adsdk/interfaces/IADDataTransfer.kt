/*
 * Declares a converter from a JSON object to a list of ad data items; the out variance lets a
 * converter of a subtype stand in for one of ADData.
 */
package com.alvevel.business.adsdk.interfaces

import com.alvevel.business.adsdk.data.ADData
import org.json.JSONObject

interface IADDataTransfer<out T : ADData> {

    fun transferData(origin: JSONObject): List<T>

}
