/*
 * Page of lecture search hits with the same offset, total and more paging fields as
 * LectureItemsPage, but the list sits under lectures; only toString adds behaviour.
 */
package com.alvevel.base.service.model;

import java.util.ArrayList;

public final class LectureSearchResult {
    private ArrayList<MainBookList.UserLectures> lectures;
    private boolean more;
    private int offset;
    private int total;

    public final ArrayList<MainBookList.UserLectures> getLectures() {
        return lectures;
    }

    public final boolean getMore() {
        return more;
    }

    public final int getOffset() {
        return offset;
    }

    public final int getTotal() {
        return total;
    }

    public final void setLectures(ArrayList<MainBookList.UserLectures> lectures) {
        this.lectures = lectures;
    }

    public final void setMore(boolean more) {
        this.more = more;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Labels itself SearchResult rather than the class name and prints lectures, offset,
        // total, more in that order; the list uses its own toString, so a null list prints as
        // null.
        return "SearchResult(lectures=" + lectures + ", offset=" + offset + ", total=" + total + ", more=" + more + ")";
    }
}
