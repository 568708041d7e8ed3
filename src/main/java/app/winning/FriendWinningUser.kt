/*
 * One user entry in the friend lists, read by Gson; fields without SerializedName, such as
 * isAddPlaceholder, use their own names as JSON keys.
 */
package app.winning

import com.google.gson.annotations.SerializedName

data class FriendWinningUser(
    val uid:Long = 0,
    val name:String = "",
    val avatar:String = "",
    @SerializedName("win_count")
    val winCount:Int = 0,
    val status:Int = 0,
    @SerializedName("is_win_today")
    val isWinToday:Boolean = false,
    val isAddPlaceholder:Boolean = false
)
