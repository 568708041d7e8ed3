/*
 * Tags a possibly missing subcategory response with its library id and type.
 */
package app.rewardmodel

data class SubCategoryListResult(
    val libId: Long,
    val subcategoryType: Int,
    val response: SubCategoryResponse?
)
