/*
 * Gson model of the device_items list, with an errorMsg that defaults to an empty string.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class ThirdDevice {
    var errorMsg: String? = ""
    @SerializedName("device_items") var deviceItem: List<ThirdDeviceItem>? = null
}
