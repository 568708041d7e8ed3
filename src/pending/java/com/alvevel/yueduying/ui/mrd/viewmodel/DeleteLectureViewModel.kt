/*
 * Sends delete requests through CampServer: removing lectures from a book list, cancelling a
 * lecture like, and deleting whole book lists. Each method launches in viewModelScope and passes
 * an HttpCallback that reports true to the optional callBack on onResponse or false on onFailure.
 * Short toasts tell the user the outcome.
 */
package com.alvevel.yueduying.ui.mrd.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.DefaultModel
import com.alvevel.yueduying.ui.mrd.bean.BookListItem
import com.obvalia.utils.toast.ToastUtil
import kotlinx.coroutines.launch

class DeleteLectureViewModel(application: Application) : AndroidViewModel(application) {


    /**
     * bookListId may be null and is passed on unchanged; if callBack is null, the toasts still
     * show.
     */
    fun deleteBookListItem(
        bookListId: Int?,
        lectureIDArray: MutableList<Int>,
        callBack: ((Boolean) -> Unit)?
    ) {
        viewModelScope.launch {
            CampServer.deleteBookFromBookList(
                bookListId,
                lectureIDArray,
                object : HttpCallback.SimpleHttpCallback<DefaultModel>() {
                    override fun onResponse(result: DefaultModel?) {
                        callBack?.invoke(true)
                        ToastUtil.showLENGTH_SHORT("删除成功")
                    }

                    override fun onFailure(errorCode: Int?, errorMsg: String?, t: Throwable?) {
                        ToastUtil.showLENGTH_SHORT("删除失败")
                        callBack?.invoke(false)
                    }
                }
            )
        }
    }


    fun cancelLike(lectureID: Int, callBack: ((Boolean) -> Unit)?) {
        viewModelScope.launch {
            CampServer.cancleLikeLecture(
                lectureID,
                object : HttpCallback.SimpleHttpCallback<DefaultModel>() {
                    override fun onResponse(result: DefaultModel?) {
                        callBack?.invoke(true)
                        // The delete success text is reused, so cancelling a like shows a delete
                        // message.
                        ToastUtil.showLENGTH_SHORT("删除成功")
                    }

                    override fun onFailure(errorCode: Int?, errorMsg: String?, t: Throwable?) {
                        ToastUtil.showLENGTH_SHORT("删除失败")
                        callBack?.invoke(false)
                    }

                }
            )
        }
    }

    fun deleteBookListArray(bookListArray: MutableList<BookListItem>?, callBack: ((Boolean) -> Unit)?) {

        // A null bookListArray does nothing: there is no request and no toast, and callBack is
        // never called.
        bookListArray?.let {
            viewModelScope.launch {

                val idArray:MutableList<Int> = mutableListOf()

                // Only the ids go to the server; items with ids 3 and 7 give [3, 7]. An empty list
                // still sends a request with no ids.
                bookListArray.forEach {
                    idArray.add(it.id)
                }

                CampServer.deleteBookList(idArray,object : HttpCallback.SimpleHttpCallback<DefaultModel>(){
                    override fun onResponse(result: DefaultModel?) {
                        callBack?.invoke(true)
                    }

                    override fun onFailure(errorCode: Int?, errorMsg: String?, t: Throwable?) {
                        callBack?.invoke(false)
                        // Unlike the other methods, success shows no toast; failure asks the user
                        // to empty the book list first.
                        ToastUtil.showLENGTH_SHORT("删除失败,请先清空书单")
                    }

                })
            }
        }
    }

}
