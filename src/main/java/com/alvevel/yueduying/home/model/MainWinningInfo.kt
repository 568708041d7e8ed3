/*
 * Holds the home page's red-packet data, filled from JSON through the Gson field names and passed
 * between Android components as a Parcelable. writeToParcel and
 * WinningInfoCreator.createFromParcel must handle the fields in exactly the same order: the flag,
 * the count, the tip text, then the invite, end and goal lists. Each list is written as a presence
 * marker (0 for null, 1 for present), then its size, then each item in FriendWinItem's own parcel
 * form. A change to one side must be made on the other side too, or every later read goes out of
 * step.
 */
package com.alvevel.yueduying.home.model

import android.os.Parcel
import android.os.Parcelable
import com.alvevel.yueduying.winning.model.FriendWinItem
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * 主页红包信息
 * @property useWinKeep 是否使用过保底红包
 * @property remainWinKeepCnt 保底红包剩余数量
 * @property tipText 保底红包提示文案
 * @property winInviteList 好友红包可发
 * @property winEndList 结课红包可领
 * @property winGoalList 目标红包可领
 */
data class MainWinningInfo(
    @SerializedName("use_win_keep")
    val useWinKeep: Boolean = false,

    @SerializedName("remain_win_keep_cnt")
    val remainWinKeepCnt: Int = 0,

    @SerializedName("tip_text")
    val tipText: String = "",

    @SerializedName("win_invite_list")
    val winInviteList: ArrayList<FriendWinItem>? = null,

    @SerializedName("win_end_list")
    val winEndList: ArrayList<FriendWinItem>? = null,

    @SerializedName("win_goal_list")
    val winGoalList: ArrayList<FriendWinItem>? = null,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored as an int, 1 or 0. The reader treats any non-zero value as true.
        dest.writeInt(if (this.useWinKeep) 1 else 0)
        dest.writeInt(this.remainWinKeepCnt)
        dest.writeString(this.tipText)

        // A null list writes only the marker 0, so null and empty stay distinct. An empty list
        // writes 1 and then size 0.
        if (this.winInviteList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.winInviteList.size)
            for (item in this.winInviteList) {
                // Items are written inline, so the reader must use FriendWinItem.CREATOR to read
                // back exactly the bytes each item wrote.
                item.writeToParcel(dest, flags)
            }
        }

        if (this.winEndList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.winEndList.size)
            for (item in this.winEndList) {
                item.writeToParcel(dest, flags)
            }
        }

        if (this.winGoalList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.winGoalList.size)
            for (item in this.winGoalList) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainWinningInfo> = WinningInfoCreator()
    }

    class WinningInfoCreator: Parcelable.Creator<MainWinningInfo> {
        override fun createFromParcel(parcel: Parcel): MainWinningInfo {
            val useWinKeep = parcel.readInt() != 0
            val remainCnt = parcel.readInt()
            // tipText is non-nullable, so parcels produced by writeToParcel always carry a string
            // here. A parcel holding null would throw.
            val tipText = parcel.readString()!!

            var inviteList: ArrayList<FriendWinItem>? = null
            // flag, format and type below are only the presence markers. For example, a list of
            // two items reads as 1, then 2, then two FriendWinItem records.
            val flag = parcel.readInt()
            if (flag != 0) {
                val size = parcel.readInt()
                // Preallocated with the size just read, then filled in the original order.
                inviteList = ArrayList(size)
                for (i in 0 until size) {
                    val item = FriendWinItem.CREATOR.createFromParcel(parcel)
                    inviteList!!.add(item)
                }
            }

            var endList: ArrayList<FriendWinItem>? = null
            val format = parcel.readInt()
            if (format != 0) {
                val size = parcel.readInt()
                endList = ArrayList(size)
                for (i in 0 until size) {
                    val item = FriendWinItem.CREATOR.createFromParcel(parcel)
                    endList!!.add(item)
                }
            }

            var goalList: ArrayList<FriendWinItem>? = null
            val type = parcel.readInt()
            if (type != 0) {
                val size = parcel.readInt()
                goalList = ArrayList(size)
                for (i in 0 until size) {
                    val item = FriendWinItem.CREATOR.createFromParcel(parcel)
                    goalList!!.add(item)
                }
            }

            return MainWinningInfo(useWinKeep, remainCnt, tipText, inviteList, endList, goalList)
        }

        override fun newArray(size: Int): Array<MainWinningInfo?> {
            return arrayOfNulls(size)
        }

    }
}
