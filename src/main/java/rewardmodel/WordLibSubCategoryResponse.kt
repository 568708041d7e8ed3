/*
 * Gson fills subcategoryList from the JSON key subcategory_list; the list stays null when the key
 * is absent.
 */
package rewardmodel

import app.rewardmodel.GarnoFenCategory
import com.google.gson.annotations.SerializedName

/**
 * The subcategory tabs of one word library.
 */
class WordLibSubCategoryResponse {
    @SerializedName("subcategory_list")
    var subcategoryList: MutableList<GarnoFenCategory>? = null
}
