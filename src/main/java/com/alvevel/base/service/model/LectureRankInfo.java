/*
 * Gson-bound rank summary for one lecture. It pairs the user's lecture entry with an average rank
 * and a list of records. The keys "avg_rank" and "user_lecture" map to the camel-case fields.
 * records is typed as Object, so callers cast each element themselves.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class LectureRankInfo {
    @SerializedName("avg_rank")
    private int avgRank;
    private ArrayList<Object> records;
    @SerializedName("user_lecture")
    private MainBookList.UserLectures userLecture;

    public final int getAvgRank() {
        return avgRank;
    }

    public final ArrayList<Object> getRecords() {
        return records;
    }

    public final MainBookList.UserLectures getUserLecture() {
        return userLecture;
    }

    public final void setAvgRank(int avgRank) {
        this.avgRank = avgRank;
    }

    public final void setRecords(ArrayList<Object> records) {
        this.records = records;
    }

    public final void setUserLecture(MainBookList.UserLectures userLecture) {
        this.userLecture = userLecture;
    }
}
