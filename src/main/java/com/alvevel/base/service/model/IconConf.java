/*
 * Serializable Gson model of how an icon looks: background, corner and star colours plus a main
 * icon, all kept as strings from the JSON, with one int icon source beside them.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class IconConf implements Serializable {
    /**
     * Colours stay raw strings; turning them into colour values is left to callers.
     */
    @SerializedName("bg_color")
    private String bgColor;
    @SerializedName("left_up_color")
    private String leftUpColor;
    @SerializedName("main_icon")
    private String mainIcon;
    /**
     * With no SerializedName, Gson fills this only from a key spelled mainIconSrc; otherwise it
     * stays 0 until setMainIconSrc runs.
     */
    private int mainIconSrc;
    @SerializedName("star_color")
    private String starColor;

    public final String getBgColor() {
        return this.bgColor;
    }

    public final String getLeftUpColor() {
        return this.leftUpColor;
    }

    public final String getMainIcon() {
        return this.mainIcon;
    }

    public final int getMainIconSrc() {
        return this.mainIconSrc;
    }

    public final String getStarColor() {
        return this.starColor;
    }

    public final void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public final void setLeftUpColor(String leftUpColor) {
        this.leftUpColor = leftUpColor;
    }

    public final void setMainIcon(String mainIcon) {
        this.mainIcon = mainIcon;
    }

    public final void setMainIconSrc(int mainIconSrc) {
        this.mainIconSrc = mainIconSrc;
    }

    public final void setStarColor(String starColor) {
        this.starColor = starColor;
    }
}
