/*
 * Gson reply for sharing after reading: ent holds a url, a quote in original, English and Chinese
 * forms with its author, and study statistics.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户读书后的返回
 */
public class GetReadShareInfoResponse implements Serializable {
    @SerializedName("ent")
    public GetReadShareInfoEnt ent;

    public static class GetReadShareInfoEnt implements Serializable {
        /**
         * url and quote carry no SerializedName and map from keys of the same names.
         */
        public String url;
        /**
         * Reuses GetUserStatisticsResponse, so its keys apply inside study_statistics.
         */
        @SerializedName("study_statistics")
        public GetUserStatisticsResponse studyStatistics;
        public Quote quote;
    }
    public static class Quote implements Serializable {
        @SerializedName("content")
        public String content;
        @SerializedName("author")
        public String author;
        @SerializedName("english_content")
        public String englishContent;
        @SerializedName("chinese_content")
        public String chineseContent;
    }
}
