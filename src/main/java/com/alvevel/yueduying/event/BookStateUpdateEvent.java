package com.alvevel.yueduying.event;

import com.alvevel.yueduying.ui.book.model.BookInfoItem;

/**
 * Carries a book id together with its soldazo info, both fixed at construction and exposed
 * read-only.
 */
public class BookStateUpdateEvent {
    private BookInfoItem.Soldazo_info soldazoInfo;
    private long bookId;

    public BookStateUpdateEvent(long bookId, BookInfoItem.Soldazo_info soldazoInfo) {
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
