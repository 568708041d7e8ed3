/*
 * Holds the play list in three places: the copy in memory in mrdPlayDataList, the saved list
 * behind MrdDataStoreUtils, and the playing id and refresh flag in preferences. Loading starts at
 * getEnlightenmentCourse, which builds a beginner flag for each course and posts it. Whether that
 * request succeeds or fails, it then calls getMrdData. getMrdData either reads the local custom
 * list or asks the server for the id of the system list. While the refresh flag is unset, a
 * non-empty local read is refreshed once from the server in batches. Playback changes go to
 * MrdMediaPlayHelper and are posted as EventBus events.
 */
package com.alvevel.yueduying.mrd.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.yueduying.mrd.MrdMediaPlayHelper
import com.alvevel.yueduying.mrd.internet.Internet
import com.alvevel.yueduying.mrd.model.MrdLecture
import com.alvevel.yueduying.mrd.utils.MrdDataStoreUtils

import com.alvevel.base.service.CampServer
import app.config.CourseSettingResponse
import book.BookListResult
import com.alvevel.base.service.model.BookListPage
import soldazo.SoldaZoApi

import play.state.EnlightenmentEvent
import play.state.LectureFavoriteState
import play.state.PlaybackClickState
import play.state.PlayingStatusEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MrdPlayViewModel(application: Application) : BaseMrdViewModel(application) {

    /**
     * Set to true by getMrdData for any data type other than the custom one; nothing in this class
     * sets it back to false.
     */
    var isSystemBook = false

    // 本地缓存的数据
    val mrdPlayDataList = CopyOnWriteArrayList<MrdLecture>()

    // 1 = 用户自定义类型的点赞，2 = 自定义我读过
    var myCusBookType = 0
        private set
    /**
     * myCusBookType stays 0 because its setter is private and never used here. getMrdData
     * therefore treats data type 0 as the local list and any other type as a server list.
     */
    val myLikeType = 1
    val myReadType = 2

    /**
     * Posted once per getMrdLectures call, with the local list after any refresh.
     */
    var localDBMrdLectures = MutableLiveData<List<MrdLecture>>()
    /**
     * Taken from the server item whose type equals the requested data type.
     */
    var curSystemId = 0L
    val curSystemIdLiveData = MutableLiveData<Long>()
    /**
     * Stays null until getEnlightenmentCourse gets a response.
     */
    private var enlightenmentMap: Map<Long, Boolean>? = null

    companion object {
        private const val MAX_RELATED_PHONICS_BATCH_SIZE = 50
    }

    /**
     * Maps each course id to true only when its user setting has beginner_mode equal to "1". Items
     * with no course are dropped, and courses with no setting map to false. For example, courses 7
     * and 9, where only 7 has beginner_mode "1", give {7=true, 9=false}.
     */
    private fun buildBeginnerModeMap(data: CourseSettingResponse?): Map<Long, Boolean> {
        if (data == null) return emptyMap()

        val userCourseSetting = data.userCourseSetting ?: emptyMap()
        val items = data.items ?: emptyList()

        return items
            .mapNotNull { item ->
                val course = item.course ?: return@mapNotNull null
                val courseId = course.id
                val itemId = userCourseSetting[courseId]
                val isBeginner = itemId?.settings?.any {
                    it.confKey == "beginner_mode" && it.confVal?.equals("1") == true
                } ?: false

                courseId to isBeginner
            }
            .toMap()
    }
    
    /**
     * Turns the callback into a suspend call. A failure resumes with null, so the caller counts
     * that batch as empty instead of failing.
     */
    private suspend fun getRelatedPhonics(ids: List<Long>): BookListResult? = suspendCoroutine {
        CampServer.getRelatedPhonics(ids, null, object : HttpCallback.SimpleHttpCallback<BookListResult>() {
            override fun onResponse(result: BookListResult?) {
                super.onResponse(result)
                it.resume(result)
            }

            override fun onFailure(code: Int?, errMsg: String?, throwable: Throwable?) {
                super.onFailure(code, errMsg, throwable)
                it.resume(null)
            }
        })
    }

    /**
     * Asks for the distinct positive ids in batches, so 120 ids make three requests of 50, 50 and
     * 20. The refresh flag is set even when every batch fails, so the refresh is never tried
     * again. Only local entries whose id came back are replaced, and the list is saved only if
     * something came back.
     */
    private suspend fun refreshLocalMrdLectures(localLectures: List<MrdLecture>): List<MrdLecture> {
        val ids = localLectures.map { it.id }.filter { it > 0L }.distinct()
        if (ids.isEmpty()) return localLectures

        val remoteLectures = mutableListOf<MainBookList.Lecture>()
        ids.chunked(MAX_RELATED_PHONICS_BATCH_SIZE).forEach { batch ->
            remoteLectures += getRelatedPhonics(batch)?.lectureInfos.orEmpty()
        }
        PreferencesUtils.putBoolean("mrd_local_data_has_refresh", true)
        if (remoteLectures.isEmpty()) return localLectures

        val remoteMap = remoteLectures.associateBy { it.id }
        val refreshedLectures = localLectures.map { localLecture ->
            remoteMap[localLecture.id]?.toMrdLecture(localLecture) ?: localLecture
        }
        MrdDataStoreUtils.saveMrdPlayList(refreshedLectures.toMutableList())
        return refreshedLectures
    }

    /**
     * Builds a new lecture that keeps every local field except courseID and learnCartoons, which
     * come from the server.
     */
    private fun MainBookList.Lecture.toMrdLecture(localLecture: MrdLecture): MrdLecture {
        return MrdLecture().apply {
            isPlaying = localLecture.isPlaying
            id = localLecture.id
            name = localLecture.name
            liked = localLecture.liked
            isSelected = localLecture.isSelected
            isEdit = localLecture.isEdit
            frontPicture = localLecture.frontPicture
            courseID = this@toMrdLecture.courseID
            guideResource = localLecture.guideResource
            originResource = localLecture.originResource
            lectureNumber = localLecture.lectureNumber
            aliasLectureNum = localLecture.aliasLectureNum
            aliasName = localLecture.aliasName
            learnCartoons = this@toMrdLecture.learnCartoons
        }
    }

    /**
     * Setting the playing id to 0 makes autoFindPlayingId find nothing. mrdPlayDataList itself is
     * left as it is.
     */
    fun deleteAllMrdLectures() = viewModelScope.launch(Dispatchers.IO) {
        // 播放id清空
        PreferencesUtils.putLong("mrd_playing_lecture_id_v4", 0)
        // 歌单数据清空
        MrdDataStoreUtils.deleteMrdPlayList()
    }

    /**
     * Looks for the stored playing id in the list. On the first match it sets the current lecture
     * and posts a PlaybackClickState with the same click and previous index and canPlay false,
     * then posts the lecture. It returns false when no id is stored or the id is not in the list.
     */
    fun autoFindPlayingId(): Boolean {
        val playingId = PreferencesUtils.getLong("mrd_playing_lecture_id_v4")
        if (playingId > 0) {
            mrdPlayDataList.forEachIndexed { index, mrdLecture ->
                if (mrdLecture.id == playingId) {
                    MrdMediaPlayHelper.getInstance().setCurLecture(mrdLecture)
                    val event = PlaybackClickState()
                    event.itemCount = mrdPlayDataList.size
                    event.clickIndex = index
                    event.preClickIndex = index
                    event.canPlay = false

                    EventBus.getDefault().post(event)
                    EventBus.getDefault().post(mrdLecture)
                    return true
                }
            }

        }
        return false
    }

    /**
     * The refresh flag is set only for a non-empty list, so saving an empty list still lets a
     * later load refresh.
     */
    fun saveMrdData() {
        viewModelScope.launch(Dispatchers.IO) {
            MrdDataStoreUtils.saveMrdPlayList(mrdPlayDataList)
            if (mrdPlayDataList.isNotEmpty()) {
                PreferencesUtils.putBoolean("mrd_local_data_has_refresh", true)
            }
        }
    }

    /**
     * Appends to whatever mrdPlayDataList already holds instead of replacing it. The refresh step
     * runs only for a non-empty local list while the flag is unset.
     */
    fun getMrdLectures() = viewModelScope.launch(Dispatchers.IO) {
        // 获取到本地数据
        var mrdLectures: List<MrdLecture> = MrdDataStoreUtils.getMrdPlayList()
        if (mrdLectures.isNotEmpty() && !PreferencesUtils.getBoolean("mrd_local_data_has_refresh")) {
            // 本地缓存只刷新一次：用接口返回的 courseID 和 learnCartoons 更新
            mrdLectures = refreshLocalMrdLectures(mrdLectures)
        }
        localDBMrdLectures.postValue(mrdLectures)
        mrdPlayDataList.addAll(mrdLectures)
        dismissLoadingLiveData.postValue(true)
    }

    /**
     * A single lecture takes priority over selectList. The list is saved even when no id matched.
     */
    fun setLocalLikeStatus(mrdLikeStatus: LectureFavoriteState) {
        viewModelScope.launch(Dispatchers.IO) {
            val mrdLecture = mrdLikeStatus.lecture
            val selectIds = mrdLikeStatus.selectList

            if (mrdLecture != null) {
                mrdPlayDataList.firstOrNull { it.id == mrdLecture.id }?.apply {
                    liked = mrdLikeStatus.isLike
                }
            } else if (selectIds != null) {

                selectIds.forEach {
                    mrdPlayDataList.forEach { mrd ->
                        if (mrd.id == it) {
                            mrd.liked = mrdLikeStatus.isLike
                        }
                    }
                }
            }
            // 更新数据
            MrdDataStoreUtils.saveMrdPlayList(mrdPlayDataList)
        }
    }

    /**
     * Returns the first entry with the same id, or null if there is none.
     */
    fun findDuplicateData(mrdLecture: MrdLecture): MrdLecture? {
        for (lecture in mrdPlayDataList) {
            if (mrdLecture.id == lecture.id) return lecture
        }
        return null
    }

    /**
     * An index out of range is ignored. runCatching also swallows an exception if the list shrinks
     * between the range check and get. Posts the lecture, then a PlayingStatusEvent with its id.
     */
    fun notifyNextIndex(nextIndex: Int) {
        runCatching {
            if (nextIndex in 0 until mrdPlayDataList.size) {
                val lecture = mrdPlayDataList[nextIndex]
                MrdMediaPlayHelper.getInstance().setCurLecture(lecture)

                EventBus.getDefault().post(lecture)
                // 播放中状态更新-更新列表播放状态
                val playingStatusEvent = PlayingStatusEvent(lecture.id)
                EventBus.getDefault().post(playingStatusEvent)
            }
        }
    }

    /**
     * 1. 查找重复数据
     * 2. 移除重复数据
     */
    fun removeDuplicateData(tempList: List<MrdLecture>): MutableList<MrdLecture>? {
        // For each temp entry, takes the first list entry with the same id and removes all of
        // them. For example, ids [1,2,3] with temp [2,5] leave [1,3] and return [lecture 2]. It
        // returns null only when the list was empty, and an empty list when nothing matched.
        return if (mrdPlayDataList.isNotEmpty()) {
            val removeTempList = mutableListOf<MrdLecture>()
            tempList.forEach {
                val id = it.id
                for (lecture in mrdPlayDataList) {
                    if (id == lecture.id) {
                        removeTempList.add(lecture)
                        break
                    }
                }
            }
            mrdPlayDataList.removeAll(removeTempList)
            // 返回重复数据
            removeTempList
        } else
            null
    }

    /**
     * 获取启蒙课程设置，生成各课程是否为入门模式的映射后再加载数据
     */
    fun getEnlightenmentCourse(dataType: Int) {
        // Both callbacks call getMrdData. On failure, enlightenmentMap keeps its earlier value and
        // no event is posted.
        SoldaZoApi.getEnlightenmentCourse(object : HttpCallback.SimpleHttpCallback<CourseSettingResponse>() {
            override fun onResponse(result: CourseSettingResponse?) {
                super.onResponse(result)
                enlightenmentMap = buildBeginnerModeMap(result)
                EventBus.getDefault().post(EnlightenmentEvent(enlightenmentMap))
                getMrdData(dataType)
            }

            override fun onFailure(code: Int?, errMsg: String?, throwable: Throwable?) {
                super.onFailure(code, errMsg, throwable)
                getMrdData(dataType)
            }

        })
    }

    /**
     * Falls back to the custom type 0 when nothing is stored.
     */
    fun getLocalDataType(): Int {
        return PreferencesUtils.getInt("mrd_local_data_type_v4", myCusBookType)
    }

    fun getMrdData(dataType: Int) {
        if (dataType == myCusBookType) {
            getMrdLectures()
        } else {
            isSystemBook = true
            getMyLikeAndBookID(dataType)
        }
    }

    /**
     * 获取用户的阅读和点赞绘本信息，取出与 dataType 对应的 id 并更新 curSystemIdLiveData
     */
    fun getMyLikeAndBookID(dataType: Int) {
        // Only a response with a matching item updates the id. A response without one leaves the
        // loading state as it is, and only a failure dismisses it. Both paths use setValue, which
        // LiveData accepts only on the main thread.
        Internet.getPlayMyLikeAndBook(dataType, object : HttpCallback.SimpleHttpCallback<BookListPage>() {
            override fun onResponse(result: BookListPage?) {
                super.onResponse(result)
                result?.items?.firstOrNull { it.type == dataType }?.let {
                    curSystemId = it.id
                    curSystemIdLiveData.value = curSystemId
                }
            }

            override fun onFailure(code: Int?, errMsg: String?, throwable: Throwable?) {
                super.onFailure(code, errMsg, throwable)
                dismissLoadingLiveData.value = true
            }
        })
    }

}
