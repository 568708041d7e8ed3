/*
 * Mutable page of user lectures with no logic of its own. items holds the current page, offset and
 * total place that page within the full set, and more says whether further pages exist. items
 * stays null until it is set.
 */
package com.alvevel.base.service.model;

import java.util.ArrayList;

public final class LectureItemsPage {
    private ArrayList<MainBookList.UserLectures> items;
    private boolean more;
    private int offset;
    private int total;

    public final ArrayList<MainBookList.UserLectures> getItems() {
        return items;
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

    public final void setItems(ArrayList<MainBookList.UserLectures> items) {
        this.items = items;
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
}
