/*
 * Manages the user's book lists on the main list screen: their local ordering, deletion of whole
 * lists or of lectures within one, and upload of sort positions. updateLocalData merges the
 * server's lists with an id order saved in preferences under "mrd_book_list_v4". It publishes the
 * result through the inherited bookListInitLiveData and writes the merged order back, so the
 * stored order follows the shown list. Deletions report success or failure through an optional
 * Boolean callback.
 */
package com.alvevel.yueduying.ui.mrd.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.AddBookResponse
import com.alvevel.yueduying.ui.mrd.bean.BookListItem
import com.alvevel.base.utils.PreferencesUtils
import com.obvalia.utils.toast.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MrdBookListViewModel(application: Application) : BaseMrdViewModel(application) {

    override fun afterGetCourseList(courseId: Long) {
        // After the course list arrives, this continues with getMrdCourseSeries for the same id.
        getMrdCourseSeries(courseId)
    }

    override fun updateLocalData(bookDataList: List<BookListItem>) {
        viewModelScope.launch(Dispatchers.IO) {
            //取本地书单列表，若之前有过本地排序列表，按本地排序后排序
            val localDateList = PreferencesUtils.getLongList("mrd_book_list_v4")
            val sortedDataList = reorderListByKeys(localDateList, bookDataList)
            // Uses postValue, not setValue, because this block runs on the IO dispatcher.
            bookListInitLiveData.postValue(sortedDataList)
            // 本地排序后保存到本地
            val sortedDateList = sortedDataList.map { it.id }
            // Storing the merged order drops ids of lists that no longer exist and adds new ones,
            // so the next merge starts from the current set.
            saveBookListToLocal(sortedDateList)
        }
    }

    fun deleteBookListArray(
        list: List<BookListItem>?,
        callBack: ((Boolean) -> Unit)?
    ) {
        list?.let {
            viewModelScope.launch {
                // All selected ids go in one request. A null list sends nothing and never calls
                // back.
                val array = list.map { it.id }
                CampServer.deleteBookList(array, object :
                    HttpCallback.SimpleHttpCallback<AddBookResponse>() {
                    override fun onFailure(integer: Int?, s: String?, e: Throwable?) {
                        callBack?.invoke(false)
                        ToastUtil.showLENGTH_SHORT("删除失败")
                    }

                    override fun onResponse(response: AddBookResponse?) {
                        callBack?.invoke(true)
                    }
                })
            }
        }
    }

    fun deleteBookListItem(bookListItem: BookListItem?, list: List<Long>?, callBack: ((Boolean) -> Unit)?) {
        bookListItem?.let {
            CampServer.deleteBookFromBookList(
                it.id,
                list, object : HttpCallback.SimpleHttpCallback<AddBookResponse>() {
                    override fun onFailure(integer: Int?, s: String?, e: Throwable?) {
                        ToastUtil.showLENGTH_SHORT("删除失败")
                        callBack?.invoke(false)
                    }

                    override fun onResponse(response: AddBookResponse?) {
                        callBack?.invoke(true)
                        // Runs only after a successful delete, with false, for the removed lecture
                        // ids.
                        checkHandleLectureLikeStatus(false, list, bookListItem)
                        ToastUtil.showLENGTH_SHORT("删除成功")
                    }
                })
        }
    }

    /**
     * Puts new lists first, then known lists in their saved order, and drops saved ids that are
     * missing from values. For example, key [3, 1] with values having ids 1, 2, 3 and 4 gives
     * notInKeys [2, 4] followed by [3, 1], so the result is [2, 4, 3, 1].
     */
    private fun reorderListByKeys(key: List<Long>, values: List<BookListItem>): List<BookListItem> {
        val keyToValueMap = values.associateBy { it.id }
        val notInKeys = values.filter { it.id !in key }
        val orderedValuesInKeys = key.mapNotNull { keyToValueMap[it] }
        return notInKeys + orderedValuesInKeys
    }

    /**
     * 异步保存数据到本地
     * @param data 要保存的数据
     */
    fun saveBookListToLocal(data: List<Long>?): Job = viewModelScope.launch(Dispatchers.IO) {
        data?.let {
            PreferencesUtils.putLongList("mrd_book_list_v4", data)
        }
    }

    fun uploadBookSortData(courseId: Long, bookListId: Long, position: Long) {
        // There is no callback, so the result of the sort upload is not observed here.
        CampServer.uploadSortBookList(courseId, bookListId, position)
    }
}
