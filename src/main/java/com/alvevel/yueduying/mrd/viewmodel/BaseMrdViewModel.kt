/*
 * Loads reading-course and book-list data for the MRD screens over the network and publishes the
 * results through LiveData. Paged requests follow one pattern: each callback stores the returned
 * offset and more flag in a private field, appends the page to a private buffer, and calls the
 * same method again until more is false. Then it posts a finished list and resets the offset, flag
 * and buffer. Each paging flow keeps a single set of these fields, so two overlapping runs of the
 * same flow would share one buffer and offset. Choosing a course ends in the overridable
 * afterGetCourseList hook, and adding lectures to favorites can post a LectureFavoriteState event
 * when the currently playing lecture is among them.
 */
package com.alvevel.yueduying.mrd.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.HttpCallback.SimpleHttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.service.model.AddBookResponse
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.yueduying.mrd.MrdMediaPlayHelper
import com.alvevel.yueduying.mrd.internet.Internet
import com.alvevel.yueduying.mrd.model.MrdCourseSeries
import com.alvevel.yueduying.mrd.model.MrdCourseSeriesInfo
import com.alvevel.yueduying.mrd.model.MrdData
import com.alvevel.yueduying.mrd.model.MrdLecture
import com.alvevel.yueduying.mrd.model.MrdLectures
import com.alvevel.yueduying.mrd.model.ReviewLectures
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import play.state.LectureFavoriteState
import com.alvevel.base.service.model.BookListItem
import com.alvevel.base.service.model.BookListPage
import com.alvevel.base.service.model.MrdCourse as CourseListResponse

/**
 * Open base class: subclasses can override updateLocalData and afterGetCourseList, which are empty
 * here and run at the end of the book-list and course-selection flows.
 */
open class BaseMrdViewModel(application: Application) : AndroidViewModel(application) {
    val bookListInitLiveData = MutableLiveData<List<BookListItem>>()

    /**
     * Receives only the book lists whose lectureCount is above zero, from the
     * FROM_BOOK_LIST_ADD_FROM run of getUserBookList.
     */
    val getLectureToBookLiveData = MutableLiveData<List<BookListItem>>()

    val bookLectureListLiveData = MutableLiveData<List<MrdLecture>>()

    val myBookLectureListLiveData = MutableLiveData<List<MrdLecture>>()

    /**
     * Receives every lecture gathered from a book list, including lectures that have neither a
     * guide nor an origin resource.
     */
    val playLikeOrReadLiveData = MutableLiveData<List<MrdLecture>>()

    val courseSeriesLectureLiveData = MutableLiveData<List<MrdLecture>>()

    val playBookListLiveData = MutableLiveData<List<BookListItem>>()

    val addBookLectureLiveData = MutableLiveData<List<BookListItem>>()

    /**
     * The posted series has an extra leading entry added by getMrdCourseSeries.
     */
    val courseSeriesLiveData = MutableLiveData<MrdCourseSeries?>()

    val reviewDataList = MutableLiveData<List<MrdLectures>>()

    /**
     * Set to true when a book-list lecture fetch finishes, fails, or is skipped because the id is
     * 0. It is never set to false here.
     */
    val dismissLoadingLiveData = MutableLiveData<Boolean>()

    /**
     * Stays -1 until getCourseList or getLearningCourse picks a course. getLearningCourse can set
     * it to 0 when the studying lecture has no courseID.
     */
    var courseId: Long = -1

    var courseName: String = ""

    //获取讲内是否还有更多
    private var courseSeriesLectureHasMore = false

    //加载讲内需要用的offset
    private var courseSeriesLectureOffset = 0

    //mrd书是否还有更多
    private var bookListHasMore = false

    //加载mrd书需要用的offset
    private var bookListOffset = 0

    //获取书内是否还有更多
    private var bookLectureListHasMore = false

    //加载书内需要用的offset
    private var bookLectureListOffset = 0

    //当前书以及目录
    private var bookLectureList = mutableListOf<MrdLecture>()

    //讲内所有信息
    val seriesLectureList = mutableListOf<MrdLectures>()

    //MRD列表数据
    private val bookDataList = mutableListOf<BookListItem>()

