package com.alvevel.base.service.model

/**
 * Reply of the create and rename book list requests (磨耳朵): the book list as the server stored it.
 */
class BookListResponse {
    var booklist: BookListItem? = null
}
