/*
 * Wraps the word_info object of a word detail reply.
 */
package app.rewardmodel

import com.google.gson.annotations.SerializedName

data class WordDetailResponse(
    @SerializedName("word_info")
    var wordInfo: WordInfo
)
