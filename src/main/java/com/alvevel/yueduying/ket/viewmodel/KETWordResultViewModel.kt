/*
 * Applies the review rule when a word card button is pressed and keeps the shared deck in
 * KetWordCardCache.ketWordCardArrayList. handleButtonRule records the status of a card's first
 * press. setCurButtonClickRule then takes the card out of the deck. If its step names a follow-up
 * for the pressed status, it swaps in that step and re-adds the card at the end. Otherwise it
 * reports the recorded first status. storeLocalList saves the deck as JSON in preferences.
 */
package com.alvevel.yueduying.ket.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.utils.Constants as KetWordCardCache
import com.alvevel.base.service.model.KETCardWord
import com.google.gson.Gson
import app.ixletia.KetCombineApi

class KETWordResultViewModel : ViewModel() {

    // Report data
    private val reportWordMap: HashMap<KETCardWord.MemoryTarget, Int> = HashMap()

    /**
     * PASS maps to 2, NOT_SURE to 1, and every other status to 0.
     */
    private fun getFirstClickStatus(memoryTarget : KETCardWord.MemoryTarget) : Int {
        return when (memoryTarget.buttonStatus) {
            KETCardWord.ButtonStatus.PASS -> 2
            KETCardWord.ButtonStatus.NOT_SURE -> 1
            else -> 0
        }
    }

    // 从本地卡组中移除同 id 的卡片
    private fun removeWordFromList(memoryTarget : KETCardWord.MemoryTarget) {
        // Removes only the first card with a matching id. The break leaves the loop right after
        // the removal, so iteration never continues over the changed list.
        for (memoryTargetItem in KetWordCardCache.ketWordCardArrayList) {
            if (memoryTargetItem.id == memoryTarget.id) {
                KetWordCardCache.ketWordCardArrayList.remove(memoryTargetItem)
                break
            }
        }
    }

    private fun reportWordFirstStatus(memoryTarget: KETCardWord.MemoryTarget) {
        // A card with no recorded status sends nothing.
        val isRemember = reportWordMap[memoryTarget]

        if (isRemember != null) {
            KetCombineApi.reportKETWordResult(memoryTarget.id, isRemember, object : HttpCallback.SimpleHttpCallback<EmptyModel?>() {})
        }
    }

    private fun setCurButtonClickRule(memoryTarget : KETCardWord.MemoryTarget) {
        removeWordFromList(memoryTarget)

        // pos, mid and neg name the step after a PASS, NOT_SURE or other press. A null name leaves
        // the card out of the deck and reports its first status.
        val nextStep = memoryTarget.innerKetNextStep
        when (memoryTarget.buttonStatus) {
            KETCardWord.ButtonStatus.PASS -> {
                if (nextStep?.pos == null) {
                    reportWordFirstStatus(memoryTarget)
                    return
                }
                setNextButtonStatus(nextStep.pos!!, memoryTarget)
                // Appending puts the card behind the cards still waiting in the deck.
                KetWordCardCache.ketWordCardArrayList.add(memoryTarget)
            }
            KETCardWord.ButtonStatus.NOT_SURE -> {
                if (nextStep?.mid == null) {
                    reportWordFirstStatus(memoryTarget)
                    return
                }
                setNextButtonStatus(nextStep.mid!!, memoryTarget)
                KetWordCardCache.ketWordCardArrayList.add(memoryTarget)
            }
            else -> {
                if (nextStep?.neg == null) {
                    reportWordFirstStatus(memoryTarget)
                    return
                }
                setNextButtonStatus(nextStep.neg!!, memoryTarget)
                KetWordCardCache.ketWordCardArrayList.add(memoryTarget)
            }
        }
    }

    private fun setNextButtonStatus(nextStep: String, memoryTarget : KETCardWord.MemoryTarget) {
        // If no step matches the name, the card keeps its current step but is still re-added.
        for (innerKetNextStep in KETWordReinforceViewModel.getNextStepArray()) {
            if (innerKetNextStep.name == nextStep) {
                memoryTarget.innerKetNextStep = innerKetNextStep
                break
            }
        }
    }

    /**
     * Both branches apply the rule; they differ only in whether the first status is stored.
     * Example: a first PASS stores 2, and a later NOT_SURE press follows the mid rule but still
     * reports 2.
     */
    fun handleButtonRule(memoryTarget: KETCardWord.MemoryTarget?) {
        if (memoryTarget == null) {
            return
        }
        // 当点击"记住"、"记住一半"的时候属于初见。此时保存用户选择
        if (reportWordMap.containsKey(memoryTarget)) {
            // 之不需要自己点击记住或者记清楚的时候，则从复习生词中删除
            setCurButtonClickRule(memoryTarget)
        } else {
            reportWordMap[memoryTarget] = getFirstClickStatus(memoryTarget)
            setCurButtonClickRule(memoryTarget)
        }
    }

    // 存储本地复习的生词数据
    fun storeLocalList(isPet:Boolean){
        // Saves the whole shared deck, not only the cards handled here, under a key that ends in
        // "PET" for PET.
        val nodeListJson = Gson().toJson(KetWordCardCache.ketWordCardArrayList)
        PreferencesUtils.putString("local_ket_word_card_data"+if (isPet) "PET" else "", nodeListJson)
    }
    fun storeLocalList(authorId:Long){
        val nodeListJson = Gson().toJson(KetWordCardCache.ketWordCardArrayList)
        // Keys the deck by author, e.g. author 42 writes to "local_ket_word_card_data42".
        PreferencesUtils.putString("local_ket_word_card_data"+authorId, nodeListJson)
    }

    companion object {
        fun factory(): ViewModelProvider.Factory {
            val builder = InitializerViewModelFactoryBuilder()
            builder.addInitializer(KETWordResultViewModel::class) { KETWordResultViewModel() }
            return builder.build()
        }
    }
}
