/*
 * Holds one English phrase with its Chinese text; audio stays null when absent.
 */
package app.rewardmodel

import com.google.gson.annotations.SerializedName

data class WordDetailPhrase(
    @SerializedName("phrase_en")
    val phraseEn: String = "",
    @SerializedName("phrase_cn")
    val phraseCn: String = "",
    @SerializedName("phrase_en_audio")
    val phraseEnAudio: String? = null
)
