/*
 * Wraps a bare list of lectures, the same lecture type the paged model uses, without any paging
 * values.
 */
package com.alvevel.base.service.model;

import java.io.Serializable;
import java.util.List;

public final class ReviewLectures implements Serializable {
    private List<MrdLectures> lectures;

    public final List<MrdLectures> getLectures() {
        return lectures;
    }

    public final void setLectures(List<MrdLectures> list) {
        this.lectures = list;
    }
}
