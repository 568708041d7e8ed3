/*
 * Holds the Gson-mapped win-keep data (whether it is used, how many remain, a tip text) and writes
 * its own Parcelable form by hand, so it can be passed through a Parcel.
 */
package com.alvevel.yueduying.ui.home.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class
MainWinningInfo(
    @SerializedName("use_win_keep")
    val useWinKeep: Boolean = false,
    @SerializedName("remain_win_keep_cnt")
    val remainWinKeepCnt: Int = 0,
    @SerializedName("tip_text")
    val tipText: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and the three fields must be written in the same order
        // createFromParcel reads them back.
        dest.writeInt(if(useWinKeep) 1 else 0)
        dest.writeInt(remainWinKeepCnt)
        dest.writeString(tipText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainWinningInfo> =
            object : Parcelable.Creator<MainWinningInfo> {
                override fun createFromParcel(parcel: Parcel): MainWinningInfo {
                    // Reads the fields in write order, so any non-zero int means true; the !!
                    // holds because writeToParcel always writes tipText, which is non-null.
                    return MainWinningInfo(parcel.let { it.readInt() != 0 }, parcel.readInt(), parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<MainWinningInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
