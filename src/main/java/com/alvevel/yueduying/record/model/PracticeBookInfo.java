/*
 * Serializable holder of a practice book's name and source, with getters only; @Keep stops
 * shrinking from renaming or removing it.
 */
package com.alvevel.yueduying.record.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One book of the learn_info "practice" (listening) list: its name and the source it was heard in.
 */
@Keep
public class PracticeBookInfo implements Serializable {
    private String name;
    private String source;

    public String getName() {
        return this.name;
    }

    public String getSource() {
        return this.source;
    }
}
