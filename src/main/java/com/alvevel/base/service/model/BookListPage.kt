package com.alvevel.base.service.model


/**
 * One page of the user's book lists (磨耳朵-我的书单); more tells whether another page follows at offset.
 */
class BookListPage {
    var items: List<BookListItem>? = null
    var offset: Int = 0
    var more: Boolean = false
}
