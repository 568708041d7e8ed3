/*
 * Loads the lectures of the user's course page by page and resumes the lecture that was playing
 * before exit. getCourseLectureList() first restores the course id from preferences, or fetches
 * all courses and adopts and saves the first. Both paths end in getMyCourseLectureList, whose
 * callback posts each page to LiveData and appends it to the shared course playlist cache only
 * when that course is the playing one. autoFindPlayingId then scans each delivered page for the
 * saved lecture id, using playingIndex as the running offset of earlier pages. notifyNextIndex
 * posts a cached lecture by position over EventBus.
 */
package com.alvevel.yueduying.ui.mrd.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.MrdCourse
import com.alvevel.base.service.model.MrdLecturesList
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.yueduying.event.MrdClickEvent

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class MrdMyCourseViewModel(application: Application) : AndroidViewModel(application) {

    val myCourseLectureLiveData: MutableLiveData<List<MainBookList.UserLectures>> =
        MutableLiveData()

    // 是否还有更多
    var hasMore = false

    // 是否切换不同的课程
    var changeCourse = false

    // 是否有课程正在播放
    var isPlaying = false

    // 标记当前播放的课程Id
    var playingCourseId = 0

    // 标记当前播放的position
    var playingIndex = 0

    // 用户选择的课程Id
    var courseId: Int = -1

    fun getCourseLectureList() {
        // 先获取本地缓存是否有播放记录
        viewModelScope.launch {
            courseId = PreferencesUtils.getInt("mrd_playing_course_id")
            // A stored value of 0 or less is treated as no saved course, so the course list is
            // fetched instead.
            if (courseId <= 0) {
                getCourseList()
            } else {
                playingCourseId = courseId
                // Passing 0 makes startOnLectureId true in getMyCourseLectureList, because the
                // check there is lectureId >= 0.
                getMyCourseLectureList(courseId, 0)
            }
        }
    }

    // 获取课程列表(所有课程）
    private fun getCourseList() {
        CampServer.getMrdLectures(object : HttpCallback.SimpleHttpCallback<MrdCourse>() {
            override fun onResponse(result: MrdCourse?) {
                super.onResponse(result)
                result?.run {
                    // Only the first course is used; a null or empty list leaves courseId
                    // unchanged and loads nothing.
                    if (!courses.isNullOrEmpty()) {
                        courseId = courses!![0].id
                        playingCourseId = courseId
                        savingPlayingCourseId(courseId)
                        getMyCourseLectureList(courseId, 0)
                    }
                }
            }
        })
    }

    /**
     * sinceLectureId-1表示第一次加载数据
     * sinceLectureId>0表示分页加载
     */
    fun getCourseLectureList(courseId: Int, sinceLectureId: Int) {
        viewModelScope.launch {
            // changeCourse must be computed before courseId is overwritten, otherwise the
            // comparison would always be false.
            changeCourse = courseId != this@MrdMyCourseViewModel.courseId
            this@MrdMyCourseViewModel.courseId = courseId
            getMyCourseLectureList(courseId, sinceLectureId)
        }
    }

    fun notifyNextIndex(position: Int) {
        try {
            // Out-of-range positions are ignored, so a position past the end of the cached
            // playlist posts nothing.
            if (position in 0 until MrdPlayListCache.coursePlayCache.size) {
                val lecture = MrdPlayListCache.coursePlayCache[position]?.lecture
                // The like flag lives on the UserLectures wrapper, so it is copied onto the
                // lecture before posting; a null flag becomes false.
                lecture?.liked = MrdPlayListCache.coursePlayCache[position]?.liked ?: false
                EventBus.getDefault().post(lecture)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * 自动播放上一次退出之前的音频
     */
    fun autoFindPlayingId(
        viewPageIndex: Int,
        lectures: MutableList<MainBookList.UserLectures>,
        callback: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            // Only acts when the caller's page index equals the shared previous page index;
            // otherwise, and when no lecture id is saved, the callback is never invoked.
            if (viewPageIndex == Constants.PRE_VIEW_PAGE_INDEX) {
                val lectureId =
                    PreferencesUtils.getInt("mrd_playing_lecture_id")
                if (lectureId <= 0) return@launch

                var isFoundPlayingIndex = false
                for ((index, userLectures) in lectures.withIndex()) {
                    userLectures?.lecture?.let {
                        if (it.id == lectureId) {
                            // When something is already playing, the match is skipped,
                            // isFoundPlayingIndex stays false, and the scan continues to the end
                            // of the page.
                            if (isPlaying) return@let
                            isFoundPlayingIndex = true
                            playingCourseId = courseId
                            EventBus.getDefault().post(MrdClickEvent().apply {
                                // Indices span all pages: with playingIndex 20 after two earlier
                                // pages of 10 and a match at index 3 here, clickIndex is 23 and
                                // itemCount is 30.
                                itemCount = playingIndex + lectures.size
                                clickIndex = playingIndex + index
                                this.viewPageIndex = 2
                                preViewPageIndex =
                                    com.alvevel.base.utils.Constants.PRE_VIEW_PAGE_INDEX
                            })
                            // The shared previous click index and page index are set to match the
                            // event just posted, page 2.
                            com.alvevel.base.utils.Constants.PRE_CLICK_INDEX = playingIndex + index
                            com.alvevel.base.utils.Constants.PRE_VIEW_PAGE_INDEX = 2
                            EventBus.getDefault().post(it.apply {
                                liked = userLectures.liked
                            })
                            return@let
                        }
                    }

                    if (isFoundPlayingIndex) {
                        break
                    }
                }

                if (!isFoundPlayingIndex) {
                    // No match on this page, so the offset advances by the page size and the next
                    // page's indices continue after it, for example 10 and then 20.
                    playingIndex += lectures.size
                }

                // Receives true only when the saved lecture was found and its events were posted.
                callback.invoke(isFoundPlayingIndex)
            }
        }
    }

    private fun getMyCourseLectureList(courseId: Int, lectureId: Int) {
        // Any non-negative id, including the 0 used for first loads here, sets the start flag;
        // only negative ids such as -1 clear it.
        val startOnLectureId = lectureId >= 0
        CampServer.getMrdLecturesList(
            "course",
            courseId,
            lectureId,
            startOnLectureId,
            true,
            object :
                HttpCallback.SimpleHttpCallback<MrdLecturesList>() {
                override fun onResponse(result: MrdLecturesList?) {
                    super.onResponse(result)
                    val lectures = result?.lectures
                    // A null result resets hasMore to false.
                    hasMore = result?.more ?: false
                    if (lectures != null) {
                        // Pages of a course other than the playing one reach the UI but are not
                        // appended to the playlist cache that notifyNextIndex indexes into.
                        if (playingCourseId == courseId) {
                            MrdPlayListCache.coursePlayCache.addAll(lectures)
                        }

                        myCourseLectureLiveData.postValue(lectures)
                    }
                }
            })
    }

    /**
     * 保存当前播放的课程Id
     */
    fun savingPlayingCourseId(courseId: Int) {
        // This value is read back by getCourseLectureList() on a later call.
        PreferencesUtils.putInt("mrd_playing_course_id", courseId)
    }
}
