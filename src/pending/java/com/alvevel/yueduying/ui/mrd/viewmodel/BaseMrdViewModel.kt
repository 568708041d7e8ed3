/*
 * Loads reading-camp course, series, review and book-list data from CampServer through callbacks
 * and publishes the results into LiveData fields that the UI observes. Paged endpoints keep an
 * offset, a has-more flag and an accumulating buffer per endpoint. Each page's callback re-issues
 * the same request until the server reports no more, then emits or filters the buffer and resets
 * all three. Calls to the same paged method must not overlap, since they share that state. Course
 * selection ends in the overridable afterGetCourseList hook, and adding lectures can post an
 * EventBus like-status event for the lecture the player currently holds.
 */
package com.alvevel.yueduying.ui.mrd.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import event.MrdLikeStatusEvent

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.AddBookResponse
import com.alvevel.yueduying.ui.mrd.bean.BookListItem
import com.alvevel.base.service.model.BookListPage
import com.alvevel.base.service.model.MrdCourse as CourseListResponse
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.MrdCourseSeries
import com.alvevel.base.service.model.MrdCourseSeriesInfo
import com.alvevel.base.service.model.MrdData
import com.alvevel.base.service.model.MrdLecture
import com.alvevel.base.service.model.MrdLectures
import com.alvevel.base.service.model.ReviewLectures
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.yueduying.ui.mrd.MrdMediaPlayHelper
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

