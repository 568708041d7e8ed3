/*
 * Base view model that fetches finished-winning data and the winning goal through Internet. It
 * publishes each result on its own LiveData for screens to observe. Subclasses inherit both
 * fetches and both LiveData fields, and each fetch writes only its own field.
 */
package com.alvevel.yueduying.winning.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alvevel.base.service.HttpCallback
import com.alvevel.yueduying.winning.internet.Internet
import com.alvevel.yueduying.winning.model.FinishWinningModel
import app.winning.SetNewWinningGoal

open class BaseWinningViewModel(application: Application) : AndroidViewModel(application) {
    val finishWinningModelLiveData = MutableLiveData<FinishWinningModel>()

    val winningModelLiveData = MutableLiveData<SetNewWinningGoal>()

    fun getFinishWinningData() {
        Internet.getFinishWinningData(object : HttpCallback.SimpleHttpCallback<FinishWinningModel>() {
            override fun onResponse(model: FinishWinningModel?) {
                // A null model is dropped, so observers keep their previous value instead of
                // receiving null.
                model?.let {
                    finishWinningModelLiveData.value = it
                }
            }
        })
    }

    fun getWinningGoalData() {
        Internet.getWinningGoalData(object : HttpCallback.SimpleHttpCallback<SetNewWinningGoal>() {
            override fun onResponse(goal: SetNewWinningGoal?) {
                goal?.let {
                    winningModelLiveData.value = it
                }
            }
        })
    }
}
