/*
 * Serializable page of learning records. It holds total learn and practice durations, a read
 * count, the lectures and practice books on this page, and the paging fields offset and more. It
 * also owns getSourceName, which LearnedLectureInfoAdapter uses to label each lecture by its
 * source.
 */
package com.alvevel.yueduying.ui.record.model;

import android.text.TextUtils;

import annotation.KeepClass;

import java.io.Serializable;
import java.util.List;

@KeepClass
public class RecordLearnInfo implements Serializable {

    private long learn_duration;
    private int offset;
    private long practice_duration;
    private int read_num;
    private boolean more;
    private List<LearnLectureInfo> lecture_list;
    private List<PracticeBookInfo> practice_book_infos;


    /**
     * The value soldazo, and any null or empty source, map to one fixed label, and inbp maps to
     * another. Any other source is shown as the fixed prefix followed by the raw string, so source
     * abc gives the prefix plus abc. The equals checks are written on the literal, so a null
     * source reaches TextUtils.isEmpty without failing.
     */
    public static String getSourceName(String source){
        if ("soldazo".equals(source) || TextUtils.isEmpty(source)){
            return "来自阅读营";
        }else if ("inbp".equals(source)){
            return "来自听力熊";
        }else {
            return "来自" + source;
        }
    }

    public long getLearn_duration() {
        return learn_duration;
    }

    public List<LearnLectureInfo> getLecture_list() {
        return lecture_list;
    }

    public int getOffset() {
        return offset;
    }

    public List<PracticeBookInfo> getPractice_book_infos() {
        return practice_book_infos;
    }

    public long getPractice_duration() {
        return practice_duration;
    }

    public int getRead_num() {
        return read_num;
    }

    public boolean isMore() {
        return more;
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
