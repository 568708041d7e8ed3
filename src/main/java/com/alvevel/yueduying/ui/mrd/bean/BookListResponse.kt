/*
 * Holds the returned book list; null when the reply carried none.
 */
package com.alvevel.yueduying.ui.mrd.bean

/**
 * Reply of the create and rename book list requests: the book list as the server stored it.
 */
class BookListResponse {
    var booklist: BookListItem? = null
}
