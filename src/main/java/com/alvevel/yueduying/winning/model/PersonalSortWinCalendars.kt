/*
 * Groups several weeks of PersonalSortWinCalendar with five int counters and parcels them by hand.
 * The week list is written as a presence marker, a size and then each week's own nested layout,
 * and the ints follow in declared order. createFromParcel reads the same sequence, relying on
 * Kotlin evaluating constructor arguments from left to right.
 */
package com.alvevel.yueduying.winning.model

import android.os.Parcel
import android.os.Parcelable

data class PersonalSortWinCalendars(
    val winCalendars: List<PersonalSortWinCalendar>?,
    val winDayCount: Int = 0,
    val endDay: Int = 0,
    val remainWinKeepCount: Int = 0,
    val startMonth: Int = 0,
    val endMonth: Int = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a null list, 1 a list followed by its size and items
        if (winCalendars == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(winCalendars.size)
            winCalendars.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // The five ints must keep this order, because the reader assigns them purely by position.
        dest.writeInt(winDayCount)
        dest.writeInt(endDay)
        dest.writeInt(remainWinKeepCount)
        dest.writeInt(startMonth)
        dest.writeInt(endMonth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalSortWinCalendars> {
        override fun createFromParcel(parcel: Parcel): PersonalSortWinCalendars {
            return PersonalSortWinCalendars(
                parcel.let {
                    if (it.readInt() == 0) {
                        null
                    } else {
                        // The size is read before the items, so a size of 0 gives an empty list,
                        // which stays distinct from the null case.
                        val size = parcel.readInt()
                        mutableListOf<PersonalSortWinCalendar>().apply {
                            repeat(size) {
                                // Each nested read consumes a whole week, including its day list
                                // and serialized pairs, before the next week starts.
                                add(PersonalSortWinCalendar.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PersonalSortWinCalendars?> {
            return arrayOfNulls(size)
        }
    }

}
