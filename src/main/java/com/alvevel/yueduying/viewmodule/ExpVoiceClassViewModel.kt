/*
 * Toggles the global Constants.useInteraction optimistically: the value flips at once, is sent to
 * the server, and is flipped back on failure. Either way a null is posted as a change signal.
 * canSet blocks new toggles while a request is in flight.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.utils.Constants

class ExpVoiceClassViewModel : ViewModel() {

    val interactionLiveData = MutableLiveData<Any>()
    /**
     * False while a request is pending, so toggles made during that time are ignored rather than
     * queued.
     */
    private var canSet = true

    fun setUserInteraction() {
        if (canSet) {
            canSet = false
            // Example: true becomes false and false is sent, and a failure then restores true.
            Constants.useInteraction = !Constants.useInteraction
            CampServer.setUserSetting(Constants.useInteraction, object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
                override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                    // 请求失败时恢复原设置
                    Constants.useInteraction = !Constants.useInteraction
                    // A null value is only a signal to re-read Constants. Observers must
                    // not use the payload.
                    interactionLiveData.postValue(null)
                    canSet = true
                }
                // On success the flipped value stays, and toggling is enabled again.
                override fun onResponse(response: EmptyModel?) {
                    interactionLiveData.postValue(null)
                    canSet = true
                }
            })
        }
    }

    companion object {
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                ExpVoiceClassViewModel()
            }
        }
    }
}
