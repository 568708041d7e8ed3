/*
 * Builds the request parameters for the lecture, series, book list and review endpoints, then
 * hands each path, its parameters and the caller's callback to CampServer.postTask. Every method
 * makes a fresh JSONObject, so the calls share no state and may run in any order. Paging uses an
 * offset from the caller with fixed page sizes: 99 for lecture lists and book list contents, 50
 * for book list queries. The sort call is the only one that supplies its own empty callback.
 */
package com.alvevel.yueduying.mrd.internet

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.yueduying.mrd.model.MrdData
import org.json.JSONArray
import org.json.JSONObject

object Internet {
    fun <T> getMrdLectures(callback: HttpCallback<T>) {
        CampServer.postTask(
            "/base/soldazo/practice/courses/list",
            callback
        )
    }

    /**
     * Asks for one page of up to 99 lectures filtered by type, course and series. The
     * since_lecture_id, exclude and direction values never change between calls, so only offset
     * moves through pages: after a full first page, the next call passes 99.
     */
    fun getMrdLecturesList(
        type: String,
        courseId: Long,
        series: String,
        offset: Int,
        callback: HttpCallback.SimpleHttpCallback<MrdData>
    ) {
        val params = JSONObject()
        params.put("type", type)
        params.put("course_id", courseId)
        params.put("offset", offset)
        params.put("limit", 99)
        params.put("since_lecture_id", 0L)
        params.put("exclude_since_lecture_id", true)
        params.put("direction", "next_page")
        params.put("series", series)
        CampServer.postTask(
            "/base/soldazo/practice/lectures/base_info/list",
            params,
            callback
        )
    }

    fun <T> getCourseSerList(courseId: Long, callback: HttpCallback<T>) {
        val params = JSONObject()
        // Asks for the course's lectures aggregated by their series field rather than listed one
        // by one.
        params.put("agg_field", "series")
        params.put("course_id", courseId)
        CampServer.postTask(
            "/base/soldazo/practice/lectures/agg",
            params,
            callback
        )
    }

    fun <T> createUserBookList(
        bookListName: String,
        ids: List<Long>? = null,
        callback: HttpCallback<T>
    ) {
        val params = JSONObject()
        params.put("name", bookListName)
        // A null or empty ids leaves lecture_ids out, so only the name is sent.
        if (ids != null && ids.isNotEmpty()) {
            val array = JSONArray()
            var i = 0
            ids.forEach {
                // The index i starts at 0 and rises with each element, so the array keeps the
                // order of ids.
                array.put(i, it)
                i++
            }
            params.put("lecture_ids", array)
        }
        CampServer.postTask(
            "/base/soldazo/booklist/create",
            params,
            callback
        )
    }

    fun <T> getUserBookList(offset: Int, callback: HttpCallback<T>) {
        val params = JSONObject()
        params.put("limit", 50)
        params.put("offset", offset)
        CampServer.postTask(
            "/base/soldazo/booklist/query",
            params,
            callback
        )
    }

    /**
     * Uses the same query path as getUserBookList, but always for the first 50 entries, filtered
     * by one type wrapped in a one-element array.
     */
    fun <T> getPlayMyLikeAndBook(type: Int, callback: HttpCallback<T>) {
        val params = JSONObject()
        params.put("limit", 50)
        params.put("offset", 0)
        val array = JSONArray()
        array.put(type)
        params.put("type", array)
        CampServer.postTask(
            "/base/soldazo/booklist/query",
            params,
            callback
        )
    }

    fun deleteBookFromBookList(
        id: Long?,
        ids: List<Long>?,
        callback: HttpCallback<EmptyModel>
    ) {
        val params = JSONObject()
        // org.json's put removes the key when the value is null, so a null id sends no
        // booklist_id.
        params.put("booklist_id", id)
        val array = JSONArray()
        // A null ids still sends lecture_ids, as an empty array.
        ids?.forEach { lectureId ->
            array.put(lectureId)
        }
        params.put("lecture_ids", array)
        CampServer.postTask(
            "/base/soldazo/booklist/lecture/delete",
            params,
            callback
        )
    }

    fun uploadSortBookList(bookListId: Long, lectureId: Long, afterLectureId: Long) {
        val params = JSONObject()
        params.put("booklist_id", bookListId)
        params.put("lecture_id", lectureId)
        params.put("after_lecture_id", afterLectureId)
        // The caller passes no callback here, and this anonymous callback overrides nothing, so
        // the result is not reported back.
        CampServer.postTask(
            "/base/soldazo/booklist/lecture/sort",
            params,
            object : HttpCallback.SimpleHttpCallback<EmptyModel>() {})
    }

    fun <T> getUserBookListItem(
        offset: Int,
        id: Long,
        callback: HttpCallback<T>
    ) {
        val params = JSONObject()
        params.put("booklist_id", id)
        params.put("limit", 99)
        params.put("offset", offset)
        CampServer.postTask(
            "/base/soldazo/booklist/get",
            params,
            callback
        )
    }

    fun <T> updateBookList(
        oldId: Long,
        bookListName: String,
        callback: HttpCallback<T>
    ) {
        val params = JSONObject()
        params.put("booklist_id", oldId)
        params.put("name", bookListName)
        CampServer.postTask(
            "/base/soldazo/booklist/update",
            params,
            callback
        )
    }


    fun <T> getReviewBookList(
        courseId: Long,
        callback: HttpCallback<T>
    ) {
        val params = JSONObject()
        params.put("course_id", courseId)
        CampServer.postTask(
            "/base/soldazo/user_course_review/list",
            params,
            callback
        )
    }
}
