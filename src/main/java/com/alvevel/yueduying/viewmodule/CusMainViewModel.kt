/*
 * Fetches the main page book list from CampServer and publishes it through
 * studyingLectureLiveData, with a companion factory that builds instances without arguments.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.MainBookList

class CusMainViewModel : ViewModel() {
    companion object {
        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    CusMainViewModel()
                }
            }
        }

    }
    val studyingLectureLiveData = MutableLiveData<MainBookList>()
    fun getStudyingLecture() {
        CampServer.getMainPageBookList(object : HttpCallback.SimpleHttpCallback<MainBookList>(){
            override fun onResponse(ent: MainBookList?) {
                // A null response leaves the LiveData unchanged; a result is set with value rather
                // than posted.
                ent?.let {
                    studyingLectureLiveData.value = it
                }
            }
        })
    }
}
