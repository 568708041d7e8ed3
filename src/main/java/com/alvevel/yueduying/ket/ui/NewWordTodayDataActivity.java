/*
 * Supplies the parent with a course id read from the launch bundle.
 */
package com.alvevel.yueduying.ket.ui;

import android.os.BaseBundle;

public final class NewWordTodayDataActivity extends KETWordTodayDataActivity {
    private long courseId; // 当前课程 id

    @Override
    protected long getCourseID() {
        return courseId;
    }

    @Override
    protected boolean initData() {
        BaseBundle bundle = getBundle();
        if (bundle != null) {
            courseId = bundle.getLong("current_course_id");
        }

        return super.initData();
    }
}
