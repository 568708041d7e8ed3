/*
 * Gson-mapped setting detail: a course id read from the JSON key course_id, plus a list of
 * ConfigItem settings. A missing course_id leaves courseId at 0, and a missing settings key leaves
 * the list null.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class EnlightenmentSetDetail {
    @SerializedName("course_id")
    private long courseId;
    private ArrayList<ConfigItem> settings;

    public final long getCourseId() {
        return this.courseId;
    }

    public final void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public final ArrayList<ConfigItem> getSettings() {
        return this.settings;
    }

    public final void setSettings(ArrayList<ConfigItem> arrayList) {
        this.settings = arrayList;
    }

}
