/*
 * Creates and renames user book lists on the server for a dialog. Each method passes the returned
 * BookListItem to an optional callback, or shows a toast when the request fails. Each request is
 * started inside viewModelScope.
 */
package com.alvevel.yueduying.mrd.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.alvevel.base.service.HttpCallback
import com.alvevel.yueduying.mrd.internet.Internet
import com.obvalia.utils.toast.ToastUtil

import kotlinx.coroutines.launch

import com.alvevel.base.service.model.BookListResponse
import com.alvevel.base.service.model.BookListItem

class MrdBookListDialogViewModel(application: Application) : AndroidViewModel(application) {

    var hasMore: Boolean = false
    var offset: Int = 0
    var courseId: Int = -1

    /**
     * On failure only the toast is shown and callBack is not invoked; on success callBack can
     * still receive null if the response or its booklist is null.
     */
    fun createBookList(bookListName: String, callBack: ((BookListItem?) -> Unit)?) {
        viewModelScope.launch {
            Internet.createUserBookList(
                bookListName,
                null,
                object : HttpCallback.SimpleHttpCallback<BookListResponse>() {
                    override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                        ToastUtil.showLENGTH_SHORT("创建失败,该名称已存在")
                    }

                    override fun onResponse(response: BookListResponse?) {
                        callBack?.invoke(response?.booklist)
                    }
                })
        }
    }

    fun updateBookList(
        bookListId: Long?,
        bookListName: String,
        callBack: ((BookListItem?) -> Unit)?,
    ) {
        // A null bookListId skips the request entirely, with no toast and no callback.
        bookListId?.let {
            viewModelScope.launch {
                Internet.updateBookList(
                    it, bookListName,
                    object : HttpCallback.SimpleHttpCallback<BookListResponse>() {
                        // As in createBookList, a failure shows a toast without calling callBack.
                        override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                            ToastUtil.showLENGTH_SHORT("修改失败")
                        }

                        override fun onResponse(response: BookListResponse?) {
                            callBack?.invoke(response?.booklist)
                        }
                    })
            }
        }
    }

}
