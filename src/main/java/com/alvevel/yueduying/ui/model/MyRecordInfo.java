/*
 * Read-only model of one recording: its length in seconds and its URL.
 */
package com.alvevel.yueduying.ui.model;

import androidx.annotation.Keep;

@Keep
public class MyRecordInfo {
    private int duration_secs;
    private String url;


    public int getDuration_secs() {
        return duration_secs;
    }

    public String getUrl() {
        return url;
    }
}
