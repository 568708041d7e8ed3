/*
 * Fetches one word's detail by library id and word string and posts the response, which may be
 * null, to LiveData; each response replaces the previous value.
 */
package com.alvevel.yueduying.wordmemory.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alvevel.base.service.HttpCallback

import app.rewardmodel.WordDetailResponse
import app.wordrequest.WordApi

class GarnoFenDetailViewModel: ViewModel() {

    val wordDetailResponseLiveData = MutableLiveData<WordDetailResponse>()

    fun getWordLibSubCategory(libId: Long, worden: String) {
        WordApi.getWordDetail(libId, worden, object : HttpCallback.SimpleHttpCallback<WordDetailResponse>() {
            override fun onResponse(model: WordDetailResponse?) {
                super.onResponse(model)
                wordDetailResponseLiveData.value = model
            }
        })
    }
}