    /**
     * Does nothing when either argument is null. The callback runs only from onResponse, so a
     * failed request never calls it. Type 1 goes through the like endpoint, and every other type
     * is added to the book list by its id.
     */
    fun addToBookList(
        bookListItem: BookListItem?, lectureIdArray: List<Long>?, callback: (BookListItem) -> Unit
    ) {
        bookListItem?.let {
            lectureIdArray?.let {
                if (bookListItem.type == 1) {//收藏夹
                    CampServer.likeLecture(null, lectureIdArray, object : SimpleHttpCallback<EmptyModel>() {
                        override fun onResponse(result: EmptyModel?) {
                            callback.invoke(bookListItem)
                            ToastUtil.showLENGTH_SHORT(R.string.mrd_add_succcess)
                            // Runs after the callback and the toast. It checks whether the playing
                            // lecture was just favorited.
                            checkHandleLectureLikeStatus(lectureIdArray)
                        }
                    })
                } else {
                    CampServer.addBookToBookList(
                        bookListItem.id,
                        lectureIdArray,
                        object : SimpleHttpCallback<AddBookResponse>() {
                            override fun onResponse(result: AddBookResponse?) {
                                callback.invoke(bookListItem)
                                ToastUtil.showLENGTH_SHORT(R.string.mrd_add_succcess)
                                checkHandleLectureLikeStatus(true, lectureIdArray, bookListItem)
                            }
                        })
                }
            }
        }
    }

    /**
     * Unwraps each entry to its inner lecture and drops entries whose lecture is null. For
     * example, three entries with one null lecture return a list of two.
     */
    fun changeToMrdLectureList(list: List<MrdLectures>): MutableList<MrdLecture> {
        val lectureList = mutableListOf<MrdLecture>()
        list.forEach {
            it.lecture?.let { lecture -> lectureList.add(lecture) }
        }
        return lectureList
    }

    /**
     * Acts only for type-1 lists. It posts LectureFavoriteState(isAdd) when the player's current
     * lectureId appears in lectureIdArray, and the event carries the whole id list. The work runs
     * in viewModelScope, so clearing the ViewModel cancels it.
     */
    fun checkHandleLectureLikeStatus(isAdd: Boolean, lectureIdArray: List<Long>?, bookListItem: BookListItem) {
        if (bookListItem.type != 1) {
            return
        }
        viewModelScope.launch {
            // An empty id list ends the coroutine without posting anything.
            if (lectureIdArray?.isEmpty() == true) {
                return@launch
            }
            val lectureId = MrdMediaPlayHelper.getInstance().lectureId
            // A lectureId of -1 from the player helper ends the check, so no event is posted.
            if (lectureId == -1L) {
                return@launch
            }
            for (id in lectureIdArray!!) {
                // The break keeps the event to one post, even when the playing id appears more
                // than once in the list.
                if (lectureId == id) {
                    val event = LectureFavoriteState(isAdd)
                    event.selectList = lectureIdArray
                    EventBus.getDefault().post(event)
                    break
                }
            }
        }
    }

    /**
     * Takes the first course in the response as the current course. A null or empty course list
     * leaves courseId and courseName unchanged and skips afterGetCourseList.
     */
    fun getCourseList() {
        Internet.getMrdLectures(object : HttpCallback.SimpleHttpCallback<CourseListResponse?>() {
            override fun onResponse(response: CourseListResponse?) {
                super.onResponse(response)
                response?.let {
                    response.courses?.let {
                        if (it.isNotEmpty()) {
                            courseId = response.courses!![0].id
                            courseName = response.courses!![0].name
                            afterGetCourseList(courseId)
                        }
                    }

                }
            }
        })
    }

    /**
     * Pages through a series with the shared courseSeriesLectureOffset. For example, pages of 20
     * and then 5 lectures take two requests and yield at most 25 lectures, keeping those that have
     * a guide or origin resource.
     */
    fun getCourseSeriesLecture(courseId: Long, series: String) {
        Internet.getMrdLecturesList(
            "course",
            courseId, series,
            courseSeriesLectureOffset,
            object : SimpleHttpCallback<MrdData>() {
                override fun onResponse(data: MrdData?) {
                    super.onResponse(data)
                    data?.let {
                        courseSeriesLectureHasMore = data.more
                        courseSeriesLectureOffset = data.offset
                        data.lectures?.apply {
                            seriesLectureList.addAll(this)
                        }
                        if (courseSeriesLectureHasMore) {
                            // The recursive call passes the same courseId and series. The next
                            // offset comes from the field set just above.
                            getCourseSeriesLecture(courseId, series)
                        } else {
                            //获取讲内所有信息
                            val list = mutableListOf<MrdLecture>()
                            seriesLectureList.forEach {
                                // These copies run on every wrapper, including wrappers whose
                                // lecture the resource check below drops. They move learnCartoons,
                                // liked and courseId onto the lecture object itself.
                                it.lecture?.learnCartoons = it.learnCartoons
                                it.lecture?.courseID = courseId
                                it.lecture?.liked = it.liked
                                if (it.lecture?.guideResource != null || it.lecture?.originResource != null) {
                                    it.lecture?.let { lecture ->
                                        list.add(lecture)
                                    }
                                }
                            }
                            // The posted list is a new list, so the clear a few lines down does
                            // not empty it.
                            courseSeriesLectureLiveData.value = list
                            //此时讲内所有信息已经获取完毕，所有的变量归为默认值
                            courseSeriesLectureHasMore = false
                            courseSeriesLectureOffset = 0
                            seriesLectureList.clear()
                        }
                    }
                }
            })
    }

