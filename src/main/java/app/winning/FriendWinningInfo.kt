/*
 * Groups three lists of FriendWinningUser entries under Gson keys; since every parameter has a
 * default, each list starts empty when its key is missing.
 */
package app.winning

import com.google.gson.annotations.SerializedName

data class FriendWinningInfo(
    @SerializedName("invite_list")
    val inviteList :ArrayList<FriendWinningUser> = ArrayList(),
    @SerializedName("my_invite_list")
    val myInviteList : ArrayList<FriendWinningUser> = ArrayList(),
    @SerializedName("progress_list")
    val progressList : ArrayList<FriendWinningUser> = ArrayList()
)
