/*
 * Gson model of a logoff check; pass has no annotation, so it binds the JSON key "pass".
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class CheckLogoff {

    /**
     * 检查输出结果是否通过，可以注销
     */
    var pass: Boolean = false
    /**
     * 提示语
     */
    @SerializedName("reasons")
    var reasons: Array<String>? = null
    @SerializedName("canforcelogoff")
    var canForceLogoff: Boolean = false
}
