/*
 * Gson fills this from JSON, mapping to_show_medals onto a list of UserMedals.UserMedal and
 * owned_medals_number onto an int; toString prints both values.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 用户显示奖杯返回结果
 */
public final class ShowMedals {

    @SerializedName("to_show_medals")
    private ArrayList<UserMedals.UserMedal> toShowMedals;
    /**
     * The count is read from its own key and never derived from the list, so it can differ from
     * the list's size.
     */
    @SerializedName("owned_medals_number")
    private int medalNum;

    public final int getMedalNum() {
        return this.medalNum;
    }

    public final ArrayList<UserMedals.UserMedal> getToShowMedals() {
        return this.toShowMedals;
    }

    public final void setMedalNum(int medalNum) {
        this.medalNum = medalNum;
    }

    public final void setToShowMedals(ArrayList<UserMedals.UserMedal> toShowMedals) {
        this.toShowMedals = toShowMedals;
    }

    @Override
    public String toString() {
        return "ShowMedals(toShowMedals=" + this.toShowMedals + ", medalNum=" + this.medalNum + ")";
    }
}
