/*
 * Gson reads lib_list into libList, which stays null when the key is absent.
 */
package app.rewardmodel

import com.google.gson.annotations.SerializedName

/**
 * The word libraries of one list request. isSwitchWordLib is not sent by the server: the caller
 * stamps it to tell a library switch from a plain load.
 */
class WordLibListResponse {
    @SerializedName("lib_list")
    var libList: List<WordLibModel>? = null

    /**
     * kotlin.jvm.Transient makes the field transient, which Gson skips by default in both
     * directions.
     */
    @Transient
    var isSwitchWordLib: Boolean = false
}
