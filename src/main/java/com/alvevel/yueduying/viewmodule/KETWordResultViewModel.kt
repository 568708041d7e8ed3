/*
 * Runs a review session over the word cards held in the shared Constants.ketWordCardArrayList.
 * handleButtonRule saves the first status each card receives, then removes the card from the list.
 * If the card's current next step names a follow-up step for that status, the card moves to that
 * step and goes back on the end of the list. If no follow-up is named, the saved first status is
 * reported to the server. storeLocalList saves the list to preferences as Gson JSON.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ixletia.KetCombineApi
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.KETCardWord
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.service.model.KetNextStep
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.PreferencesUtils
import com.google.gson.Gson

class KETWordResultViewModel : ViewModel() {
    /**
     * Lookups rely on MemoryTarget's equals and hashCode, and an entry is written only once, on a
     * card's first click.
     */
    private val reportWordMap = HashMap<KETCardWord.MemoryTarget, Int>()

    /**
     * Turns a status into the reported code: PASS gives 2, NOT_SURE gives 1, and any other status
     * gives 0.
     */
    private fun getFirstClickStatus(target : KETCardWord.MemoryTarget) : Int {
        return when (target.buttonStatus) {
            KETCardWord.ButtonStatus.PASS -> 2
            KETCardWord.ButtonStatus.NOT_SURE -> 1
            else -> 0
        }
    }

    private fun removeWordFromList(target : KETCardWord.MemoryTarget) {
        for (innerWord in Constants.ketWordCardArrayList) {
            if (innerWord.id == target.id) {
                Constants.ketWordCardArrayList.remove(innerWord)
                // Returning right after the removal drops only the first card with a matching id,
                // and the loop never goes on over a list it has just changed.
                return
            }
        }
    }

    private fun reportWordFirstStatus(target: KETCardWord.MemoryTarget) {
        reportWordMap[target]?.let {
            // Sends the code stored on the first click, so a card marked NOT_SURE first and PASS
            // later is reported as 1.
            KetCombineApi.reportKETWordResult(target.id, it, object : HttpCallback.SimpleHttpCallback<EmptyModel>() {})
        }
    }

    private fun setCurButtonClickRule(target: KETCardWord.MemoryTarget) {

        /*从列表中移除*/
        removeWordFromList(target)

        when (target.buttonStatus) {
            KETCardWord.ButtonStatus.PASS -> {
                if (target.innerKetNextStep?.pos == null) {
                    reportWordFirstStatus(target)
                } else {
                    // Adding the card back at the end brings it round again after the other cards.
                    setNextButtonStatus(target.innerKetNextStep!!.pos!!, target)

                    Constants.ketWordCardArrayList.add(target)
                }
            }
            KETCardWord.ButtonStatus.NOT_SURE -> {

                if (target.innerKetNextStep?.mid == null) {
                    reportWordFirstStatus(target)
                } else {
                    setNextButtonStatus(target.innerKetNextStep!!.mid!!, target)

                    Constants.ketWordCardArrayList.add(target)
                }
            }
            else -> {

                if (target.innerKetNextStep?.neg == null) {
                    reportWordFirstStatus(target)
                } else {
                    setNextButtonStatus(target.innerKetNextStep!!.neg!!, target)

                    Constants.ketWordCardArrayList.add(target)
                }
            }
        }
    }

    private fun setNextButtonStatus(s : String, target: KETCardWord.MemoryTarget) {
        // When no step has a matching name, innerKetNextStep stays as it was.
        for (nextStep in KETWordReinforceViewModel.getNextStepArray()) {
            if (nextStep.name == s) {
                target.innerKetNextStep = nextStep
                return
            }
        }
    }

    fun handleButtonRule(target: KETCardWord.MemoryTarget?) {
        if (target != null) {

            /*记录第一次点击按钮情况*/
            if (!reportWordMap.containsKey(target)) {
                reportWordMap[target] = getFirstClickStatus(target)
            }

            setCurButtonClickRule(target)
        }
    }

    fun storeLocalList(isPET : Boolean) {

        val cardListJson: String = Gson().toJson(Constants.ketWordCardArrayList)
        // The PET suffix keeps the two card lists under separate keys.
        PreferencesUtils.putString("local_ket_word_card_data" + (if(isPET) "PET" else ""), cardListJson)
    }

    companion object {
        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    KETWordResultViewModel()
                }
            }
        }
    }
}
