/*
 * Mutable holder for one book list and its UI state: identity, type, counts and timestamps, a page
 * of lectures with paging fields, and edit and selection flags that screens set directly.
 */
package com.alvevel.yueduying.ui.mrd.bean

import com.alvevel.base.service.model.MainBookList

class BookListItem {
    var isEdit: Boolean = false
    var lecture: MainBookList.Lecture? = null
    var id: Int = 0
    var name:String = ""
    /**
     * 1 is the favourites list (收藏夹).
     */
    var type: Int = 0
    var lectureCount: Int = 0
    var ct:Long = 0L
    var ut:Long = 0L
    var isSelected:Boolean = false
    var index: Int = 0
    /**
     * Starts as an empty list, so code that reads it before a page is assigned gets no lectures
     * rather than null.
     */
    var items: List<MainBookList.Lecture> = mutableListOf()
    var offset: Int = 0
    var total: Int = 0

    var more: Boolean = false

    override fun toString(): String {
        return "BookListItem(id=$id, name='$name', ct=$ct, ut=$ut, isSelected=$isSelected, index=$index, isEdit=$isEdit, lecture=$lecture, items=$items, offset=$offset, total=$total, more=$more)"
    }

}
