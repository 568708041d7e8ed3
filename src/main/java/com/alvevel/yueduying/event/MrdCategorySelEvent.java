/*
 * Immutable carrier of a category and a course type, both set at construction and read through
 * getters.
 */
package com.alvevel.yueduying.event;

public class MrdCategorySelEvent {
    private String category;
    private String courseType;

    public MrdCategorySelEvent(String category, String courseType) {
        this.category = category;
        this.courseType = courseType;
    }

    public String getCategory() {
        return category;
    }

    public String getCourseType() {
        return courseType;
    }
}
