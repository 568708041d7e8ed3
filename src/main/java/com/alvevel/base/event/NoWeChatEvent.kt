/*
 * Event object that carries a QR code URL, which stays empty until set.
 */
package com.alvevel.base.event

class NoWeChatEvent {
    var qrCodeUrl: String = ""
}
