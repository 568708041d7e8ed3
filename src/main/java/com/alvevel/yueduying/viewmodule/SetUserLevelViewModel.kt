/*
 * Sends the level the user picked to CampServer. The response body is ignored and nothing is
 * exposed for observers, so a caller gets no signal of success or failure.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.DefaultModel

class SetUserLevelViewModel: ViewModel() {

    companion object {
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                SetUserLevelViewModel()
            }
        }
    }


    /**
     * Passes level to the server unchanged, with no range check on this side.
     */
    fun setUserLevel(level:Int){
        CampServer.setUserLevel(level, object : HttpCallback.SimpleHttpCallback<DefaultModel>() {
            override fun onResponse(result: DefaultModel?) {

            }
        })
    }



}
