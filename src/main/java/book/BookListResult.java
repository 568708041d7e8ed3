/*
 * Gson populates the two lists from the JSON keys picture_book_infos and lecture_infos; the
 * accessors store and return the lists as given.
 */
package book;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.yueduying.ui.book.model.BookInfoItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 书籍结果
 */
public final class BookListResult {

    @SerializedName("picture_book_infos")
    private List<? extends BookInfoItem> pictureBookInfos;
    @SerializedName("lecture_infos")
    private List<MainBookList.Lecture> lectureInfos;

    public final List<MainBookList.Lecture> getLectureInfos() {
        return this.lectureInfos;
    }

    /**
     * The raw cast only widens the wildcard type for callers; the same list object is returned,
     * with no copy or element check.
     */
    public final List<BookInfoItem> getPictureBookInfos() {
        return (List)this.pictureBookInfos;
    }

    public final void setLectureInfos(List<MainBookList.Lecture> lectureInfos) {
        this.lectureInfos = lectureInfos;
    }

    public final void setPictureBookInfos(List<? extends BookInfoItem> pictureBookInfos) {
        this.pictureBookInfos = pictureBookInfos;
    }
}
