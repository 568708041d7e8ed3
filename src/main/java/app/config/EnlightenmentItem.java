/*
 * Mutable holder that pairs one user course with one setting detail so both travel together.
 * Nothing is set at construction, so each getter returns null until its setter runs.
 */
package app.config;

import com.alvevel.base.service.model.MainBookList;

// 启蒙课程与设置详情
public final class EnlightenmentItem {
    private EnlightenmentSetDetail enlightenmentSetDetail;
    private MainBookList.UserCourse userCourse;

    public final EnlightenmentSetDetail getEnlightenmentSetDetail() {
        return this.enlightenmentSetDetail;
    }

    public final void setEnlightenmentSetDetail(EnlightenmentSetDetail enlightenmentSetDetail) {
        this.enlightenmentSetDetail = enlightenmentSetDetail;
    }

    public final MainBookList.UserCourse getUserCourse() {
        return this.userCourse;
    }

    public final void setUserCourse(MainBookList.UserCourse userCourse) {
        this.userCourse = userCourse;
    }

}
