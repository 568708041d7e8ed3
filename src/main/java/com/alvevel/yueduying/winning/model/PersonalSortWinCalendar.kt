/*
 * Holds one week's list of day entries together with week-level flags, the current week index and
 * a list of int pairs, and writes all of it to and from an Android Parcel by hand. writeToParcel
 * and createFromParcel must handle the fields in exactly the same order, because a Parcel is read
 * back by position. Day entries are written with PersonalWinCalendar's own writeToParcel and read
 * back with its CREATOR from the same parcel. The pairs are stored through Java serialization.
 */
package com.alvevel.yueduying.winning.model

import android.os.Parcel
import android.os.Parcelable

data class PersonalSortWinCalendar(
    val winCalendars: List<PersonalWinCalendar>?,
    var isKeepWeek: Boolean = false,
    var isReviveWeek: Boolean = false,
    var isBreakWeek: Boolean = false,
    val curWeekIndex: String = "",
    val studyPair: List<Pair<Int, Int>>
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
        // Each flag is stored as 1 or 0, and createFromParcel reads any nonzero int as true.
        dest.writeInt(if (isKeepWeek) 1 else 0)
        dest.writeInt(if (isReviveWeek) 1 else 0)
        dest.writeInt(if (isBreakWeek) 1 else 0)
        // curWeekIndex is never null, so the readString()!! on the reading side holds for data
        // written here.
        dest.writeString(curWeekIndex)
        // The count comes before the pairs so the reader knows how many readSerializable calls to
        // make, so two pairs give 2 followed by two serialized Pair objects.
        dest.writeInt(studyPair.size)
        studyPair.forEach {
            // Kotlin's Pair implements Serializable, so each pair is written with Java
            // serialization rather than as two ints.
            dest.writeSerializable(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Lists print through their elements' toString, so nested day entries appear in
        // PersonalWinCalendar's own format.
        return "PersonalSortWinCalendar(winCalendars=$winCalendars, isKeepWeek=$isKeepWeek, isReviveWeek=$isReviveWeek, isBreakWeek=$isBreakWeek, curWeekIndex='$curWeekIndex', studyPair=$studyPair)"
    }

    companion object CREATOR : Parcelable.Creator<PersonalSortWinCalendar> {
        override fun createFromParcel(parcel: Parcel): PersonalSortWinCalendar {
            return PersonalSortWinCalendar(
                parcel.let {
                    // Reads the presence marker: 0 gives a null list, and anything else is
                    // followed by a size and that many day entries.
                    if (it.readInt() == 0) {
                        null
                    } else {
                        mutableListOf<PersonalWinCalendar>().apply {
                            repeat(it.readInt()) {
                                // Each entry reads its own eight fields from the current parcel
                                // position, so the next read starts right after it.
                                add(PersonalWinCalendar.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                mutableListOf<Pair<Int, Int>>().apply {
                    repeat(parcel.readInt()) {
                        val readSerializable = parcel.readSerializable() as Pair<Int, Int>
                        add(readSerializable)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PersonalSortWinCalendar?> {
            return arrayOfNulls(size)
        }
    }

}
