/*
 * Reads the stage_list array into levelList, which stays empty when the key is missing.
 */
package app.rewardmodel

import com.google.gson.annotations.SerializedName

data class WordLevelListResponse(
    @SerializedName("stage_list")
    var levelList: List<Stage> = emptyList(),
)
