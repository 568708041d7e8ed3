/*
 * Gson model holding the corp id and chat URL used to open a WeChat customer service chat or a QR
 * code fallback.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class CustomerServiceInfo {

    @SerializedName("corp_id")
    var cropID: String = ""

    @SerializedName("customer_service_url")
    var customerServiceUrl: String = ""
}
