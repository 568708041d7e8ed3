/*
 * Pairs a stage string with a title read from the stage_title key; both default to empty strings.
 */
package app.rewardmodel

import com.google.gson.annotations.SerializedName

data class Stage(
    val stage: String = "",
    @SerializedName("stage_title")
    val stageTitle: String = ""
)
