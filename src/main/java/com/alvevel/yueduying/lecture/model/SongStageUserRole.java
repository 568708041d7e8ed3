/*
 * A user's role on the stage: a display name read from nick_name and the SongStageFile holding
 * that user's media. The file is stored directly rather than through a SongStageFileConfig.
 */
package com.alvevel.yueduying.lecture.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SongStageUserRole implements Serializable {

    private SongStageFile file;

    @SerializedName("nick_name")
    private String nickName;

    public SongStageFile getFile() {
        return file;
    }

    public String getNickName() {
        return nickName;
    }

    public void setFile(SongStageFile file) {
        this.file = file;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
