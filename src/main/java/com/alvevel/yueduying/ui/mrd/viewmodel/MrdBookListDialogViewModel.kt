/*
 * Backs a book-list dialog by creating and renaming the user's book lists, paging through them,
 * adding lectures to a chosen list and marking a lecture liked. Server calls go through CampServer
 * with callbacks, and results reach the caller through passed-in lambdas or a toast rather than
 * LiveData. Only getUserBookList reads or writes offset and hasMore, so they carry over from one
 * page request to the next.
 */
package com.alvevel.yueduying.ui.mrd.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.yueduying.ui.mrd.bean.BookListItem
import com.alvevel.yueduying.ui.mrd.bean.BookListResponse
import com.alvevel.yueduying.ui.mrd.bean.UserBookList
import com.alvevel.base.service.model.AddBookResponse
import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.R
import com.alvevel.yueduying.event.MrdLikeStatus
import com.alvevel.yueduying.ui.mrd.MrdMediaPlayHelper
import org.greenrobot.eventbus.EventBus
import com.obvalia.utils.toast.ToastUtil
import kotlinx.coroutines.launch

class MrdBookListDialogViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Whether the last page reply reported more lists; it becomes false when the reply is null.
     */
    var hasMore: Boolean = false
    var offset: Int = 0
    var courseId: Int = -1

    fun createBookList(bookListName: String, callBack: ((BookListItem?) -> Unit)?) {
        // The coroutine only wraps the callback-based call. The callback receives the created
        // list, or null if the reply has none.
        viewModelScope.launch {
            CampServer.createUserBookList(bookListName, null, object : HttpCallback.SimpleHttpCallback<BookListResponse>() {
                override fun onFailure(integer: Int?, s: String?, e: Throwable?) {

                    // Shown for any failure, whatever its cause; callBack is not invoked on
                    // failure.
                    ToastUtil.showLENGTH_SHORT("创建失败,该名称已存在")
                }

                override fun onResponse(response: BookListResponse?) {
                    callBack?.invoke(response?.booklist)
                }
            })
        }
    }

    fun updateBookList(bookListId: Long?, bookListName: String, callBack: ((BookListItem?) -> Unit)?) {
        // A null id skips both the request and the callback.
        bookListId?.let {
            viewModelScope.launch {
                CampServer.updateBookList(it, bookListName, object : HttpCallback.SimpleHttpCallback<BookListResponse>() {

                    override fun onFailure(integer: Int?, s: String?, e: Throwable?) {

                        ToastUtil.showLENGTH_SHORT("修改失败")
                    }

                    override fun onResponse(response: BookListResponse?) {
                        callBack?.invoke(response?.booklist)
                    }
                })
            }
        }
    }

    /**
     * Loads the next page of the user's book lists from offset; hasMore and offset follow the reply.
     */
    fun getUserBookList(callBack: (UserBookList?) -> Unit) {
        CampServer.getUserBookList(offset, object : HttpCallback.SimpleHttpCallback<UserBookList>() {
            override fun onResponse(result: UserBookList?) {
                hasMore = result?.more ?: false
                // A null reply keeps the current offset, so the next call asks for the same page
                // again.
                offset = result?.offset ?: offset
                callBack.invoke(result)
            }
        })
    }

    fun clickLike(lecture: MainBookList.Lecture) {
        MrdMediaPlayHelper.getInstance().clickLike(lecture) {
            // Built and posted inside the block passed to the helper, so the event goes out only
            // if the helper invokes that block, and like is always true.
            val event = MrdLikeStatus()
            event.lecture = lecture
            event.like = true
            EventBus.getDefault().post(event)
        }
    }

    fun addToBookList(bookListItem: BookListItem?, lectureIds: List<Long>) {
        // With no list chosen there is no request and no toast.
        val item = bookListItem ?: return
        CampServer.addBookToBookList(item.id.toLong(), lectureIds, object : HttpCallback.SimpleHttpCallback<AddBookResponse>() {
            override fun onResponse(result: AddBookResponse?) {
                ToastUtil.showLENGTH_SHORT(R.string.mrd_add_succcess)
            }
        })
    }
}
