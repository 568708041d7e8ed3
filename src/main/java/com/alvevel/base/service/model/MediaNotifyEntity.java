package com.alvevel.base.service.model;

import java.io.Serializable;

/**
 * What the media notification shows while audio plays in the background: the lecture name, and
 * whether the player is the MRD (background listening) one.
 */
public class MediaNotifyEntity implements Serializable {
    private boolean isMRD;
    private String name;
    private boolean isVideoLecture;
    private boolean isVoiceLecture;

    public boolean isMRD() {
        return isMRD;
    }

    public void setMRD(boolean MRD) {
        isMRD = MRD;
    }

    public boolean isVideoLecture() {
        return isVideoLecture;
    }

    public void setVideoLecture(boolean videoLecture) {
        isVideoLecture = videoLecture;
    }

    public boolean isVoiceLecture() {
        return isVoiceLecture;
    }

    public void setVoiceLecture(boolean voiceLecture) {
        isVoiceLecture = voiceLecture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "MediaNotifyEntity{isMRD=" + isMRD + ", name='" + name + "'}";
    }
}
