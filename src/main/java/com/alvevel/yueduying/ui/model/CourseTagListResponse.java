/*
 * Holds a course category response and the grouping used to bucket courses by a group name.
 * CourseGroupList.containsOrUpdate is called once per course. A named course joins the existing
 * group with that name, or a new group if there is none. A null name gives the course its own
 * group with no items. CourseGroup.sortItems then orders a group's items by level, then by
 * creation time.
 */
package com.alvevel.yueduying.ui.model;

import android.text.TextUtils;

import com.alvevel.base.service.model.MainBookList;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CourseTagListResponse implements Serializable {
    public CourseCategoryInfo ent;

    public static class CourseCategoryInfo {
        @SerializedName("category_no1")
        public List<String> category1;

        @SerializedName("category_no2")
        public List<String> category2;

        @SerializedName("user_category_no1")
        public List<String> userCategoryNo1;
    }

    public static class CourseGroupList {
        public ArrayList<CourseGroup> data = new ArrayList<>();
        public String name;

        /**
         * Lookup is a linear scan by name, so groups stay in the order each name first appeared.
         * Example: the names A, null, A give two groups: A with two items, then a single-course
         * group.
         */
        public void containsOrUpdate(String name, MainBookList.Course course) {
            if (name == null) {
                //没有分组的课程
                CourseGroup g = new CourseGroup();
                g.name = course.getName();
                // A single-course group keeps its course in this field and leaves items empty, so
                // sortItems returns at once for it.
                g.course = course;
                data.add(g);
                return;
            }
            for (CourseGroup courseGroup : data) {
                if (TextUtils.equals(courseGroup.name, name)) {
                    courseGroup.items.add(course);
                    return;
                }
            }
            CourseGroup courseGroup = new CourseGroup();
            courseGroup.name = name;
            courseGroup.items.add(course);
            data.add(courseGroup);
        }
    }

    public static class CourseGroup {
        public String name;
        public List<MainBookList.Course> items = new ArrayList<>();
        public MainBookList.Course course;

        public void sortItems() {
            if (items == null || items.isEmpty()) {
                return;
            }
            items.sort(new Comparator<MainBookList.Course>() {
                @Override
                public int compare(MainBookList.Course o1, MainBookList.Course o2) {
                    // Equal levels fall back to creation time. So level 1 created at 100 sorts
                    // before level 1 created at 200, and both sort before level 2.
                    if (o1.getLevel() == o2.getLevel()) {
                        return (int) (o1.getCreatedTime() - o2.getCreatedTime());
                    } else {
                        return o1.getLevel() - o2.getLevel();
                    }
                }
            });
        }
    }
}
