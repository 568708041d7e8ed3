/*
 * Holds a user's avatar and nickname; Gson fills nickName from the nickname key, and toString
 * prints both.
 */
package app.userprofile

import com.google.gson.annotations.SerializedName

/**
 * 个人信息内容
 */
 class UserInfo {

    var avatar: String = "" //头像

    @SerializedName("nickname")
    var nickName: String = "" //名字

    override fun toString(): String {
        return "UserInfo(avatar='$avatar', nickName='$nickName')"
    }

}