open class BaseMrdViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each offset/hasMore pair is the paging cursor for one recursive fetch: book lists, lectures
     * of a book list, and lectures of a course series; every fetch sets its pair back to 0/false
     * when it finishes.
     */
    private var bookListOffset = 0
    private var bookListHasMore = false
    private var bookLectureListOffset = 0
    private var bookLectureListHasMore = false
    private var courseSeriesLectureOffset = 0
    private var courseSeriesLectureHasMore = false

    /**
     * Buffer for getCourseSeriesLecture pages; it is filled page by page and cleared after the
     * filtered result is emitted, so outside that fetch it is normally empty.
     */
    val seriesLectureList: MutableList<MrdLectures> = ArrayList()
    private var bookLectureList: MutableList<MrdLecture> = ArrayList()
    private val bookDataList: MutableList<BookListItem> = ArrayList()

    /**
     * Stays -1 and empty until getCourseList or getLearningCourse picks a course;
     * savingPlayingCourseInfo persists whatever these hold at the time.
     */
    var courseId = -1L
    var courseName = ""

    val bookListInitLiveData = MutableLiveData<Any>() //单独初始化书单列表
    val getLectureToBookLiveData = MutableLiveData<List<BookListItem>>() //课程加入书单的书单列表
    val bookLectureListLiveData = MutableLiveData<List<MrdLecture>>() //单独初始化书单列表的课程
    val myBookLectureListLiveData = MutableLiveData<List<MrdLecture>>() //课程加入书单的我的书单展示列表
    val courseSeriesLectureLiveData = MutableLiveData<List<MrdLecture>>()
    val playBookListLiveData = MutableLiveData<List<BookListItem>>()
    val addBookLectureLiveData = MutableLiveData<List<BookListItem>>()
    val courseSeriesLiveData = MutableLiveData<MrdCourseSeries>()
    val reviewDataList = MutableLiveData<List<MrdLectures>>()

    /**
     * Hook run with the chosen course id after getCourseList or getLearningCourse resolves; the
     * base version does nothing, so subclasses load course content here.
     */
    open fun afterGetCourseList(courseId: Long) {

    }

    /**
     * Receives a fresh copy of the complete user book list for FROM_BOOK_LIST_INIT; the base
     * version ignores it.
     */
    protected open fun updateLocalData(bookDataList: MutableList<BookListItem>) {

    }

    /**
     * Unwraps the lecture from each entry and drops entries whose lecture is null, e.g. three
     * entries with one null lecture give two lectures; unlike getCourseSeriesLecture, the liked
     * flag is not copied here.
     */
    fun changeToMrdLectureList(list: List<MrdLectures>): List<MrdLecture> {
        val dataList: MutableList<MrdLecture> = ArrayList()
        for (item in list) {
            if (item.lecture != null) {
                dataList.add(item.lecture!!)
            } else {
                continue
            }
        }
        return dataList
    }

    fun addToBookList(
        bookListItem: BookListItem?,
        lectureIDArray: List<Long>?,
        callback: (BookListItem) -> Unit
    ) {
        // With a null list or null ids nothing is sent and the callback never runs.
        if (bookListItem == null || lectureIDArray == null) return

        // Type 1 lists go through likeLecture with no list id, and success uses the one-argument
        // status check, which always reports favorite true.
        if (bookListItem.type == 1) {
            CampServer.likeLecture(
                null,
                lectureIDArray,
                object : HttpCallback.SimpleHttpCallback<AddBookResponse>() {
                    override fun onResponse(response: AddBookResponse?) {
                        callback.invoke(bookListItem)
                        ToastUtil.showLENGTH_SHORT(R.string.mrd_add_succcess)
                        checkHandleLectureLikeStatus(lectureIDArray)
                    }
                })
            return
        }

        // Any other type adds the lectures to the list with this id, then invokes the callback
        // with the same item before the success toast.
        CampServer.addBookToBookList(
            bookListItem.id,
            lectureIDArray,
            object : HttpCallback.SimpleHttpCallback<AddBookResponse>() {
                override fun onResponse(response: AddBookResponse?) {
                    callback.invoke(bookListItem)
                    ToastUtil.showLENGTH_SHORT(R.string.mrd_add_succcess)
                    checkHandleLectureLikeStatus(true, lectureIDArray, bookListItem)
                }
            })
    }

    /**
     * 通知UI修改喜欢/添加列表的状态（播放页）
     */
    fun checkHandleLectureLikeStatus(
        isAdd: Boolean,
        lectureIDArray: List<Long>?,
        bookListItem: BookListItem
    ) {
        // Only type 1 book lists produce a like-status event.
        if (bookListItem.type != 1) return

        viewModelScope.launch {
            // An empty id list ends the coroutine without posting.
            if (lectureIDArray != null && lectureIDArray.isEmpty()) return@launch
            val lectureId = MrdMediaPlayHelper.getInstance().lectureId
            // -1 means the player holds no lecture, so there is no play-page state to update.
            if (lectureId == -1L) return@launch

            // Posts at most one event, at the first match: with the player on 42 and ids [7, 42,
            // 42], one event is posted carrying the whole list as selectList.
            for (item in lectureIDArray!!) {
                if (lectureId == item) {
                    val mrdLikeStatusEvent =
                        MrdLikeStatusEvent(isFavorite = isAdd)
                    mrdLikeStatusEvent.selectList = lectureIDArray
                    EventBus.getDefault().post(mrdLikeStatusEvent)
                    break
                }
            }
        }
    }

    /**
     * 通知UI修改喜欢/添加列表的状态（播放页）
     */
    fun checkHandleLectureLikeStatus(
        lectureIDArray: List<Long>?,
    ) {
        // Same matching as the three-argument version, but the event always marks the lecture as
        // favorite.
        viewModelScope.launch {
            if (lectureIDArray != null && lectureIDArray.isEmpty()) return@launch
            val lectureId = MrdMediaPlayHelper.getInstance().lectureId
            if (lectureId == -1L) return@launch

            for (item in lectureIDArray!!) {
                if (lectureId == item) {
                    val mrdLikeStatusEvent =
                        MrdLikeStatusEvent(isFavorite = true)
                    mrdLikeStatusEvent.selectList = lectureIDArray
                    EventBus.getDefault().post(mrdLikeStatusEvent)
                    break
                }
            }
        }
    }

    /**
     * Takes the first course the server returns as the current course.
     */
    fun getCourseList() {
        CampServer.getMrdLectures(object :
            HttpCallback.SimpleHttpCallback<CourseListResponse>() {
            override fun onResponse(response: CourseListResponse?) {
                super.onResponse(response)
                if (response == null) return
                val list = response.courses
                // A null or empty course list leaves courseId and courseName unchanged and skips
                // the hook.
                if (list == null || list.isEmpty()) return

                courseId = list[0].id
                courseName = list[0].name
                afterGetCourseList(courseId)
            }
        })
    }

    /**
     * Requests from the stored offset, so a fresh call starts at 0 only because the previous run
     * reset it.
     */
    fun getCourseSeriesLecture(courseId: Long, series: String) {
        CampServer.getMrdLecturesList(
            "course",
            courseId,
            series,
            courseSeriesLectureOffset,
            object :
                HttpCallback.SimpleHttpCallback<MrdData>() {
                override fun onResponse(mrdData: MrdData?) {
                    super.onResponse(mrdData)
                    if (mrdData == null) return
                    courseSeriesLectureHasMore = mrdData.more
                    courseSeriesLectureOffset = mrdData.offset

                    mrdData.lectures?.let {
                        seriesLectureList.addAll(it)
                    }

                    // Recursion fetches the next page with the offset just stored; emission waits
                    // for the last page.
                    if (courseSeriesLectureHasMore) {
                        getCourseSeriesLecture(courseId, series)
                        return
                    }

                    val lectures: MutableList<MrdLecture> = ArrayList()
                    for (item in seriesLectureList) {
                        // The liked flag lives on the wrapper, so it is copied onto the lecture
                        // before the wrapper is dropped.
                        item.lecture?.let {
                            it.liked = item.liked
                        }
                        if (item.lecture != null) {
                            val mrdLecture = item.lecture
                            // Lectures with neither a guide nor an origin resource are left out of
                            // the emitted list.
                            if (mrdLecture!!.guideResource != null || mrdLecture.originResource != null) {
                                lectures.add(mrdLecture)
                            }
                        }
                    }
                    courseSeriesLectureLiveData.value = lectures
                    // Reset after emitting so the next call starts from the first page with an
                    // empty buffer.
                    courseSeriesLectureHasMore = false
                    courseSeriesLectureOffset = 0
                    seriesLectureList.clear()
                }
            })
    }

    /**
     * Prefers the course of the lecture the user is currently studying and falls back to
     * getCourseList when there is none.
     */
    fun getLearningCourse() {
        CampServer.getMainPageBookList(object :
            HttpCallback.SimpleHttpCallback<MainBookList>() {
            override fun onResponse(bookList: MainBookList?) {
                if (bookList == null) return

                val userStudyingLecture = bookList.courseList?.userStudyingLecture
                if (userStudyingLecture == null) {
                    getCourseList()
                    return
                }

                // A missing lecture yields course id 0.
                courseId = userStudyingLecture.lecture?.courseID ?: 0L
                val userCourses = bookList.courseList?.userCourses
                val filter = userCourses?.firstOrNull { it.course?.id == courseId }
                // Without a matching user course, courseName keeps its previous value, but the
                // hook still runs with the new id.
                if (filter == null) {
                    afterGetCourseList(courseId)
                    return
                }
                courseName = filter.course?.name ?: ""
                afterGetCourseList(courseId)
            }
        })
    }

    fun getMrdCourseSeries(courseId: Long) {
        CampServer.getCourseSerList(
            courseId,
            object : HttpCallback.SimpleHttpCallback<MrdCourseSeries>() {
                override fun onResponse(course: MrdCourseSeries?) {
                    if (course == null) return

                    // Prepends an entry with an empty series name and the course total, e.g.
                    // series A(3) and B(5) with total 8 become ["", 8], A, B. If seriesInfoList is
                    // null nothing is prepended, but the course is still posted.
                    val courseSeries = MrdCourseSeriesInfo()
                    courseSeries.seriesName = ""
                    courseSeries.count = course.total

                    course.seriesInfoList?.add(0, courseSeries)
                    courseSeriesLiveData.value = course
                }

            })
    }

    fun getReviewSeriesData(courseID: Long) {
        CampServer.getReviewBookList(
            courseID,
            object : HttpCallback.SimpleHttpCallback<ReviewLectures>() {
                override fun onResponse(model: ReviewLectures?) {
                    if (model == null) return
                    // Keeps only entries whose lecture has an origin or guide resource; a null
                    // lectures field posts null.
                    val lectures = model.lectures?.filter {
                        it.lecture?.originResource != null || it.lecture?.guideResource != null
                    }

                    reviewDataList.value = lectures
                }

            })

    }

    /**
     * 获取用户书单
     */
    fun getUserBookList(getUserBookListType: GetUserBookListType) {
        // Same page-draining pattern as getCourseSeriesLecture, driven by bookListOffset.
        CampServer.getUserBookList(
            bookListOffset,
            object : HttpCallback.SimpleHttpCallback<BookListPage>() {
                override fun onResponse(bookList: BookListPage?) {
                    // A null page counts as offset 0 with no more pages, which ends the recursion.
                    bookListOffset = bookList?.offset ?: 0
                    bookListHasMore = bookList?.more == true
                    bookList?.items?.let {
                        bookDataList.addAll(it)
                    }

                    if (bookListHasMore) {
                        getUserBookList(getUserBookListType)
                        return
                    }

                    // The caller's type picks the single destination for the accumulated lists.
                    when (getUserBookListType) {
                        GetUserBookListType.FROM_PLAYLIST -> {
                            // Posted as a copy, because bookDataList is cleared right after this
                            // branch.
                            playBookListLiveData.value = ArrayList(bookDataList)
                        }
                        GetUserBookListType.FROM_BOOK_LIST_INIT -> {
                            val arrayList = ArrayList<BookListItem>()
                            arrayList.addAll(bookDataList)
                            updateLocalData(arrayList)
                        }
                        GetUserBookListType.FROM_BOOK_LIST_ADD_TO -> {
                            addBookLectureLiveData.value = ArrayList(bookDataList)
                        }
                        GetUserBookListType.FROM_BOOK_LIST_ADD_FROM -> {
                            // Only book lists with at least one lecture are offered, e.g. counts
                            // [0, 4, 2] keep the last two.
                            getLectureToBookLiveData.value = bookDataList.filter { it.lectureCount >0 }
                        }
                    }

                    bookListOffset = 0
                    bookListHasMore = false
                    bookDataList.clear()
                }
            })
    }

    /**
     * 获取用户书单内容项
     */
    fun getUserBookListLectureItem(
        bookListId: Long?,
        getUserBookListLectureType: GetUserBookListLectureType
    ) {
        // A null or 0 id sends no request.
        if (bookListId == null || bookListId == 0L) return

        CampServer.getUserBookListItem(
            bookLectureListOffset,
            bookListId,
            object : HttpCallback.SimpleHttpCallback<BookListItem>() {
                override fun onResponse(bookItem: BookListItem?) {
                    // A null response ends paging with whatever lectures were already buffered.
                    bookLectureListOffset = bookItem?.offset ?: 0
                    bookLectureListHasMore = bookItem?.more ?: false
                    bookItem?.items?.let {
                        bookLectureList.addAll(it)
                    }

                    if (bookLectureListHasMore) {
                        getUserBookListLectureItem(bookListId, getUserBookListLectureType)
                        return
                    }

                    val mrdLectures = bookLectureList.filter {
                        it.guideResource != null || it.originResource != null
                    }

                    when (getUserBookListLectureType) {
                        GetUserBookListLectureType.FROM_BOOK_LECTURE_INIT -> {
                            // This branch and the next post an unfiltered copy of all buffered
                            // lectures.
                            bookLectureListLiveData.value = ArrayList(bookLectureList)

                        }
                        GetUserBookListLectureType.FROM_BOOK_LECTURE_ADD_FROM -> {
                            myBookLectureListLiveData.value = ArrayList(bookLectureList)
                        }
                        GetUserBookListLectureType.FROM_PLAY_LIST_LIKE_OR_READ -> {
                            val arrayList = ArrayList<MrdLecture>()
                            arrayList.addAll(bookLectureList)

                            // Posted as a copy for the same reason; the buffer is cleared below.
                            playLikeOrReadLiveData.value = arrayList
                        }
                    }

                    bookLectureListOffset = 0
                    bookLectureListHasMore = false
                    bookLectureList.clear()
                }

            })
    }

    /**
     * Filled only by the FROM_PLAY_LIST_LIKE_OR_READ branch of getUserBookListLectureItem.
     */
    val playLikeOrReadLiveData = MutableLiveData<List<MrdLecture>>()

    /**
     * Persists the current course under fixed preference keys; if no course was chosen, -1 and an
     * empty name are stored.
     */
    fun savingPlayingCourseInfo() {
        PreferencesUtils.putLong("mrd_playing_course_id_v4", courseId)
        PreferencesUtils.putString("mrd_playing_course_name_v4", courseName)
    }

    /**
     * Stores the given value as-is under a fixed preference key.
     */
    fun setLocalMrdDataType(dataType: Int) {
        PreferencesUtils.putInt("mrd_local_data_type_v4", dataType)
    }
}
