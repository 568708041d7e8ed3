/*
 * One entry in a SongPKList: its own id, the lecture it belongs to, a title, an integer type read
 * from m_type and the current progress from cur_progress. It also holds nested SongPKConf and
 * SongPKIconConf objects for content, routing and icon styling. Primitive fields read 0 when their
 * key is missing, and the two nested objects read null.
 */
package com.alvevel.yueduying.lecture.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SongPKModule implements Serializable {

    /**
     * 模块配置
     */
    private SongPKConf conf;

    /**
     * 当前进度
     */
    @SerializedName("cur_progress")
    private int currentProgress;

    /**
     * 图标配置
     */
    @SerializedName("icon_conf")
    private SongPKIconConf iconConf;

    /**
     * ID
     */
    private long id;

    /**
     * 讲座ID
     */
    @SerializedName("lecture_id")
    private long lectureId;

    /**
     * 模块标题
     */
    @SerializedName("m_name")
    private String moduleName;

    /**
     * Read from the m_type key. This type gives no meaning to each integer, so any value passes
     * through unchecked.
     */
    @SerializedName("m_type")
    private int moduleType;

    public SongPKConf getConf() {
        return conf;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public SongPKIconConf getIconConf() {
        return iconConf;
    }

    public long getId() {
        return id;
    }

    public long getLectureId() {
        return lectureId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setConf(SongPKConf conf) {
        this.conf = conf;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setIconConf(SongPKIconConf iconConf) {
        this.iconConf = iconConf;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }
}
