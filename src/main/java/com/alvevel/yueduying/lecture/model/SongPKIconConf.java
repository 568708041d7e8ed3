/*
 * Visual settings for a SongPKModule's icon, read from its icon_conf object: a main icon reference
 * and three colours keyed bg_color, left_up_color and star_color. All four are kept as plain
 * strings. No format check or conversion to a colour value happens here, so a malformed value
 * passes through unchanged to whatever reads it.
 */
package com.alvevel.yueduying.lecture.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SongPKIconConf implements Serializable {

    @SerializedName("bg_color")
    private String bgColor;

    @SerializedName("left_up_color")
    private String leftUpColor;

    @SerializedName("main_icon")
    private String mainIcon;

    @SerializedName("star_color")
    private String starColor;

    public String getBgColor() {
        return bgColor;
    }

    public String getLeftUpColor() {
        return leftUpColor;
    }

    public String getMainIcon() {
        return mainIcon;
    }

    public String getStarColor() {
        return starColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setLeftUpColor(String leftUpColor) {
        this.leftUpColor = leftUpColor;
    }

    public void setMainIcon(String mainIcon) {
        this.mainIcon = mainIcon;
    }

    public void setStarColor(String starColor) {
        this.starColor = starColor;
    }
}
