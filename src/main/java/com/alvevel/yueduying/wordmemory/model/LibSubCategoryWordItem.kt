/*
 * Holds one word of a word library as parsed from JSON by Gson, and carries it between Android
 * components through Parcel. writeToParcel and createFromParcel must keep the same field order:
 * status, word, picture URL, library id.
 */
package com.alvevel.yueduying.wordmemory.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LibSubCategoryWordItem(
    @SerializedName("word_status")
    val wordStatus: Int = 0,
    @SerializedName("worden")
    val word: String = "",
    @SerializedName("pic_url")
    val picUrl: String = "",
    // 这个字段用来标识属于哪一个单词库
    var libId: Long = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(wordStatus)
            writeString(word)
            writeString(picUrl)
            writeLong(libId)
        }
    }

    companion object CREATOR : Parcelable.Creator<LibSubCategoryWordItem> {
        override fun createFromParcel(parcel: Parcel): LibSubCategoryWordItem {
            // Reads the fields in the exact order writeToParcel wrote them. The !! on both strings
            // holds because writeToParcel only writes the non-null String properties.
            return LibSubCategoryWordItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LibSubCategoryWordItem?> {
            return arrayOfNulls(size)
        }
    }


}
