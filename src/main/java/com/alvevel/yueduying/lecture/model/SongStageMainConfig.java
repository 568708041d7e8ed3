/*
 * Top-level stage setup that groups four file configs: accompaniment, captions, lead_vocal and
 * main_display. Each is a SongStageFileConfig wrapping a SongStageFile. Reaching a URL therefore
 * takes a chain such as getLeadVocal().getFile().getAudio().getUrl(), and any link in that chain
 * can be null when the payload omits a part.
 */
package com.alvevel.yueduying.lecture.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SongStageMainConfig implements Serializable {

    private SongStageFileConfig accompaniment;
    private SongStageFileConfig captions;

    @SerializedName("lead_vocal")
    private SongStageFileConfig leadVocal;

    @SerializedName("main_display")
    private SongStageFileConfig mainDisplay;

    public SongStageFileConfig getAccompaniment() {
        return accompaniment;
    }

    public SongStageFileConfig getCaptions() {
        return captions;
    }

    public SongStageFileConfig getLeadVocal() {
        return leadVocal;
    }

    public SongStageFileConfig getMainDisplay() {
        return mainDisplay;
    }

    public void setAccompaniment(SongStageFileConfig accompaniment) {
        this.accompaniment = accompaniment;
    }

    public void setCaptions(SongStageFileConfig captions) {
        this.captions = captions;
    }

    public void setLeadVocal(SongStageFileConfig leadVocal) {
        this.leadVocal = leadVocal;
    }

    public void setMainDisplay(SongStageFileConfig mainDisplay) {
        this.mainDisplay = mainDisplay;
    }
}
