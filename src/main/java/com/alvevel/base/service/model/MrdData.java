/*
 * Carries one page of lectures with its paging values (offset, total and a more flag), all plain
 * fields set and read through accessors with no checks between them.
 */
package com.alvevel.base.service.model;

import java.io.Serializable;
import java.util.List;

public final class MrdData implements Serializable {
    private List<MrdLectures> lectures;
    private boolean more;
    private int offset;
    /**
     * Stored as given; nothing here compares it with the list size or the offset.
     */
    private int total;

    public final List<MrdLectures> getLectures() {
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

    public final void setLectures(List<MrdLectures> list) {
        this.lectures = list;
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
