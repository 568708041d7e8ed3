/*
 * Keeps an in-memory play list, mrdPlayDataList, that is filled from MrdDataStoreUtils and written
 * back to it. It also restores the last played lecture from the saved id and moves the selection
 * by posting EventBus events. getMrdLectures must finish before autoFindPlayingId,
 * findDuplicateData or notifyNextIndex can match anything, because the list starts empty. Like
 * flags are changed and saved on IO coroutines. The server lookup stores the matching system id
 * both in a field and in LiveData.
 */
package com.alvevel.yueduying.ui.mrd.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import b5.MrdClickEvent
import b5.MrdLectureSelectEvent
import b5.MrdLikeStatusEvent

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.BookListPage
import com.alvevel.base.service.model.MrdLecture
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.yueduying.ui.mrd.MrdMediaPlayHelper
import com.alvevel.yueduying.ui.mrd.utils.MrdDataStoreUtils

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class MrdPlayViewModel(application: Application) : BaseMrdViewModel(application) {

    var curSystemId: Long = 0L
    var myCusBookType: Int = 0
        private set
    val myLikeType = 1
    val myReadType = 2


    var localDBMrdLectures = MutableLiveData<List<MrdLecture>>()
    /**
     * The list is a CopyOnWriteArrayList, so IO coroutines can change it while other threads
     * iterate it without a ConcurrentModificationException.
     */
    val mrdPlayDataList = CopyOnWriteArrayList<MrdLecture>()
    val curSystemIdLiveData = MutableLiveData<Long>()

    /**
     * 查找上次播放的课程并定位
     */
    fun autoFindPlayingId(): Boolean {
        val playingId = PreferencesUtils.getLong("mrd_playing_lecture_id_v4")
        // This pairs with resetLocalData and deleteAllMrdLectures, which write 0 to clear the
        // saved id.
        if (playingId <= 0) {
            return false
        }
        // Only the first lecture whose id matches is used. Its index becomes both clickIndex and
        // preClickIndex, and canPlay is false.
        mrdPlayDataList.forEachIndexed { index, entity ->
            if (entity.id == playingId) {
                //保存播放目标对象至控制中心
                MrdMediaPlayHelper.getInstance().curLecture = entity
                //跳转到指定的item
                EventBus.getDefault().post(MrdClickEvent().apply {
                    itemCount = mrdPlayDataList.size
                    clickIndex = index
                    preClickIndex = index
                    canPlay = false
                })
                //本地通知，更新UI
                EventBus.getDefault().post(entity)
                return true
            }
        }
        return false
    }

    /**
     * 获取本地磨耳朵对象
     */
    fun getMrdLectures() = viewModelScope.launch(Dispatchers.IO) {
        val dbMrdLectures = MrdDataStoreUtils.getMrdPlayList()
        localDBMrdLectures.postValue(dbMrdLectures)
        // addAll appends to whatever the list already holds.
        mrdPlayDataList.addAll(dbMrdLectures)
    }

    /**
     * 删除所有本地磨耳朵数据
     */
    fun deleteAllMrdLectures() = viewModelScope.launch(Dispatchers.IO) {
        PreferencesUtils.putLong("mrd_playing_lecture_id_v4", 0)
        MrdDataStoreUtils.deleteMrdPlayList()
    }

    /**
     * 查找重复的数据
     */
    fun findDuplicateData(lecture: MrdLecture): MrdLecture? {
        // Entries are compared by id only, and the list's own instance is returned rather than the
        // argument.
        mrdPlayDataList.forEach { item ->
            if (lecture.id == item.id) {
                return item
            }
        }
        return null
    }

    /**
     * 去掉重复的数据
     */
    fun removeDuplicateData(list: List<MrdLecture>): List<MrdLecture>? {
        // For example, with incoming ids [3,5] and a play list [1,3], id 3 is removed, the list
        // becomes [1], and [3] is returned. An empty play list gives null, while no overlap gives
        // an empty list.
        if (mrdPlayDataList.isNotEmpty()) {
            val removeList: MutableList<MrdLecture> = mutableListOf()
            for (item in list) {
                val itemId = item.id
                for (playItem in mrdPlayDataList) {
                    val playItemId = playItem.id
                    if (itemId == playItemId) {
                        removeList.add(playItem)
                        break
                    }
                }
            }
            mrdPlayDataList.removeAll(removeList)
            return removeList
        }
        return null
    }

    fun getLocalDataType() = PreferencesUtils.getInt("mrd_local_data_type_v4", myCusBookType)


    fun saveMrdData() {
        viewModelScope.launch(Dispatchers.IO) {
            val itemList = mrdPlayDataList
            // The list itself is passed to the store, not a snapshot.
            MrdDataStoreUtils.saveMrdPlayList(itemList)
        }
    }

    fun setLocalLikeStatus(mrdLikeStatus: MrdLikeStatusEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            val mrdLecture = mrdLikeStatus.lecture
            val selectIdList = mrdLikeStatus.selectList

            // A single lecture takes precedence, and selectList is used only when lecture is null.
            // The whole list is saved afterwards even if no id matched.
            if (mrdLecture != null) {
                mrdPlayDataList.firstOrNull { item -> item.id == mrdLecture.id }?.liked = mrdLikeStatus.isLike
            } else {
                selectIdList?.forEach { long ->
                    mrdPlayDataList.forEach { item ->
                        if (item.id == long) {
                            item.liked = mrdLikeStatus.isLike
                        }
                    }
                }
            }
            MrdDataStoreUtils.saveMrdPlayList(mrdPlayDataList)
        }
    }

    /**
     * 主动通知跳转到指定下标
     */
    fun notifyNextIndex(index: Int) {
        kotlin.runCatching {
            // An out-of-range index returns quietly. runCatching swallows any exception thrown by
            // the helper or by EventBus.
            if (index < 0 || index >= mrdPlayDataList.size) return
            val mrdTarget: MrdLecture = mrdPlayDataList[index]
            //保存播放目标对象至控制中心
            MrdMediaPlayHelper.getInstance().curLecture = mrdTarget
            //本地通知，更新UI
            EventBus.getDefault().post(mrdTarget)
            //通知当前播放id
            EventBus.getDefault().post(MrdLectureSelectEvent(mrdTarget.id))
        }
    }


    fun getMyLikeAndBookID(dataType: Int) {
        CampServer.getPlayMyLikeAndBook(dataType, object : HttpCallback.SimpleHttpCallback<BookListPage>() {
            override fun onResponse(response: BookListPage?) {
                super.onResponse(response)
                if (response != null) {
                    // The first item whose type equals dataType is used. With a null response or
                    // no match, curSystemId and the LiveData keep their old values.
                    val cusBookItem = response.items?.firstOrNull {
                        it.type == dataType
                    }
                    cusBookItem?.let {
                        curSystemId = it.id
                        curSystemIdLiveData.value = curSystemId
                    }
                }
            }
        })
    }


}
