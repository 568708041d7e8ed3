/*
 * Holds one word's detail as Gson fills it from JSON, with the short wire keys mapped onto longer
 * property names.
 */
package app.rewardmodel

import com.google.gson.annotations.SerializedName

/**
 * The class has a no-argument constructor, so Gson starts from these defaults, and keys absent
 * from the JSON keep zero or an empty string.
 */
class WordInfo {
    @SerializedName("ct")
    var createTime: Long = 0

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("libid")
    var libId: Long = 0

    /**
     * The only nullable list here; it stays null, not empty, when the phrases key is missing.
     */
    @SerializedName("phrases")
    var phrases: List<WordDetailPhrase>? = null

    /**
     * ct and ut arrive as plain numbers; nothing here converts them into dates.
     */
    @SerializedName("ut")
    var updateTime: Long = 0

    @SerializedName("wordstatus")
    var wordStatus: Int = 0

    @SerializedName("worden")
    var word: String = ""

    @SerializedName("wordcn")
    var wordCn: String = ""

    @SerializedName("wordvoice")
    var wordVoice: String = ""

    @SerializedName("wordvoice_uk")
    var wordVoiceUk: String = ""

    @SerializedName("phonetic")
    var phonetic: String = ""

    @SerializedName("phonetic_uk")
    var phoneticUk: String = ""

    @SerializedName("prefix")
    var prefix: String = ""

    @SerializedName("suffix")
    var suffix: String = ""

    @SerializedName("image_url")
    var imageUrl: String = ""

    @SerializedName("syllables")
    var syllables: String = ""

    @SerializedName("root_word")
    var rootWord: String = ""

    @SerializedName("part_of_speech")
    var partOfSpeech: String = ""

    @SerializedName("prefix_meaning")
    var prefixMeaning: String = ""

    @SerializedName("suffix_meaning")
    var suffixMeaning: String = ""

    @SerializedName("root_word_mean")
    var rootWordMean: String = ""

    @SerializedName("mixture_meaning")
    var mixtureMeaning: String = ""
}