    /**
     * Prefers the course of the lecture the user is currently studying. It looks up that course's
     * name among userCourses by id, and courseName keeps its earlier value if no id matches.
     * Without a studying lecture it falls back to getCourseList. A null response does nothing.
     */
    fun getLearningCourse() {
        CampServer.getMainPageBookList(object : SimpleHttpCallback<MainBookList>() {
            override fun onResponse(list: MainBookList?) {
                list?.let {
                    if (list.courseList?.userStudyingLecture != null) {
                        courseId = list.courseList?.userStudyingLecture?.lecture?.courseID ?: 0
                        list.courseList?.let { courseList ->
                            courseList.userCourses?.let { userCourses ->
                                for (userCourse in userCourses) {
                                    if (userCourse.course?.id == courseId) {
                                        courseName = userCourse.course?.name ?: ""
                                        break
                                    }
                                }
                            }
                        }
                        // Called even when courseId fell back to 0.
                        afterGetCourseList(courseId)
                    } else {
                        getCourseList()
                    }
                }
            }

        })
    }

    /**
     * Puts an entry with an empty series name at index 0 whose count is the series total. For
     * example, total 40 with 3 series gives 4 entries, the first counting 40. If seriesInfoList is
     * null, nothing is inserted, but the series is still posted.
     */
    fun getMrdCourseSeries(courseId: Long) {

        Internet.getCourseSerList(courseId, object : SimpleHttpCallback<MrdCourseSeries?>() {
            override fun onResponse(series: MrdCourseSeries?) {
                series?.let {
                    val seriesInfo = MrdCourseSeriesInfo()
                    seriesInfo.seriesName = ""
                    seriesInfo.count = series.total
                    series.seriesInfoList?.add(0, seriesInfo)
                    courseSeriesLiveData.value = series
                }
            }
        })
    }

    fun getReviewSeriesData(courseId: Long){
        Internet.getReviewBookList(courseId, object : SimpleHttpCallback<ReviewLectures?>() {
            override fun onResponse(lectures: ReviewLectures?) {
                lectures?.let {
                    // filter returns a new list that holds the same lecture objects. The courseID
                    // set in the loop below therefore also shows on the filtered lectures.
                    val list = lectures.lectures?.filter {
                        it.lecture?.originResource != null || it.lecture?.guideResource != null
                    }
                    lectures.lectures?.forEach {
                        it.lecture?.courseID = courseId
                    }
                    // Posts null when the response has no lectures list.
                    reviewDataList.value = list
                }
            }
        })
    }


    /**
     * Pages through the user's book lists with bookListOffset, then delivers the full set to the
     * target chosen by getUserBookListType. A null page reads as offset 0 and no more, so it ends
     * the paging and delivers whatever has been gathered so far.
     */
    fun getUserBookList(getUserBookListType: GetUserBookListType) {
        Internet.getUserBookList(
            bookListOffset,
            object : SimpleHttpCallback<BookListPage>() {
                override fun onResponse(page: BookListPage?) {
                    bookListOffset = page?.offset ?: 0
                    bookListHasMore = page?.more ?: false
                    page?.items?.let {
                        bookDataList.addAll(it)
                    }
                    // The branches act only after the last page. Each one hands over a list
                    // separate from bookDataList.
                    if (!bookListHasMore) {
                        when (getUserBookListType) {
                            GetUserBookListType.FROM_PLAYLIST -> {
                                // This LiveData and addBookLectureLiveData receive copies of
                                // bookDataList, since the clear below empties that same list.
                                // FROM_BOOK_LIST_INIT and FROM_PLAY_LIST_LIKE_OR_READ hand over
                                // copies for this reason.
                                playBookListLiveData.value = bookDataList.toList()
                            }
                            GetUserBookListType.FROM_BOOK_LIST_INIT -> {
                                val list = mutableListOf<BookListItem>()
                                list.addAll(bookDataList)
                                // The subclass hook receives the full accumulated set as a copy.
                                updateLocalData(list)
                            }
                            GetUserBookListType.FROM_BOOK_LIST_ADD_TO -> {
                                addBookLectureLiveData.value = bookDataList.toList()
                            }
                            // Keeps book lists that contain lectures. For example, counts 0, 3 and
                            // 1 give a list of two.
                            GetUserBookListType.FROM_BOOK_LIST_ADD_FROM -> {
                                val list = mutableListOf<BookListItem>()
                                bookDataList.forEach {
                                    if (it.lectureCount > 0) {
                                        list.add(it)
                                    }
                                }
                                getLectureToBookLiveData.value = list
                            }
                        }
                        // Resetting here means the next call starts again from offset 0 with an
                        // empty buffer.
                        bookListOffset = 0
                        bookListHasMore = false
                        bookDataList.clear()
                    } else {
                        getUserBookList(getUserBookListType)
                    }
                }
            })
    }

