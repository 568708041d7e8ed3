/*
 * Wraps an Evaluation with status fields read from JSON: finished and available flags, a score, a
 * percent, a baby name and a word count.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EvaluationItem: Serializable {
    var evaluation: Evaluation? = null
    @SerializedName("has_finished")
    var hasFinished = false
    @SerializedName("can_evaluation")
    var canEvaluation = false
    var score = 0
    var percent = 0
    @SerializedName("baby_name")
    var babyName = ""
    @SerializedName("word_num")
    var wordNum = ""
    override fun toString(): String {
        return "EvaluationItem(evaluation=$evaluation, hasFinished=$hasFinished, canEvaluation=$canEvaluation, score=$score, percent=$percent, babyName='$babyName', wordNum='$wordNum')"
    }


}
