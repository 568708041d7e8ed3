/*
 * Gson mapping for a lecture-list reply: the ent envelope carries paging data (total, offset and a
 * more flag) and a list of items, each pairing a lecture's id, name and image url with the user's
 * ownership and study progress.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLectureListResponse {
    /**
     * Gson leaves this null when the reply has no ent key, so check it before reading paging data
     * or items.
     */
    @SerializedName("ent")
    public GetLectureListEnt ent;

    public static class GetLectureListEnt {
        @SerializedName("total")
        public int total;
        @SerializedName("offset")
        public int offset;
        @SerializedName("more")
        public boolean more;
        @SerializedName("items")
        public List<LectureItem> items;
    }

    public static class LectureItem {
        @SerializedName("owned")
        public boolean owned;
        @SerializedName("is_study_finish")
        public boolean isStudyFinish;
        /**
         * The JSON key is studyed_rate; Gson matches by the annotation, so the Java field name can
         * change without affecting parsing.
         */
        @SerializedName("studyed_rate")
        public int studyedRate;
        @SerializedName("lecture")
        public Lecture lecture;
        @SerializedName("study_count")
        public int studyCount;
        @SerializedName("finished_count")
        public int finishedCount;
    }

    public static class Lecture {
        @SerializedName("image")
        public Image image;
        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public long id;

    }

    public static class Image {
        @SerializedName("url")
        public String url;
    }
}
