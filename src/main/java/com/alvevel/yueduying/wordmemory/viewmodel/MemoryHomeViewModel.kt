/*
 * Builds on the inherited word-library loader with requests for a library's stage list, its
 * evaluation levels, replay timing, a validation state and box-reward uploads. Each response goes
 * into its own LiveData, except the upload, which reports through a caller callback. Evaluation
 * responses are reshaped before they are published, so that every rewarded level appears twice.
 * The validation result is also kept in a plain field for synchronous reads. A separate helper
 * uses the screen size to work out how many entries a horizontal row needs.
 */
package com.alvevel.yueduying.wordmemory.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel

import app.rewardmodel.EvaluationListResponse
import app.rewardmodel.LevelItem
import app.rewardmodel.MemoryReplayTimeResponse
import app.rewardmodel.GarnoFenValidate
import app.rewardmodel.WordLevelListResponse
import app.wordrequest.WordApi

import cn.cydevex.util.DeviceUtils

import callback.VoidCallback

class MemoryHomeViewModel: BaseGarnoFenViewModel() {
    val wordStageListLiveData = MutableLiveData<WordLevelListResponse>()
    val wordEvaluationListResponseLiveData = MutableLiveData<EvaluationListResponse>()
    val memoryReplayTimeLiveData = MutableLiveData<MemoryReplayTimeResponse>()
    val garnoFenValidateLiveData = MutableLiveData<GarnoFenValidate>()
    /**
     * Holds the latest validation response so code can read it without observing; it stays null
     * until the first response arrives.
     */
    var garnoFenValidate: GarnoFenValidate? = null
    fun getWordStageList(libId: Long) {
        WordApi.getWordStageList(libId, object : HttpCallback.SimpleHttpCallback<WordLevelListResponse>() {
            override fun onResponse(model: WordLevelListResponse?) {
                super.onResponse(model)
                wordStageListLiveData.value = model
            }
        })
    }
    fun getWordEvaluationList(libId: Long, level: String) {
        WordApi.getWordEvaluationList(libId, level, object : HttpCallback.SimpleHttpCallback<EvaluationListResponse>() {
            override fun onResponse(model: EvaluationListResponse?) {
                super.onResponse(model)
                // Observers only ever see the reshaped list; a null model is posted as null.
                wordEvaluationListResponseLiveData.value = splitLevelAndGiftData(model)
            }
        })
    }
    fun getMemoryRePlayTime(replayCount: Int) {
        WordApi.getMemoryRePlayTime(replayCount, object : HttpCallback.SimpleHttpCallback<MemoryReplayTimeResponse>() {
            override fun onResponse(model: MemoryReplayTimeResponse?) {
                super.onResponse(model)
                memoryReplayTimeLiveData.value = model
            }
        })
    }

    fun getMemoryValidate() {
        WordApi.getMemoryValidate(object : HttpCallback.SimpleHttpCallback<GarnoFenValidate>() {
            override fun onResponse(model: GarnoFenValidate?) {
                super.onResponse(model)
                // The field is set before the LiveData, so an observer that reads the field gets
                // the same value it was notified with.
                garnoFenValidate = model
                garnoFenValidateLiveData.value = model
            }
        })
    }

    fun uploadOpenBoxRights(type: Int,business_id : Long,boxId : Int,boxType : Int, callback: VoidCallback) {
        WordApi.uploadOpenBoxRights(type,business_id,boxId,boxType, object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
            override fun onResponse(model: EmptyModel?) {
                super.onResponse(model)
                // The callback is invoked only from onResponse, with no argument, after the base
                // handler has run.
                callback.invoke()
            }
        })
    }

    /**
     * 关卡列表和礼盒分离，礼盒表现为一个特殊的关卡
     */
    private fun splitLevelAndGiftData(model: EvaluationListResponse?): EvaluationListResponse? {
        if (model == null) {
            return null
        }
        // A missing levelList returns the model unchanged; otherwise the new list replaces the old
        // one on the same object, which is then returned.
        val originLevelList = model.levelList ?: return model
        val newLevelList = mutableListOf<LevelItem>()
        originLevelList.forEach {
            val originAwardInfo = it.awardInfo
            // Example: [A with awardType 2, B with no award] becomes [A with awardType 0, A with
            // awardType 2, B]; the zeroed copy always comes first.
            if (originAwardInfo != null && originAwardInfo.awardType > 0) {
                // 包含礼盒
                val itemBoxLevel = it.copy(awardInfo = originAwardInfo.copy(awardType = 0))
                val itemNormalLevel = it.copy(awardInfo = originAwardInfo.copy())
                newLevelList.add(itemBoxLevel)
                newLevelList.add(itemNormalLevel)
            } else {
                newLevelList.add(it)
            }
        }
        model.levelList = newLevelList
        return model
    }

    fun getMaxScreenItem(isSmallItem: Boolean,context: Context) : Int {
        // Example: on a 1080x2400 screen with isSmallItem, 2400*0.28059897 truncates to 673, and
        // 1080/673 is 1 by integer division, so the method returns 2.
        val ratio = if (isSmallItem) 0.28059897f else 0.37333333f
        val totalHeight = DeviceUtils.getExactScreenHeight(context)
        val targetEntranceHeight = (totalHeight * ratio).toInt()
        val totalWidth = DeviceUtils.getExactScreenWidth(context)
        return 1 + totalWidth/targetEntranceHeight
    }

}
