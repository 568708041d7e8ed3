/*
 * Bundles the files of one stage part. The audio, video and subtitle (srt) entries share
 * SongStageAudio, the image uses SongStageImage, and type is a free string. Any of these may be
 * null.
 */
package com.alvevel.yueduying.lecture.model;

import java.io.Serializable;

public final class SongStageFile implements Serializable {

    private SongStageAudio audio;
    private SongStageImage image;
    /**
     * srt reuses the audio type, so a subtitle file also carries a duration field, which reads 0
     * if the payload does not send it.
     */
    private SongStageAudio srt;
    private String type;
    private SongStageAudio video;

    public SongStageAudio getAudio() {
        return audio;
    }

    public SongStageImage getImage() {
        return image;
    }

    public SongStageAudio getSrt() {
        return srt;
    }

    public String getType() {
        return type;
    }

    public SongStageAudio getVideo() {
        return video;
    }

    public void setAudio(SongStageAudio audio) {
        this.audio = audio;
    }

    public void setImage(SongStageImage image) {
        this.image = image;
    }

    public void setSrt(SongStageAudio srt) {
        this.srt = srt;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(SongStageAudio video) {
        this.video = video;
    }
}
