/*
 * Describes one friend's entry, filled from JSON by Gson and written field by field to a Parcel.
 * Both directions use the same order: uid as a long, two strings, two ints, a string, and then the
 * boolean stored as an int.
 */
package com.alvevel.yueduying.winning.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FriendWinItem constructor(
    val uid: Long = 0,
    val name: String = "",
    val avatar: String = "",
    @SerializedName("friend_win_day_cnt") val friendWinDayCount: Int = 0,
    @SerializedName("personal_win_day_cnt") val personalWinDayCount: Int = 0,
    @SerializedName("tip_text") val tipText: String = "",
    @SerializedName("is_win_today") val isWinToday: Boolean = false,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FriendWinItem> {
        override fun createFromParcel(parcel: Parcel): FriendWinItem {
            // Named arguments are evaluated in the order they are written, so the reads run top to
            // bottom and match the write order. Each !! throws if that string slot held null.
            return FriendWinItem(
                uid = parcel.readLong(),
                name = parcel.readString()!!,
                avatar = parcel.readString()!!,
                friendWinDayCount = parcel.readInt(),
                personalWinDayCount = parcel.readInt(),
                tipText = parcel.readString()!!,
                isWinToday = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FriendWinItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "FriendWinItem(uid=$uid, name='$name', avatar='$avatar', friendWinDayCount=$friendWinDayCount, personalWinDayCount=$personalWinDayCount, tipText='$tipText', isWinToday=$isWinToday)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeString(name)
        out.writeString(avatar)
        out.writeInt(friendWinDayCount)
        out.writeInt(personalWinDayCount)
        out.writeString(tipText)
        // The boolean is stored as an int, 1 for true and 0 for false.
        out.writeInt(if (isWinToday) 1 else 0)
    }

}
