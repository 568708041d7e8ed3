/*
 * Holds a member's win calendar (a list of day entries plus a win-day count, end day, remaining
 * keep count and month range), filled from JSON through the Gson key names and passed between
 * Android components as a Parcelable. writeToParcel and the creator share one fixed layout: a
 * presence flag, the list size and each WinCalendars entry, then five ints, so any change must be
 * made to both sides together.
 */
package com.alvevel.yueduying.winning.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PersonalWinCalendars(
    @SerializedName("win_calendars")
    val winCalendars: List<WinCalendars>?,
    @SerializedName("win_day_cnt")
    val winDayCount: Int = 0,
    @SerializedName("end_day")
    val endDay: Int = 0,
    @SerializedName("remain_win_keep_cnt")
    val remainWinKeepCount: Int = 0,
    @SerializedName("start_month")
    val startMonth: Int = 0,
    @SerializedName("end_month")
    val endMonth: Int = 0
) :Parcelable{
    class PersonalWinCalendarsCreator:Parcelable.Creator<PersonalWinCalendars>{
        override fun createFromParcel(parcel: Parcel): PersonalWinCalendars {
            var winCalendars:MutableList<WinCalendars>?=null
            // A flag of 0 restores a null list; an empty list was written as 1 then size 0, so it
            // comes back empty rather than null.
            if(parcel.readInt() != 0){
                val arraySize = parcel.readInt()
               winCalendars = ArrayList<WinCalendars>(arraySize)
                for (i in 0 until arraySize){
                    // Each entry reads two ints, so a list of 3 uses 1 + 1 + 6 ints before the
                    // counts begin.
                    winCalendars.add(WinCalendars.CREATOR.createFromParcel(parcel))
                }
            }
            // Kotlin evaluates these arguments in the order written, so the five reads follow the
            // write order in writeToParcel.
            return PersonalWinCalendars(
                winCalendars,
                winDayCount = parcel.readInt(),
                endDay = parcel.readInt(),
                remainWinKeepCount = parcel.readInt(),
                startMonth = parcel.readInt(),
                endMonth = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PersonalWinCalendars?> {
            return arrayOfNulls(size)
        }

    }

    companion object{
        @JvmField
        val CREATOR = PersonalWinCalendarsCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag lets the reader tell a null list from an empty one.
        if(winCalendars == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(winCalendars.size)
            winCalendars.forEach {
                it.writeToParcel(dest,flags)
            }
        }

        dest.writeInt(winDayCount)
        dest.writeInt(endDay)
        dest.writeInt(remainWinKeepCount)
        dest.writeInt(startMonth)
        dest.writeInt(endMonth)
    }
}
