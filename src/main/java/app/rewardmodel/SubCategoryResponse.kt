/*
 * A mutable holder whose properties start as null items, offset 0 and more false until something
 * sets them.
 */
package app.rewardmodel

import com.alvevel.yueduying.wordmemory.model.LibSubCategoryWordItem

/**
 * One page of a subcategory's words; offset is where the next page starts and more tells whether
 * there is one.
 */
class SubCategoryResponse {
    var items: MutableList<LibSubCategoryWordItem>? = null
    var offset: Int = 0
    var more: Boolean = false
}
