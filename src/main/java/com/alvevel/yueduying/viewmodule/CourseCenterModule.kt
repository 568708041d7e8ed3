/*
 * Fetches a MainBookList through CampServer and publishes it on mainBookLiveData, so observers
 * receive the list once getMainPageBookList's callback returns.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.MainBookList

class CourseCenterModule: ViewModel() {

    val mainBookLiveData: MutableLiveData<MainBookList> = MutableLiveData()

    fun getMainPageBookList() {
        CampServer.getMainPageBookList(object: HttpCallback.SimpleHttpCallback<MainBookList>() {
            override fun onResponse(result: MainBookList?) {
                // A null result is dropped, so observers keep whatever list was last posted.
                result?.let {
                    // postValue lets this update come from any thread.
                    mainBookLiveData.postValue(it)
                }
            }
        })
    }

}
