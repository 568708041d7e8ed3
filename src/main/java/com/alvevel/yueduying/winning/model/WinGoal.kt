/*
 * Describes a win goal as a day count with an award type and award count, filled from JSON through
 * the Gson key names and parcelled as three ints in declared order.
 */
package com.alvevel.yueduying.winning.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WinGoal(
    @SerializedName("day_cnt")
    val dayCount: Int = 0,
    @SerializedName("award_type")
    val awardType: Int = 0,
    @SerializedName("award_cnt")
    val awardCount: Int = 0
) :Parcelable {
    class WinGoalCreator : Parcelable.Creator<WinGoal> {
        override fun createFromParcel(parcel: Parcel): WinGoal {
            // Named arguments are still evaluated left to right, so this read order must match
            // writeToParcel.
            return WinGoal(dayCount = parcel.readInt(), awardType = parcel.readInt(), awardCount = parcel.readInt())
        }

        override fun newArray(size: Int): Array<WinGoal?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = WinGoalCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dayCount)
        dest.writeInt(awardType)
        dest.writeInt(awardCount)
    }
}
