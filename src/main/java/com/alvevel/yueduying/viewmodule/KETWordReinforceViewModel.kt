/*
 * Loads the word cards for a KET or PET study session and publishes them through LiveData. Cards
 * saved in preferences go into the shared list Constants.ketWordCardArrayList first. Words fetched
 * from the server are then added, except those whose id is already stored. A second list,
 * ketWordCardCache, keeps a copy that a retry can restore. The companion's nextStepArray holds
 * step rules read from online config, and each fetched card gets the first rule. initWordRule and
 * getLocalWordCard run in separate coroutines, and nothing here makes the rules load before cards
 * arrive.
 */
package com.alvevel.yueduying.viewmodule

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ixletia.KetCombineApi
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.KETCardWord
import com.alvevel.base.service.model.KETCombineWord
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.service.model.KetNextStep
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvalia.utils.toast.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class KETWordReinforceViewModel : ViewModel() {

    companion object {
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                KETWordReinforceViewModel()
            }
        }

        /**
         * Lives in the companion, so every instance shares it; getNextStepArray hands out this
         * same mutable list.
         */
        private val nextStepArray = ArrayList<KetNextStep.InnerKetNextStep>()

        fun getNextStepArray(): ArrayList<KetNextStep.InnerKetNextStep> {
            return nextStepArray
        }
    }

    val ketWordLiveData: MutableLiveData<ArrayList<KETCardWord.MemoryTarget>> = MutableLiveData()
    val combineWordLiveData: MutableLiveData<KETCombineWord> = MutableLiveData()
    /** Posts false when a request fails, so the screen accepts clicks again. */
    val ketResetClickLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Cleared on every local load, filled by removeDuplicateCardWord and copied back by
     * getRetryWordRememberData.
     */
    private val ketWordCardCache = ArrayList<KETCardWord.MemoryTarget>()

    /**
     * Once the scope is cancelled, later launches in it do not run, so this instance cannot load
     * again.
     */
    fun release() {
        viewModelScope.cancel()
    }

    fun getLocalWordCard(isPet: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            doGetLocalWordCard(isPet)
        }
    }

    private fun doGetLocalWordCard(isPet: Boolean) {
        // Both lists are emptied first so repeated loads replace the data rather than append to
        // it.
        Constants.ketWordCardArrayList.clear()
        ketWordCardCache.clear()
        val jsonWordCard =
            PreferencesUtils.getString("local_ket_word_card_data" + (if (isPet) "PET" else ""))

        // When nothing is stored, the shared list stays empty and no fetched word is dropped as a
        // duplicate.
        if (!TextUtils.isEmpty(jsonWordCard) && jsonWordCard != "[]") {
            val type = object : TypeToken<List<KETCardWord.MemoryTarget>>() {}.type
            val memoryTargetList: List<KETCardWord.MemoryTarget> = Gson().fromJson(jsonWordCard, type)
            Constants.ketWordCardArrayList.addAll(memoryTargetList)
        }

        doGetWordListData(isPet)
    }

    private fun doGetWordListData(isPet: Boolean) {
        KetCombineApi.getKETWordList(isPet, object : HttpCallback.SimpleHttpCallback<KETCardWord>() {
            override fun onFailure(code: Int?, msg: String?, e: Throwable?) {
                super.onFailure(code, msg, e)
                ketResetClickLiveData.value = false
                ToastUtil.showLENGTH_SHORT(msg)
            }

            override fun onResponse(result: KETCardWord?) {
                // viewModelScope launches on the main dispatcher by default, so the merge below
                // runs on the main thread.
                viewModelScope.launch {
                    if (result != null) {
                        removeDuplicateCardWord(result)
                    }
                }
            }
        })
    }

    fun initWordRule() {
        viewModelScope.launch(Dispatchers.IO) {
            doInitWordRule()
        }
    }

    private fun doInitWordRule() {
        // Cleared first, so a missing config or a config without states leaves no rules at all.
        nextStepArray.clear()
        val jsonNextStep = OnlineConfig.getInstance().getString("word_state_map")
        if (!TextUtils.isEmpty(jsonNextStep)) {
            val ketNextStep: KetNextStep? = Gson().fromJson(jsonNextStep, KetNextStep::class.java)
            val states = ketNextStep?.states
            if (states != null) {
                nextStepArray.addAll(states)
            }
        }
    }

    private fun initKetStepRule(memoryTarget: KETCardWord.MemoryTarget) {
        if (nextStepArray.size > 0) {
            // Every card starts at the first state; with no rules, the card's existing step is
            // left as it is.
            memoryTarget.innerKetNextStep = nextStepArray[0]
        }
    }

    fun getCombineWordData(isPet: Boolean, mastered: Boolean) {
        KetCombineApi.getKETCombineWordList(isPet, mastered, object : HttpCallback.SimpleHttpCallback<KETCombineWord>() {
            override fun onFailure(code: Int?, msg: String?, e: Throwable?) {
                super.onFailure(code, msg, e)
                ketResetClickLiveData.value = false
                ToastUtil.showLENGTH_SHORT(msg)
            }

            override fun onResponse(ketCombineWord: KETCombineWord?) {
                if (ketCombineWord != null) {
                    // Only a non-null result is published, and it is set directly rather than
                    // posted.
                    combineWordLiveData.value = ketCombineWord
                }
            }
        })
    }

    fun getRetryWordRememberData() {
        // Restores the list saved by the last fetch, so a retry goes through the same words again.
        Constants.ketWordCardArrayList.clear()
        Constants.ketWordCardArrayList.addAll(ketWordCardCache)

        ketWordLiveData.postValue(Constants.ketWordCardArrayList)
    }

    internal fun removeDuplicateCardWord(ketCardWord: KETCardWord) {
        // Recall targets are collected before new targets, and null entries are skipped at both
        // levels.
        val list = ArrayList<KETCardWord.MemoryTarget>()

        ketCardWord.recallStudyTargets?.forEach { recallStudyTarget ->
            if (recallStudyTarget != null) {
                val memoryTarget: KETCardWord.MemoryTarget? = recallStudyTarget.memoryTarget
                if (memoryTarget != null) {
                    initKetStepRule(memoryTarget)
                    list.add(memoryTarget)
                }
            }
        }

        ketCardWord.newTargets?.forEach { newTarget ->
            if (newTarget != null) {
                val memoryTarget: KETCardWord.MemoryTarget? = newTarget.memoryTarget
                if (memoryTarget != null) {
                    initKetStepRule(memoryTarget)
                    list.add(memoryTarget)
                }
            }
        }

        // Drop fetched words whose id is already among the locally stored cards
        if (Constants.ketWordCardArrayList.size > 0) {
            // Each stored card removes at most one fetched word with its id; for example, stored
            // {3} and fetched {1,3,5} leave {1,5}. The break ends the inner loop right after the
            // removal, which keeps the iteration from continuing over a list that has just
            // changed.
            for (target in Constants.ketWordCardArrayList) {
                for (memoryTarget in list) {
                    if (target.id == memoryTarget.id) {
                        list.remove(memoryTarget)
                        break
                    }
                }
            }
        }

        Constants.ketWordCardArrayList.addAll(list)
        // Posts the shared list itself, with stored cards first and the new fetched ones after
        // them.
        ketWordLiveData.postValue(Constants.ketWordCardArrayList)

        // With no new words left, the retry cache holds everything studied today
        if (ketCardWord.newTargets?.size == 0) {
            ketCardWord.todayRecalledStudy?.forEach { target ->
                if (target != null) {
                    target.memoryTarget?.let { ketWordCardCache.add(it) }
                }
            }
            ketCardWord.todayNewStudyTargets?.forEach { target ->
                if (target != null) {
                    target.memoryTarget?.let { ketWordCardCache.add(it) }
                }
            }
            ketCardWord.recallStudyTargets?.forEach { recallStudyTarget ->
                if (recallStudyTarget != null) {
                    val memoryTarget = recallStudyTarget.memoryTarget
                    if (memoryTarget != null) {
                        ketWordCardCache.add(memoryTarget)
                    }
                }
            }
        } else {
            ketWordCardCache.addAll(list)
        }
    }

    fun setPlanData(newWordCount: Int, reviewWordCount: Int, isPet: Boolean) {
        viewModelScope.launch {
            // Chooses the PET or KET course id as a Long. Only success is handled here, and then
            // the global review and new word counts are updated.
            KetCombineApi.setBrileVikPlan(
                newWordCount,
                reviewWordCount,
                (if (isPet) Constants.PETCourseID else Constants.KETCourseID).toLong(),
                object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
                    override fun onResponse(response: EmptyModel?) {
                        ToastUtil.showLENGTH_SHORT("设置成功")
                        Constants.ketReviewWordsNum = reviewWordCount
                        Constants.ketNewWordsNum = newWordCount
                    }
                })
        }
    }
}
