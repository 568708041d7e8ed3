/*
 * Pairs recent lectures with courses; both lists are nullable, so readers must check each before
 * use.
 */
package com.alvevel.yueduying.ui.mrd.bean

import com.alvevel.base.service.model.MainBookList

class RecentLectureItem {
    var lectures: List<MainBookList.Lecture>? = null
    var courses: List<Course>? = null
    override fun toString(): String {
        return "RecentLectureItem(lectures=$lectures, courses=$courses)"
    }
}
