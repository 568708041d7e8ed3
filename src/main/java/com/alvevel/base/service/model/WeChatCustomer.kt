/*
 * Customer-service link and corp id, mapped by Gson from snake_case JSON keys.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class WeChatCustomer {
    @SerializedName("customer_service_url")
    var customerServiceUrl = ""

    @SerializedName("corp_id")
    var cropID = ""
}
