/*
 * items stays null when the reply has no list; offset and more default to 0 and false.
 */
package com.alvevel.yueduying.ui.mrd.bean

/**
 * One page of the user's book lists (reply of /booklist/query); more is false on the last page.
 */
class UserBookList {
    var items: MutableList<BookListItem>? = null
    var offset: Int = 0
    var more: Boolean = false
}
