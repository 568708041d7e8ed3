/*
 * Gson model of a user's standing in one course: bought and owned flags, the course itself, its
 * start time, a study rate and the lecture being studied. Unlike CourseDetail, it is not
 * Serializable.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

public final class CourseStatus {
    /**
     * bought and owned are separate flags read from keys of the same names; nothing in this class
     * relates one to the other.
     */
    private boolean bought;
    private MainBookList.Course course;
    @SerializedName("course_start_at")
    private long courseStartAt;
    private boolean owned;
    /**
     * The JSON key is spelled studyed_rate; the annotation must match it exactly or the rate stays
     * 0.
     */
    @SerializedName("studyed_rate")
    private int studyRate;
    @SerializedName("studying_lecture_id")
    private long studyingLectureID;

    public final boolean getBought() {
        return this.bought;
    }

    public final MainBookList.Course getCourse() {
        return this.course;
    }

    public final long getCourseStartAt() {
        return this.courseStartAt;
    }

    public final boolean getOwned() {
        return this.owned;
    }

    public final int getStudyRate() {
        return this.studyRate;
    }

    public final long getStudyingLectureID() {
        return this.studyingLectureID;
    }

    public final void setBought(boolean bought) {
        this.bought = bought;
    }

    public final void setCourse(MainBookList.Course course) {
        this.course = course;
    }

    public final void setCourseStartAt(long courseStartAt) {
        this.courseStartAt = courseStartAt;
    }

    public final void setOwned(boolean owned) {
        this.owned = owned;
    }

    public final void setStudyRate(int studyRate) {
        this.studyRate = studyRate;
    }

    public final void setStudyingLectureID(long studyingLectureID) {
        this.studyingLectureID = studyingLectureID;
    }
}
