/*
 * Serializable holder with getters only; nothing here sets its fields, so they are filled by
 * deserialization, and @Keep stops shrinking from renaming or removing the class.
 */
package com.alvevel.yueduying.record.model;

import androidx.annotation.Keep;

import com.alvevel.base.service.model.MainBookList;

import java.io.Serializable;

/**
 * One lecture of the learn_info "course" list: its id (fetched on tap), cover and the source it
 * was read in.
 */
@Keep
public class LearnLectureInfo implements Serializable {
    private long id;
    private String source;
    private MainBookList.FrontPicture front_picture;

    public long getId() {
        return this.id;
    }

    public String getSource() {
        return this.source;
    }

    public MainBookList.FrontPicture getFront_picture() {
        return this.front_picture;
    }
}
