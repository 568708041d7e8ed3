/*
 * Serializable Gson model of a course page reply: the user's course, its settings as string pairs,
 * a current lecture, a page of lectures with paging fields, and activity rewards. It only stores
 * what Gson fills in, and every getter returns the held reference, which may be null.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public final class CourseDetail implements Serializable {
    @SerializedName("activity_info")
    private ActivityInfo activityInfo;
    /**
     * Without SerializedName, Gson reads more, offset and total from JSON keys spelled exactly
     * like the fields, so renaming any of them changes the mapping.
     */
    private boolean more;

    private int offset;

    private int total;
    @SerializedName("user_course")
    private MainBookList.UserCourse userCourse;
    /**
     * Keys and values are both kept as raw strings, so any number or flag inside them must be
     * converted by the reader.
     */
    @SerializedName("user_course_setting")
    private Map<String, String> userCourseSetting;
    /**
     * userLecture and userLectures come from different keys, user_lecture and user_lectures: one
     * single object and one list of the same MainBookList.UserLectures type.
     */
    @SerializedName("user_lecture")
    private MainBookList.UserLectures userLecture;
    @SerializedName("user_lectures")
    private ArrayList<MainBookList.UserLectures> userLectures;

    public final ActivityInfo getActivityInfo() {
        return this.activityInfo;
    }

    public final boolean getMore() {
        return this.more;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final int getTotal() {
        return this.total;
    }

    public final MainBookList.UserCourse getUserCourse() {
        return this.userCourse;
    }

    public final Map<String, String> getUserCourseSetting() {
        return this.userCourseSetting;
    }

    public final MainBookList.UserLectures getUserLecture() {
        return this.userLecture;
    }

    public final ArrayList<MainBookList.UserLectures> getUserLectures() {
        return this.userLectures;
    }

    public final void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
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

    public final void setUserCourse(MainBookList.UserCourse userCourse) {
        this.userCourse = userCourse;
    }

    public final void setUserCourseSetting(Map<String, String> userCourseSetting) {
        this.userCourseSetting = userCourseSetting;
    }

    public final void setUserLecture(MainBookList.UserLectures userLecture) {
        this.userLecture = userLecture;
    }

    public final void setUserLectures(ArrayList<MainBookList.UserLectures> userLectures) {
        this.userLectures = userLectures;
    }

    /**
     * userCourseSetting is left out of the text; nested objects print through their own toString.
     */
    public String toString() {
        return "CourseDetail(userCourse=" + this.userCourse + ", userLectures=" + this.userLectures + ", userLecture=" + this.userLecture + ", activityInfo=" + this.activityInfo + ", offset=" + this.offset + ", total=" + this.total + ", more=" + this.more + ')';
    }
}
