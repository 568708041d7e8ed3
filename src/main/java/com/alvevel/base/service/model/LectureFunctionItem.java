/*
 * Serializable Gson model of one lecture module: its config, progress, icon look, ids, name, type
 * and an unlock flag, read mostly from snake_case keys.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LectureFunctionItem implements Serializable {
    private Config conf;

    /**
     * A boxed Integer, so a missing cur_progress stays null rather than 0, and unboxing it
     * unchecked throws.
     */
    @SerializedName("cur_progress")
    private Integer curProgress;

    @SerializedName("icon_conf")
    private IconConf iconConf;

    private long id;

    /**
     * Also boxed, so a missing lecture_id reads as null.
     */
    @SerializedName("lecture_id")
    private Long lectureId;

    @SerializedName("m_name")
    private String mName;

    /**
     * A plain int, so an absent m_type reads as 0.
     */
    @SerializedName("m_type")
    private int mType;

    /**
     * The implicit no-argument constructor runs this initializer, so Gson leaves an item unlocked
     * when the JSON has no unLock key.
     */
    private boolean unLock = true;

    public final Config getConf() {
        return this.conf;
    }

    public final Integer getCurProgress() {
        return this.curProgress;
    }

    public final IconConf getIconConf() {
        return this.iconConf;
    }

    public final long getId() {
        return this.id;
    }

    public final Long getLectureId() {
        return this.lectureId;
    }

    public final String getMName() {
        return this.mName;
    }

    public final int getMType() {
        return this.mType;
    }

    public final boolean getUnLock() {
        return this.unLock;
    }

    public final void setConf(Config conf) {
        this.conf = conf;
    }

    public final void setCurProgress(Integer curProgress) {
        this.curProgress = curProgress;
    }

    public final void setIconConf(IconConf iconConf) {
        this.iconConf = iconConf;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLectureId(Long lectureId) {
        this.lectureId = lectureId;
    }

    public final void setMName(String mName) {
        this.mName = mName;
    }

    public final void setMType(int mType) {
        this.mType = mType;
    }

    public final void setUnLock(boolean unLock) {
        this.unLock = unLock;
    }
}
