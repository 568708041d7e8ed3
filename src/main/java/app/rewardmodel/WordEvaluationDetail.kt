/*
 * Carries an evaluation score and word count, both zero when absent.
 */
package app.rewardmodel

import com.google.gson.annotations.SerializedName

data class WordEvaluationDetail(
    val score: Int = 0,
    @SerializedName("word_num")
    val wordNum: Int = 0
)
