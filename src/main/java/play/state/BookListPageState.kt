/*
 * Carries a page index, which defaults to 0, and an optional book list item.
 */
package play.state

import com.alvevel.base.service.model.BookListItem

class BookListPageState(var pageIndex: Int = 0) {
    var bookListItem: BookListItem? = null

}
