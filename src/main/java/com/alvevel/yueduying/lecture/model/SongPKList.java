/*
 * One page of the song PK listing. modules holds the entries, lectures maps lecture IDs to
 * MainBookList.Lecture objects, and learn_status_cnt counts results per learning-status string.
 * offset and total are stored as received. Nothing here compares them with the size of modules.
 */
package com.alvevel.yueduying.lecture.model;

import com.alvevel.base.service.model.MainBookList;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class SongPKList implements Serializable {

    /** 学习结果个数（key: "学习状态"，value: 相关学习结果个数） */
    @SerializedName("learn_status_cnt")
    private Map<String, Integer> learnStatusCnt;

    /**
     * Keys are lecture IDs of the same long type as SongPKModule's lectureId field. Map.get
     * returns null for an ID that has no entry.
     */
    private Map<Long, MainBookList.Lecture> lectures;

    /**
     * 列表内容
     */
    private List<SongPKModule> modules;


    private int offset;
    private int total;

    public Map<String, Integer> getLearnStatusCnt() {
        return learnStatusCnt;
    }

    public Map<Long, MainBookList.Lecture> getLectures() {
        return lectures;
    }

    public List<SongPKModule> getModules() {
        return modules;
    }

    public int getOffset() {
        return offset;
    }

    public int getTotal() {
        return total;
    }

    public void setLearnStatusCnt(Map<String, Integer> learnStatusCnt) {
        this.learnStatusCnt = learnStatusCnt;
    }

    public void setLectures(Map<Long, MainBookList.Lecture> lectures) {
        this.lectures = lectures;
    }

    public void setModules(List<SongPKModule> modules) {
        this.modules = modules;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
