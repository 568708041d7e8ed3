/*
 * Gson reply for sharing a check-in: ent holds a url and study statistics with a day count,
 * today's book count and two today totals whose keys end in secs.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCheckInShareResponse implements Serializable {
    @SerializedName("ent")
    public GetCheckInShareEnt ent;
    /**
     * Nested classes are static so Gson can create them without an outer instance.
     */
    public static class GetCheckInShareEnt implements Serializable {
        @SerializedName("url")
        public String url;
        @SerializedName("study_statistics")
        public StudyStatistics studyStatistics;
    }
    public static class StudyStatistics implements Serializable {
        @SerializedName("day_count")
        public int dayCount;
        @SerializedName("today_book_count")
        public int todayBookCount;
        @SerializedName("today_practice_secs")
        public long todayPracticeSecs;
        @SerializedName("today_duration_secs")
        public long todayDurationSecs;
    }
}
