/*
 * Wraps the work-detail response. Gson puts the object found under the user_work key into
 * userWork, which stays null when that key is absent.
 */
package com.alvevel.yueduying.lecture.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 录音棚-作品详情
 */
public final class RecordSongWorkDetail implements Serializable {
    /** 个人作品详情 */
    @SerializedName("user_work")
    private RecordSongUserWork userWork;

    public RecordSongUserWork getUserWork() {
        return userWork;
    }

    public void setUserWork(RecordSongUserWork userWork) {
        this.userWork = userWork;
    }
}
