/*
 * Loads three kinds of reading data from CampServer, namely bookshelf pages, user statistics and
 * share info, and hands each result to the screen through its own LiveData. getBookShelfData keeps
 * a paging offset between calls: it sends the stored offset and replaces it with the offset the
 * server returns. The first two requests post their results with postValue, while share info is
 * set with value. A failed share info request shows the server message as a toast.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.NetCallback
import com.alvevel.base.service.model.GetReadShareInfoResponse
import com.alvevel.base.service.model.GetUserStatisticsResponse
import com.alvevel.base.service.model.LectureItemsPage
import com.obvalia.utils.toast.ToastUtil

class BookShelfViewModel : ViewModel() {
    /**
     * Starts at 0, so the first bookshelf request asks for the beginning; each non-null response
     * overwrites it.
     */
    private var offset = 0
    private var shareInfo:GetReadShareInfoResponse.GetReadShareInfoEnt?=null
    val bookShelfDataLiveData = MutableLiveData<LectureItemsPage>()
    val userStatisticsLiveData = MutableLiveData<GetUserStatisticsResponse>()
    val shareInfoData = MutableLiveData<GetReadShareInfoResponse.GetReadShareInfoEnt>()
    var firstGet = true
    companion object {
        /**
         * Returns a factory whose initializer builds a new instance with no arguments, for use
         * with ViewModelProvider.
         */
        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    BookShelfViewModel()
                }
            }
        }

    }

    fun getBookShelfData() {
        CampServer.getBookShelfData(offset, object :
            HttpCallback.SimpleHttpCallback<LectureItemsPage>() {
            override fun onResponse(ent: LectureItemsPage?) {
                // A null page is ignored, so both the offset and the LiveData keep their previous
                // values.
                if (ent != null){
                    offset = ent.offset
                    bookShelfDataLiveData.postValue(ent)
                }
            }
        })
    }

    fun getUserStatistics() {
        CampServer.getUserStatistics(object : HttpCallback.SimpleHttpCallback<GetUserStatisticsResponse>() {
            override fun onResponse(ent: GetUserStatisticsResponse?) {
                if (ent!=null){
                    userStatisticsLiveData.postValue(ent)
                }
            }

        })
    }
    // Uses the cached share info when present, otherwise requests it
    fun getShareInfoData(){
        if (shareInfo!=null){
            shareInfoData.value = shareInfo
            return
        }
        CampServer.getReadSharedInfo(this@BookShelfViewModel,object : NetCallback<GetReadShareInfoResponse>() {
            override fun onResponse(result: GetReadShareInfoResponse?) {
                result?.ent?.let {
                    shareInfoData.value = it
                }
            }

            // On failure only a short toast is shown; shareInfoData is not updated.
            override fun onFailure(code: Int, message: String?) {
                ToastUtil.showLENGTH_SHORT(message)
            }
        })
    }
}
