/*
 * Describes one calendar day and parcels it as a fixed sequence with no length prefix: an int,
 * four 0/1 flag ints, a string and two more flag ints. Parent week objects read days back to back
 * from one parcel, so adding, removing or reordering a field here shifts every later read in the
 * parent unless both methods change together.
 */
package com.alvevel.yueduying.winning.model

import android.os.Parcel
import android.os.Parcelable

data class PersonalWinCalendar(
    val dateDay: Int = 0,
    var useRevive: Boolean = false,
    var notStudy: Boolean = false,
    var isCurDay: Boolean = false,
    var isFinalDay: Boolean = false,
    val curWeekIndex: String = "",
    var isKeepWeek: Boolean = false,
    var isReviveWeek: Boolean = false,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dateDay)
        // Booleans become 1 or 0, so each flag takes one int slot in the parcel.
        dest.writeInt(if (useRevive) 1 else 0)
        dest.writeInt(if (notStudy) 1 else 0)
        dest.writeInt(if (isCurDay) 1 else 0)
        dest.writeInt(if (isFinalDay) 1 else 0)
        // The string sits between the flags, and the reader must call readString at this same
        // position.
        dest.writeString(curWeekIndex)
        dest.writeInt(if (isKeepWeek) 1 else 0)
        dest.writeInt(if (isReviveWeek) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PersonalWinCalendar(dateDay=$dateDay, useRevive=$useRevive, notStudy=$notStudy, isCurDay=$isCurDay, isFinalDay=$isFinalDay, curWeekIndex='$curWeekIndex', isKeepWeek=$isKeepWeek, isReviveWeek=$isReviveWeek)"
    }

    companion object CREATOR : Parcelable.Creator<PersonalWinCalendar> {
        override fun createFromParcel(parcel: Parcel): PersonalWinCalendar {
            // Values are taken positionally in constructor order, and any nonzero int counts as
            // true.
            return PersonalWinCalendar(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PersonalWinCalendar?> {
            return arrayOfNulls(size)
        }
    }
}
