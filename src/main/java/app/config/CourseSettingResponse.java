/*
 * Gson-mapped response carrying a list of user courses and a map of setting details keyed by Long.
 * Accessors hand back and replace the field references directly, without copying.
 */
package app.config;

import com.alvevel.base.service.model.MainBookList;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public final class CourseSettingResponse {
    private ArrayList<MainBookList.UserCourse> items;
    /**
     * Gson fills this map from the JSON key user_course_setting, while items is read under its own
     * field name.
     */
    @SerializedName("user_course_setting")
    private Map<Long, EnlightenmentSetDetail> userCourseSetting;

    public final ArrayList<MainBookList.UserCourse> getItems() {
        return items;
    }

    public final void setItems(ArrayList<MainBookList.UserCourse> items) {
        this.items = items;
    }

    public final Map<Long, EnlightenmentSetDetail> getUserCourseSetting() {
        return userCourseSetting;
    }

    public final void setUserCourseSetting(Map<Long, EnlightenmentSetDetail> map) {
        this.userCourseSetting = map;
    }
}
