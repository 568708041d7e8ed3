/*
 * Gson fills levelList from the level_list key; without that key it stays null, so callers must
 * check it.
 */
package app.rewardmodel

import com.google.gson.annotations.SerializedName

/**
 * The levels of one word library stage, gift boxes still folded into their levels.
 */
class EvaluationListResponse {
    @SerializedName("level_list")
    var levelList: List<LevelItem>? = null
}
