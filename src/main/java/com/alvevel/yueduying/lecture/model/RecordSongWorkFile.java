/*
 * Groups a recorded work's attachments: an audio entry and a video entry, both RecordSongWork,
 * beside a type string. Nothing here ties type to which of audio or video is set, and either
 * reference may be null.
 */
package com.alvevel.yueduying.lecture.model;

import java.io.Serializable;

/**
 * 录音棚＞个人作品＞作品附件
 */
public final class RecordSongWorkFile implements Serializable {
    /** 音频 */
    private RecordSongWork audio;
    /** 附件类型 */
    private String type;
    /** 视频 */
    private RecordSongWork video;

    public RecordSongWork getAudio() {
        return audio;
    }

    public String getType() {
        return type;
    }

    public RecordSongWork getVideo() {
        return video;
    }

    public void setAudio(RecordSongWork audio) {
        this.audio = audio;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(RecordSongWork video) {
        this.video = video;
    }
}
