/*
 * Holds a nullable carrier name, protocol title and URL; toString labels it SIMInfo.
 */
package com.alvevel.yueduying.ui.model

data class TelecomProtocolInfo(
    var telecom: String?,
    var protocolName: String?,
    var protocolUrl: String?
) {
    override fun toString(): String {
        return "SIMInfo(telecom=$telecom, protocolName=$protocolName, protocolUrl=$protocolUrl)"
    }
}
