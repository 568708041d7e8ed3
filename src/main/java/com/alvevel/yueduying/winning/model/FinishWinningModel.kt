/*
 * Holds a day count, praise text and audio, optional friend info and three optional lists, filled
 * from JSON keys by Gson and written to an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must visit the fields in the same order: first the three scalars, then,
 * for each nullable part, an int flag (0 for absent, 1 for present) followed by its contents.
 * Nested FriendsWinInfo, WinCalendars and WinGoal objects read and write themselves in place
 * through their own CREATOR and writeToParcel, so a layout change in any of them shifts every
 * field after it.
 */
package com.alvevel.yueduying.winning.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * winCalendars, newWinGoals and curWinGoals have no default value, so every constructor call must
 * supply them, even if only as null.
 */
data class FinishWinningModel constructor(
    @SerializedName("personal_win_day_cnt") val personalWinDayCount: Int = 0,
    @SerializedName("praise_text") val praiseText: String = "",
    @SerializedName("praise_audio") val praiseAudio: String = "",
    @SerializedName("friends_win_info") val friendsWinInfo: FriendsWinInfo? = null,
    @SerializedName("win_calendars") val winCalendars: List<WinCalendars>?,
    @SerializedName("new_win_goals") val newWinGoals: List<WinGoal>?,
    @SerializedName("cur_win_goals") val curWinGoals: List<WinGoal>?,
) : Parcelable {
    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when it rebuilds the object.
     */
    companion object CREATOR : Parcelable.Creator<FinishWinningModel> {
        override fun createFromParcel(parcel: Parcel): FinishWinningModel {
            val personalWinDayCount = parcel.readInt()
            // A null String read here comes back as an empty string, matching the constructor
            // default.
            val praiseText = parcel.readString() ?: ""
            val praiseAudio = parcel.readString() ?: ""
            // This is the flag that writeToParcel wrote. A value of 0 means friendsWinInfo was
            // null and nothing else was written for it; any other value means its fields follow
            // inline.
            val hasFriendsWinInfo = parcel.readInt()
            val friendsWinInfo =
                if (hasFriendsWinInfo == 0) {
                    null
                }
                else {
                    FriendsWinInfo.CREATOR.createFromParcel(parcel)
                }
            val hasWinCalendars = parcel.readInt()
            val winCalendars =
                if (hasWinCalendars == 0) {
                    null
                }
                else {
                   // For example, a list of two calendars arrives as 1, 2 and then two calendar
                   // records. A flag of 1 with a size of 0 rebuilds an empty list, not null.
                   ArrayList<WinCalendars>().apply {
                       val size = parcel.readInt()
                       repeat(size) {
                           add(WinCalendars.CREATOR.createFromParcel(parcel))
                       }
                   }
                }
            // The flag is read inline here; the layout is the same as for winCalendars.
            val newWinGoals =
                if (parcel.readInt() == 0) {
                    null
                }
                else {
                    ArrayList<WinGoal>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            add(WinGoal.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            val curWinGoals =
                if (parcel.readInt() == 0) {
                    null
                }
                else {
                    ArrayList<WinGoal>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            add(WinGoal.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
           // The arguments are positional, so they must follow the constructor's parameter order.
           return FinishWinningModel(personalWinDayCount, praiseText,  praiseAudio,  friendsWinInfo, winCalendars,newWinGoals, curWinGoals)
        }

        override fun newArray(size: Int): Array<FinishWinningModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "FinishWinningModel(personalWinDayCount=$personalWinDayCount, praiseText='$praiseText', friendsWinInfo=$friendsWinInfo', winCalendars=$winCalendars, newWinGoals=$newWinGoals, curWinGoals=$curWinGoals)"
    }

    /**
     * Returning 0 declares that the flattened content holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The write order here is the read order in createFromParcel, so a new field has to go in at
     * the same position on both sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(personalWinDayCount)
        out.writeString(praiseText)
        out.writeString(praiseAudio)
        if (friendsWinInfo == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            friendsWinInfo.writeToParcel(out, flags)
        }
        if (winCalendars == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            // The size is written before the items so the reader knows how many records to
            // consume.
            out.writeInt(winCalendars.size)
            winCalendars.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (newWinGoals == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(newWinGoals.size)
            newWinGoals.forEach {
                it.writeToParcel(out, flags)
            }
        }

        // curWinGoals uses the same flag, size and items layout, and is the last part of the
        // record.
        if (curWinGoals == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(curWinGoals.size)
            curWinGoals.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }
}
