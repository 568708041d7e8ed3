/*
 * Carries learning-record data: learn and practice durations, the learned lectures, the practice
 * books, read and word counts, and the offset and more fields. The list items are the
 * LearnLectureInfo and PracticeBookInfo types that the record adapters bind. Both of those
 * adapters call getSourceName here for their source label.
 */
package com.alvevel.yueduying.record.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class RecordLearnInfo implements Serializable {
    private long learn_duration;
    private List<LearnLectureInfo> lecture_list;
    private boolean more;
    private int offset;
    private List<PracticeBookInfo> practice_book_infos;
    private long practice_duration;
    private int read_num;
    /**
     * Gson reads this public field from the word_num key. The other fields are matched through
     * their own names and are reached only through their getters and setters.
     */
    @SerializedName("word_num")
    public int wordNum;

    /**
     * Null or empty source counts as "soldazo"; any other unknown source is shown raw after "来自",
     * e.g. "abc" gives "来自abc".
     */
    public static String getSourceName(String source) {
        // The source string must match "soldazo" or "inbp" exactly. A different case such as
        // "Inbp" falls through to the raw "来自" form.
        if ("soldazo".equals(source) || TextUtils.isEmpty(source)) {
            return "来自阅读营";
        }
        if ("inbp".equals(source)) {
            return "来自听力熊";
        }
        return "来自" + source;
    }

    public long getLearn_duration() {
        return this.learn_duration;
    }

    public List<LearnLectureInfo> getLecture_list() {
        return this.lecture_list;
    }

    public int getOffset() {
        return this.offset;
    }

    public List<PracticeBookInfo> getPractice_book_infos() {
        return this.practice_book_infos;
    }

    public long getPractice_duration() {
        return this.practice_duration;
    }

    public int getRead_num() {
        return this.read_num;
    }

    public boolean isMore() {
        return this.more;
    }

    public void setLearn_duration(long learn_duration) {
        this.learn_duration = learn_duration;
    }

    public void setLecture_list(List<LearnLectureInfo> lecture_list) {
        this.lecture_list = lecture_list;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPractice_book_infos(List<PracticeBookInfo> practice_book_infos) {
        this.practice_book_infos = practice_book_infos;
    }

    public void setPractice_duration(long practice_duration) {
        this.practice_duration = practice_duration;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }
}
