/*
 * Holds one key/value configuration pair, mapped by Gson from "conf_key" and "conf_val".
 */
package app.config

import com.google.gson.annotations.SerializedName

class ConfigItem {
    @SerializedName("conf_key")
    var confKey = ""

    @SerializedName("conf_val")
    var confVal = ""
}
