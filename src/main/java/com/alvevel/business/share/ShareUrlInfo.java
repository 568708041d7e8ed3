/*
 * Gson fills these fields directly by their serialized names; any key absent from the JSON leaves
 * its field null.
 */
package com.alvevel.business.share;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a shared link: its title, cover picture and url.
 */
public class ShareUrlInfo {

    @SerializedName("title")
    String title;
    @SerializedName("cover")
    String cover;
    @SerializedName("url")
    String url;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
