/*
 * Keeps the order of the Mrd book lists across sessions and deletes lists or lectures on the
 * server. When updateLocalData gets the server list, it reads the saved id order from preferences
 * on an IO coroutine and reorders the list with reorderListByKeys. It then posts the result to
 * bookListInitLiveData and writes the new id order back under the same key. Each delete reports
 * its outcome through the optional Boolean callback, and a failure also shows a toast.
 */
package com.alvevel.yueduying.mrd.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.alvevel.base.service.model.BookListItem
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.yueduying.mrd.internet.Internet
import com.obvalia.utils.toast.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MrdBookListViewModel(application: Application) : BaseMrdViewModel(application) {

    /**
     * 重排书单列表：本地未记录的排在前面，本地已记录的按本地顺序排在后面
     */
    private fun reorderListByKeys(
        localBookList: List<Long>,
        serverBookList: List<BookListItem>
    ): List<BookListItem> {

        // 建立 id 到对象的映射
        val idMap: MutableMap<Long, BookListItem> =
            mutableMapOf<Long, BookListItem>().apply {
                // If the server list repeats an id, the later item overwrites the earlier one in
                // the map.
                serverBookList.forEach { put(it.id, it) }
            }

        // 分为本地未记录和本地已记录
        val unfinished: List<BookListItem> =
            serverBookList.filter { course -> course.id !in localBookList }
        // Local ids the server no longer returns give null here and are dropped. For example,
        // local [3, 1] and server [1, 2, 3] give unfinished [2] and finished [3, 1], so the result
        // is [2, 3, 1].
        val finished: List<BookListItem> =
            localBookList.mapNotNull { id -> idMap[id] }

        return unfinished + finished
    }

    override fun afterGetCourseList(bookListId: Long) {
        // The id the base class passes in is used as the book list id when loading the series.
        getMrdCourseSeries(bookListId)
    }


    /**
     * A null array sends no request and never invokes the callback, so a caller waiting on it gets
     * no answer.
     */
    fun deleteBookListArray(bookListArray: List<BookListItem>?, callBack: ((Boolean) -> Unit)?) {
        bookListArray?.let { viewModelScope.launch {
            bookListArray.map(BookListItem::id).let {
                CampServer.deleteBookList(it, object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
                    override fun onFailure(
                        code: Int?,
                        msg: String?,
                        obj: Throwable?
                    ) {
                        // The callback gets false before the toast shows, so callers learn of the
                        // failure first.
                        callBack?.invoke(false)
                        ToastUtil.showLENGTH_SHORT("删除失败")
                    }

                    override fun onResponse(result: EmptyModel?) {
                        callBack?.invoke(true)

                    }
                })
            }


        }
        }
    }


    fun deleteBookListItem(bookListItem: BookListItem?, lectureIDArray: List<Long>?, callBack: ((Boolean) -> Unit)?) {
        bookListItem?.let {
            // A null item sends no request and never invokes the callback. The lecture id list is
            // passed through as given, even when it is null.
            Internet.deleteBookFromBookList(it.id, lectureIDArray, object : HttpCallback.SimpleHttpCallback<EmptyModel>(){
                override fun onFailure(
                    code: Int?,
                    msg: String?,
                    obj: Throwable?
                ) {
                    ToastUtil.showLENGTH_SHORT("删除失败")
                    callBack?.invoke(false)

                }

                override fun onResponse(result: EmptyModel?) {
                    callBack?.invoke(true)

                    // This runs only after a successful delete, passing false with the deleted
                    // lecture ids and the owning book list.
                    checkHandleLectureLikeStatus(false, lectureIDArray, bookListItem)
                    ToastUtil.showLENGTH_SHORT("删除成功")
                }
            })
        }
    }

    /**
     * The Job is returned so a caller can wait for the write. Null tasks launch a coroutine that
     * leaves the stored order unchanged.
     */
    fun saveBookListToLocal(tasks: List<Long>?) : Job{
        val job = viewModelScope.launch(Dispatchers.IO) {
            tasks?.let {
                PreferencesUtils.putLongList("mrd_book_list_v4", it)
            }
        }
        return job
    }

    /**
     * 上传用户本次的排序
     */
    fun uploadBookSortData(bookListId: Long, startIndex: Long, endIndex: Long) {
        // Nothing reports the outcome of this upload, and it is not retried.
        Internet.uploadSortBookList(bookListId, startIndex, endIndex)
    }

    /**
     * 按本地保存的书单顺序重排并保存
     */
    override fun updateLocalData(bookDataList: List<BookListItem>) {
        viewModelScope.launch(Dispatchers.IO) { // 协程排序
            val localBookList = PreferencesUtils.getLongList("mrd_book_list_v4")
            val modifiedBookList = reorderListByKeys(localBookList, bookDataList)
            // postValue is needed because this runs on an IO thread, where setValue would throw.
            bookListInitLiveData.postValue(modifiedBookList)
            val modifiedBookListId = modifiedBookList.map { it.id }
            // Saving the full reordered id list means new server items show at the top only once.
            // On the next load they are already stored, so they keep their place.
            saveBookListToLocal(modifiedBookListId)
        }
    }
}
