/*
 * Gson-mapped configuration pairing a route with content settings.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Config: Serializable {
    @SerializedName("router_conf")
    var routerConf: RouterConf? = null
    @SerializedName("content_conf")
    var contentConf: String = ""

    /**
     * Unannotated, so Gson only fills it from a key named contentConfObj.
     */
    var contentConfObj: ContentConf? = null

}
