package com.alvevel.base.service.model

import com.alvevel.yueduying.mrd.model.MrdLecture

/**
 * A user book list of 磨耳朵 (type 1 is the favourites list); items holds one page of its lectures.
 */
class BookListItem {
    var id: Long = 0L
    var name: String = ""
    var type: Int = 0
    var lectureCount: Int = 0
    var ct: Long = 0L
    var ut: Long = 0L
    var isSelected: Boolean = false
    var isEdit: Boolean = false
    var isSystem: Boolean = false
    var items: MutableList<MrdLecture> = mutableListOf()
    var offset: Int = 0
    var total: Int = 0
    var more: Boolean = false

    override fun toString(): String {
        return "BookListItem(id=$id, name='$name', type=$type, lectureCount=$lectureCount, isSelected=$isSelected, offset=$offset, more=$more)"
    }
}
