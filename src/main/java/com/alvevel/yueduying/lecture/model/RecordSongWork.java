/*
 * Describes one audio or video file of a recorded work: a length in seconds read from
 * duration_secs, a storage key (uri) and an address (url). RecordSongWorkFile uses this same type
 * for both its audio and its video slot.
 */
package com.alvevel.yueduying.lecture.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 录音棚＞个人作品＞作品附件＞音频/视频
 */
public final class RecordSongWork implements Serializable {
    /** 文件时长，单位秒 */
    @SerializedName("duration_secs")
    private int durationSecs;
    /** 文件Key */
    private String uri;
    /** 文件地址 */
    private String url;

    public int getDurationSecs() {
        return durationSecs;
    }

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public void setDurationSecs(int durationSecs) {
        this.durationSecs = durationSecs;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
