/*
 * Fetches share info through getShareInfo and publishes the result as LiveData. The listener holds
 * the LiveData and is cancelled in onCleared, so responses that arrive later are dropped.
 */
package com.alvevel.business.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import org.json.JSONObject

class ClassShareViewModel : ViewModel() {
    private val shareData = MutableLiveData<ClassShareInfo>()
    private val listener = ShareListenerImpl(shareData)


    fun getShareData(): LiveData<ClassShareInfo> = shareData

    fun getShareStringInfo(param: JSONObject) {
        getShareInfo(listener, param)
    }

    override fun onCleared() {
        super.onCleared()
        listener.cancel()
    }
}
