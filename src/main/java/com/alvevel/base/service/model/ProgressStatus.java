/*
 * Gson-bound progress flags for a user: five booleans for separate completed steps plus two star
 * counts, each read from its own snake_case JSON key. Fields left out of the JSON keep their
 * defaults, false or 0. The class only stores and returns values, and relates no field to another.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

public final class ProgressStatus {
    @SerializedName("has_added_teacher")
    private boolean hasAddedTeacher;
    @SerializedName("has_booked_livecast")
    private boolean hasBookedLiveCast;
    @SerializedName("has_studied_guide")
    private boolean hasStudiedGuide;
    @SerializedName("has_subscribe_calendar")
    private boolean hasSubscribeCalendar;
    /**
     * The key "has_subscribe_official_account" is stored under the shorter name
     * hasSubOfficialAccount, so the getter and setter use that name, not the JSON key.
     */
    @SerializedName("has_subscribe_official_account")
    private boolean hasSubOfficialAccount;
    @SerializedName("item_stars")
    private int itemStars;
    /**
     * Bound to the JSON key "total_stars", while the Java field and its accessors are spelled
     * totalStats; search by both spellings when tracing this value from JSON to callers.
     */
    @SerializedName("total_stars")
    private int totalStats;

    public final boolean getHasAddedTeacher() {
        return hasAddedTeacher;
    }

    public final boolean getHasBookedLiveCast() {
        return hasBookedLiveCast;
    }

    public final boolean getHasStudiedGuide() {
        return hasStudiedGuide;
    }

    public final boolean getHasSubOfficialAccount() {
        return hasSubOfficialAccount;
    }

    public final boolean getHasSubscribeCalendar() {
        return hasSubscribeCalendar;
    }

    public final int getItemStars() {
        return itemStars;
    }

    public final int getTotalStats() {
        return totalStats;
    }

    public final void setHasAddedTeacher(boolean hasAddedTeacher) {
        this.hasAddedTeacher = hasAddedTeacher;
    }

    public final void setHasBookedLiveCast(boolean hasBookedLiveCast) {
        this.hasBookedLiveCast = hasBookedLiveCast;
    }

    public final void setHasStudiedGuide(boolean hasStudiedGuide) {
        this.hasStudiedGuide = hasStudiedGuide;
    }

    public final void setHasSubOfficialAccount(boolean hasSubOfficialAccount) {
        this.hasSubOfficialAccount = hasSubOfficialAccount;
    }

    public final void setHasSubscribeCalendar(boolean hasSubscribeCalendar) {
        this.hasSubscribeCalendar = hasSubscribeCalendar;
    }

    public final void setItemStars(int itemStars) {
        this.itemStars = itemStars;
    }

    public final void setTotalStats(int totalStats) {
        this.totalStats = totalStats;
    }
}
