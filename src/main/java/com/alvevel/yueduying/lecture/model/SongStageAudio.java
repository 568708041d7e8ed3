/*
 * A media file reference with a length in seconds (duration_secs), a unique key and a directly
 * accessible URL. Despite the audio name, SongStageFile uses this type for its audio, video and
 * srt slots alike.
 */
package com.alvevel.yueduying.lecture.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SongStageAudio implements Serializable {

    /**
     * 时长（单位：秒）
     */
    @SerializedName("duration_secs")
    private int durationSecs;

    /**
     * 唯一Key
     */
    private String uri;

    /**
     * 可用于直接访问的URL
     */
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
