/*
 * Gson model for a notification: a title, a route, and a nested notify_info.alert that carries its
 * own title and body.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NotifyModel : Serializable {
    var title = ""
    var route = ""
    @SerializedName("notify_info")
    var notifyInfo: NotifyInfo? = null

    class NotifyInfo : Serializable {
        var alert: Alert? = null
    }

    class Alert : Serializable {
        var title = ""
        var body = ""
    }

}
