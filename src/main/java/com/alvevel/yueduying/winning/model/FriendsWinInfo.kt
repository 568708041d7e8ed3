/*
 * Groups a list of friend entries with a tip string. They are written to a Parcel as a count, then
 * each entry in turn, then the tip.
 */
package com.alvevel.yueduying.winning.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FriendsWinInfo constructor(
    @SerializedName("friend_win_list") val friendWinList: ArrayList<FriendWinItem> = ArrayList(),
    @SerializedName("tip_text") val tipText: String = "",
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FriendsWinInfo> {
        override fun createFromParcel(parcel: Parcel): FriendsWinInfo {
            // Builds a default instance, fills its list using the count that leads the record, and
            // reads tipText last to match writeToParcel. Because copy is shallow, the result keeps
            // the same filled ArrayList.
            return FriendsWinInfo().apply {
                repeat(parcel.readInt()) {
                    this.friendWinList.add(FriendWinItem.CREATOR.createFromParcel(parcel))
                }
            }.copy(tipText = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FriendsWinInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "FriendsWinInfo(friendWinList=$friendWinList)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count comes first; a count of zero makes the reader add no entries and leave an
        // empty list.
        out.writeInt(friendWinList.size)
        friendWinList.forEach { it.writeToParcel(out, flags) }
        out.writeString(tipText)
    }

}
