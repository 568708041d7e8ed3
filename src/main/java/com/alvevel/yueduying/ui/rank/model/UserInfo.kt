/*
 * Gson model of a user's avatar and nickname; both stay empty strings when their key is absent.
 */
package com.alvevel.yueduying.ui.rank.model

import com.google.gson.annotations.SerializedName

class UserInfo {
    var avatar = ""

    @SerializedName("nickname")
    var nickName = ""
    override fun toString(): String {
        return "UserInfo(avatar='$avatar', nickName='$nickName')"
    }
}
