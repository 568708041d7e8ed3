/*
 * Pairs a book id with its BookInfoItem.Soldazo_info. Both are set once in the constructor and
 * read through getters, with no setters.
 */
package app.soldazo;

import com.alvevel.yueduying.ui.book.model.BookInfoItem;

public class BookSoldazoInfoHolder {
    private long bookId;
    private BookInfoItem.Soldazo_info soldazoInfo;

    /**
     * Stores the given reference as is, so null is kept and getSoldazoInfo returns it.
     */
    public BookSoldazoInfoHolder(long bookId, BookInfoItem.Soldazo_info soldazoInfo) {
        this.soldazoInfo = soldazoInfo;
        this.bookId = bookId;
    }

    public BookInfoItem.Soldazo_info getSoldazoInfo() {
        return soldazoInfo;
    }

    public long getBookId() {
        return bookId;
    }
}
