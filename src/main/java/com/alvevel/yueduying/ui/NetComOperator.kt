/*
 * Builds the grouped course list for the course tag screen from two chained requests. The book
 * list is fetched first, and only its success posts the category tag request. The tag callback
 * then merges both results. The tag response's first-level categories become groups, and each
 * course is filed under a second-level label. The book list is shared through a captured variable
 * that is set before the second request starts. A failure at either step shows a toast and never
 * calls valueCallback.
 */
package com.alvevel.yueduying.ui

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.NetCallback
import com.alvevel.base.service.model.MainBookList
import com.alvevel.business.server.ServerApi
import com.alvevel.yueduying.ui.model.CourseTagListResponse
import com.obvalia.utils.toast.ToastUtil
import org.json.JSONObject
import callback.ValueCallback2

object NetComOperator {

    fun getCourseTagGroups(valueCallback: ValueCallback2<List<CourseTagListResponse.CourseGroupList>, Unit>) {
        // Written by the book list callback and read later by the tag callback; it stays null only
        // if that first response was null.
        var mainBookList: MainBookList? = null

        val callback: NetCallback<CourseTagListResponse> = object : NetCallback<CourseTagListResponse>() {
            override fun onResponse(ret: CourseTagListResponse?) {
                val userInfo = mainBookList?.userInfo
                val list = ArrayList<CourseTagListResponse.CourseGroupList>()
                // Creates one group per first-level category, keeping the response order; a
                // repeated category yields a repeated group.
                ret?.ent?.category1?.forEach {
                    val element = CourseTagListResponse.CourseGroupList()
                    element.name = it
                    list += element
                }
                var learningExamination = false
                var freeClasses = false
                // Records whether the two fixed course names already exist. A course is marked as
                // the user's own when any user course compares equal to it with ==.
                mainBookList?.courseList?.courses?.forEach {
                    if (it.name == "学术考试营") {
                        learningExamination = true
                    }
                    if (it.name == "赠送课") {
                        freeClasses = true
                    }
                    mainBookList?.courseList?.userCourses?.forEach { k ->
                        if (k.course == it) {
                            it.isMyCourse = true
                        }
                    }
                }
                // Adds a placeholder course when none has this name; level is Int.MAX_VALUE, and
                // its single tag means only a group with that name receives it.
                if (!learningExamination) {
                    val element = MainBookList.Course()
                    element.isLearningExamination = true
                    element.name = "剑桥 KET/PET 真题测评"
                    element.owned = true
                    element.isMyCourse = true
                    element.level = Int.MAX_VALUE
                    element.categoryTags = setOf("英文")
                    // Nothing is added if the book list or its course list is null.
                    mainBookList?.courseList?.courses?.add(element)
                }

                if (!freeClasses) {
                    val element = MainBookList.Course()
                    element.isFreeClasses = true
                    element.name = "鹅妈妈的童谣"
                    element.owned = true
                    element.isMyCourse = true
                    element.level = Int.MAX_VALUE
                    element.categoryTags = setOf("英文")
                    mainBookList?.courseList?.courses?.add(element)
                }

                list.forEach lit@{
                    mainBookList?.courseList?.courses?.forEach { c ->
                        if (c.categoryTags?.contains(it.name) == true) {
                            var label2: String? = null
                            // The last matching second-level label in response order wins; for
                            // category2 [A, B] with a course tagged with both, label2 ends as B,
                            // and it stays null if none match.
                            ret?.ent?.category2?.forEach { label ->
                                if (c.categoryTags?.contains(label) == true) {
                                    label2 = label
                                }
                            }
                            c.userInfo = userInfo
                            // The two fixed courses are filed under fixed labels instead of their
                            // matched second-level label.
                            when (c.name) {
                                "剑桥 KET/PET 真题测评" -> {
                                    it.containsOrUpdate("学术考试营", c)
                                }
                                "鹅妈妈的童谣" -> {
                                    it.containsOrUpdate("赠送课", c)
                                }
                                else -> {
                                    it.containsOrUpdate(label2, c)
                                }
                            }
                        }
                    }
                }
                // Sorting runs only after every course has been inserted, so each sub-list is
                // sorted once in its final form.
                list.forEach { cs ->
                    cs.data?.forEach {
                        it.sortItems()
                    }
                }
                valueCallback.invoke(list)
            }

            // Only a toast is shown here, so the caller gets no result on failure.
            override fun onFailure(code: Int, msg: String?) {
                ToastUtil.showLENGTH_SHORT(msg)
            }

        }

        val requestJson = JSONObject()
        requestJson.put("course_number", 0)
        requestJson.put("limit", 0)
        requestJson.put("offset", 0)
        CampServer.getMainPageBookList(object : HttpCallback.SimpleHttpCallback<MainBookList>() {

            override fun onFailure(code: Int?, msg: String?, ret: Throwable?) {
                super.onFailure(code, msg, ret)
                // A null error code is passed on as 0.
                callback.onFailure(code ?: 0, msg)
            }

            override fun onResponse(ret: MainBookList?) {
                // Stored before the tag request starts, so onResponse can read it.
                mainBookList = ret
                ServerApi.post(this, "/base/soldazo/course_category_tags/list", requestJson, callback)
            }
        })


    }
}
