/*
 * Holds one user's recorded song work as Gson maps it from JSON: identifiers, owner, timestamps,
 * like count, sing mode and status, plus a nested cover (RecordSongWorkCover, then
 * RecordSongWorkImage) and attachment (RecordSongWorkFile, then RecordSongWork audio/video).
 * RecordSongWorkDetail wraps one instance under the key user_work. Fields with @SerializedName
 * read snake_case keys such as finish_at, like_count, platform_id and sing_mode. The rest use the
 * field name under Gson's default naming. Every accessor is a plain read or write with no checks.
 */
package com.alvevel.yueduying.lecture.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 录音棚＞个人作品
 */
public final class RecordSongUserWork implements Serializable {
    /** 作品封面 */
    private RecordSongWorkCover cover;
    /** 作品创建时间 */
    private long ct;
    /** 作品完成时间 */
    @SerializedName("finish_at")
    private long finishAt;
    /** 个人作品ID */
    private long id;
    /** 点赞数 */
    @SerializedName("like_count")
    private int likeCount;
    /** 作品名称 */
    private String name;
    /** 平台ID */
    @SerializedName("platform_id")
    private long platformId;
    /** 演唱模式 */
    @SerializedName("sing_mode")
    private int singMode;
    /** 作品状态 */
    private int status;
    /** 作品所属用户ID */
    private long uid;
    /** 作品更新时间 */
    private long ut;
    /** 作品附件 */
    private RecordSongWorkFile work;

    /**
     * Returns null when the payload has no cover object, so check it before calling getImage() on
     * the result.
     */
    public RecordSongWorkCover getCover() {
        return cover;
    }

    public long getCt() {
        return ct;
    }

    public long getFinishAt() {
        return finishAt;
    }

    public long getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getName() {
        return name;
    }

    public long getPlatformId() {
        return platformId;
    }

    public int getSingMode() {
        return singMode;
    }

    public int getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    public long getUt() {
        return ut;
    }

    /**
     * Returns null when the payload has no work object, and the audio and video inside may each be
     * null too.
     */
    public RecordSongWorkFile getWork() {
        return work;
    }

    public void setCover(RecordSongWorkCover cover) {
        this.cover = cover;
    }

    public void setCt(long ct) {
        this.ct = ct;
    }

    public void setFinishAt(long finishAt) {
        this.finishAt = finishAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatformId(long platformId) {
        this.platformId = platformId;
    }

    public void setSingMode(int singMode) {
        this.singMode = singMode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUt(long ut) {
        this.ut = ut;
    }

    public void setWork(RecordSongWorkFile work) {
        this.work = work;
    }
}
