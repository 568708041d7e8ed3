/*
 * Gson-mapped payload of related lectures and picture books, where either list may be null.
 */
package com.alvevel.yueduying.ui.phonics.model

import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.ui.book.model.BookInfoItem
import com.google.gson.annotations.SerializedName

class PhonicsRelatedModel {
    @SerializedName("lecture_infos")
    var lectureInfos: List<MainBookList.Lecture>? = null
    @SerializedName("picture_book_infos")
    var pictureBookInfos: List<BookInfoItem>? = null
    /**
     * With no SerializedName, Gson matches this by its field name.
     */
    var isCampLecture: Boolean = false
}