    /**
     * A null id does nothing, not even dismissing the loading state. An id of 0 skips the request
     * and only signals the end of loading. Otherwise it pages through the list's lectures with
     * bookLectureListOffset and delivers by getUserBookListLectureType.
     */
    fun getUserBookListLectureItem(bookListId: Long?, getUserBookListLectureType: GetUserBookListLectureType) {
        bookListId?.let {
            if (bookListId == 0L) {
                dismissLoadingLiveData.value = true
                return
            }
            Internet.getUserBookListItem(
                bookLectureListOffset,
                bookListId,
                object : SimpleHttpCallback<BookListItem>() {
                    override fun onFailure(code: Int?, msg: String?, e: Throwable?) {
                        super.onFailure(code, msg, e)
                        // A failure on any page ends the loading state, but the offset, flag and
                        // buffer keep the values gathered so far.
                        dismissLoadingLiveData.value = true
                    }

                    override fun onResponse(item: BookListItem?) {
                        bookLectureListOffset = item?.offset ?: 0
                        bookLectureListHasMore = item?.more ?: false
                        item?.items?.let {
                            bookLectureList.addAll(it)
                        }
                        if (bookLectureListHasMore) {
                            getUserBookListLectureItem(bookListId, getUserBookListLectureType)
                        } else {
                            // Keeps only lectures that have an origin or a guide resource.
                            val list = bookLectureList.filter {
                                it.originResource != null || it.guideResource != null
                            }
                            when (getUserBookListLectureType) {
                                GetUserBookListLectureType.FROM_BOOK_LECTURE_INIT -> {
                                    // This LiveData and the next receive the filtered list, a
                                    // separate copy, so the clear a few lines below leaves it intact.
                                    bookLectureListLiveData.value = list
                                }
                                GetUserBookListLectureType.FROM_BOOK_LECTURE_ADD_FROM -> {
                                    myBookLectureListLiveData.value = list
                                }
                                GetUserBookListLectureType.FROM_PLAY_LIST_LIKE_OR_READ->{
                                    val tempLectures = mutableListOf<MrdLecture>()
                                    // This branch copies the unfiltered buffer, so lectures
                                    // without resources are included.
                                    tempLectures.addAll(bookLectureList)
                                    playLikeOrReadLiveData.value=tempLectures
                                }
                            }
                            bookLectureListOffset = 0
                            bookLectureListHasMore = false
                            bookLectureList.clear()
                            // Signals the end of loading only after the last page, once the paging
                            // state has been reset.
                            dismissLoadingLiveData.value = true
                        }
                    }
                })
        }
    }

    /**
     * Stores whatever course is current, which is -1 and an empty name if no course was ever
     * chosen.
     */
    fun savingPlayingCourseInfo() {
        PreferencesUtils.putLong("mrd_playing_course_id_v4", courseId)
        PreferencesUtils.putString("mrd_playing_course_name_v4", courseName)
    }

    fun setLocalMrdDataType(type: Int) {
        PreferencesUtils.putInt("mrd_local_data_type_v4", type)
    }
    /**
     * Runs once per FROM_BOOK_LIST_INIT run, after the last page, with a copy of every gathered
     * book list.
     */
    protected open fun updateLocalData(bookDataList: List<BookListItem>){}
    /**
     * Receives the course chosen by getCourseList or getLearningCourse. In this class it does
     * nothing.
     */
    open fun afterGetCourseList(courseId:Long){}

    /**
     * Works like the three-argument version without the type check, and always posts
     * LectureFavoriteState(true). addToBookList calls it after a successful like.
     */
    fun checkHandleLectureLikeStatus(lectureIdArray: List<Long>?) {
        viewModelScope.launch {
            if (lectureIdArray?.isEmpty() == true) {
                return@launch
            }
            val lectureId = MrdMediaPlayHelper.getInstance().lectureId
            if (lectureId == -1L) {
                return@launch
            }
            for (id in lectureIdArray!!) {
                if (lectureId == id) {
                    val event = LectureFavoriteState(true)
                    event.selectList = lectureIdArray
                    EventBus.getDefault().post(event)
                    break
                }
            }
        }
    }
}
