/*
 * Maps a QR code URL, a nickname, a phone string and a link from snake_case JSON keys.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class TeacherQrCode{
    @SerializedName("qrcode_url")
    var qrcodeUrl: String = ""
    @SerializedName("wechat_nickname")
    var wechatNickName: String = ""
    @SerializedName("student_fuzzy_phone")
    var studentPhone: String = ""
    @SerializedName("vx_link")
    var vxLink: String = ""


    /**
     * Leaves out vxLink, so printed output shows only the first three fields.
     */
    override fun toString(): String {
        return "TeacherQrCode(qrcodeUrl='$qrcodeUrl', wechatNickName='$wechatNickName', studentPhone='$studentPhone')"
    }
}
