package app.rewardmodel

import com.google.gson.annotations.SerializedName

/**
 * One subcategory tab of a word library: its type, its name and how many words it holds.
 */
data class GarnoFenCategory(
    @SerializedName("subcategory_type")
    val subcategoryType: Int = 0,
    @SerializedName("subcategory_name")
    val subcategoryName: String = "",
    @SerializedName("word_num")
    val wordNum: Int = 0
)
