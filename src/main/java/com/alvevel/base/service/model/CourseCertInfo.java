/*
 * Gson model of one user's certificate state for one course: whether a certificate exists, whether
 * it is valid, and the course and user ids, each mapped from a snake_case JSON key.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

public final class CourseCertInfo {
    /**
     * Absent keys leave both flags false and both ids zero, since the class keeps Java field
     * defaults.
     */
    @SerializedName("cert_valid")
    private boolean certValid;
    @SerializedName("course_id")
    private int courseID;
    @SerializedName("has_cert")
    private boolean hasCert;
    @SerializedName("user_id")
    private long userID;

    public final boolean getCertValid() {
        return this.certValid;
    }

    public final int getCourseID() {
        return this.courseID;
    }

    public final boolean getHasCert() {
        return this.hasCert;
    }

    public final long getUserID() {
        return this.userID;
    }

    public final void setCertValid(boolean certValid) {
        this.certValid = certValid;
    }

    public final void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public final void setHasCert(boolean hasCert) {
       this.hasCert = hasCert;
    }

    public final void setUserID(long userID) {
        this.userID = userID;
    }
}
