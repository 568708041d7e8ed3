/*
 * Gson model of a third-party device binding, with an icon lookup keyed on deviceType.
 */
package com.alvevel.base.service.model

import com.alvevel.base.R
import com.google.gson.annotations.SerializedName

class ThirdDeviceItem {
    companion object {
        /**
         * 泰咧噶小熊
         */
        const val TYPE_BEAR = 1
    }

    @SerializedName("device_id") var deviceId = ""
    @SerializedName("device_type") var deviceType = 0
    @SerializedName("bind_time") var deviceTime: Long = 0
    var isBind = false

    /**
     * Returns the bear drawable when deviceType is TYPE_BEAR (1); every other type falls through
     * to 0, which marks no icon.
     */
    fun getIconRes(): Int {
        when (deviceType) {
            TYPE_BEAR -> return R.drawable.third_auth_teenibear
        }
        return 0
    }


}
