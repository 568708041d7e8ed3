/*
 * Pairs a day with a win status, filled from JSON through the Gson key names and parcelled as two
 * ints: dateDay first, then winStatus.
 */
package com.alvevel.yueduying.winning.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WinCalendars(
    @SerializedName("date_day")
    val dateDay: Int = 0,
    @SerializedName("win_status")
    val winStatus: Int = 0
) :Parcelable{
    class WinCalendarsCreator :Parcelable.Creator<WinCalendars>{
        override fun createFromParcel(parcel: Parcel): WinCalendars {
            // These positional reads follow the write order, so swapping them would quietly swap
            // the two fields.
            return WinCalendars(parcel.readInt(),parcel.readInt())
        }

        override fun newArray(size: Int): Array<WinCalendars?> {
            return arrayOfNulls(size)
        }

    }

    companion object{
        @JvmField
        val CREATOR = WinCalendarsCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * PersonalWinCalendars calls this for each list entry, so its two-int size is part of that
     * parcel's layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dateDay)
        dest.writeInt(winStatus)
    }
}
