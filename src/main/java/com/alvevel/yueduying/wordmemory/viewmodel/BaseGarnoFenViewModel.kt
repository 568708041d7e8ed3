/*
 * Loads a word library list for a given library id and publishes the response on LiveData, first
 * marking it with whether the request came from a library switch; subclasses inherit this loader.
 */
package com.alvevel.yueduying.wordmemory.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alvevel.base.service.HttpCallback

import app.rewardmodel.WordLibListResponse
import app.wordrequest.WordApi

open class BaseGarnoFenViewModel : ViewModel() {

    val wordLibListResponseLiveData = MutableLiveData<WordLibListResponse>()

    /**
     * The default comes before a required parameter, so a caller can skip isSwitchWordLib only by
     * passing wordLibId by name.
     */
    fun getWordLibList(isSwitchWordLib: Boolean = false, wordLibId: Int) {
        WordApi.getWordLibList(wordLibId, object : HttpCallback.SimpleHttpCallback<WordLibListResponse>() {
            override fun onResponse(model: WordLibListResponse?) {
                super.onResponse(model)
                model?.isSwitchWordLib = isSwitchWordLib
                wordLibListResponseLiveData.value = model
            }
        })
    }
}
