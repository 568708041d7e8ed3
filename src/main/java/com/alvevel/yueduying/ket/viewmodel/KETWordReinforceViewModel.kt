/*
 * Builds the card list for a word-reinforcement session by merging cards saved in preferences with
 * cards from the server, and publishes combined words, pet settings and cards through LiveData. A
 * load call reads the saved list on the IO dispatcher. It then resets the shared list on Constants
 * (imported as KetWordCardCache) and the private retry copy on the main dispatcher. Next it
 * requests server cards, which are deduplicated against the saved ones and appended. Step rules
 * from online config live in a companion list shared by all instances, and each incoming card gets
 * the first rule, so initWordRule should finish before cards arrive.
 */
package com.alvevel.yueduying.ket.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.base.utils.Constants as KetWordCardCache
import com.alvevel.base.service.model.KETCardWord
import com.alvevel.base.service.model.KETCombineWord
import com.alvevel.base.service.model.KetNextStep
import com.google.gson.Gson
import com.obvalia.utils.toast.ToastUtil
import app.brilevik.KetPetSetData
import app.ixletia.KetCombineApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class KETWordReinforceViewModel : ViewModel() {

    /**
     * Receives the shared Constants list itself, so observers hold the same instance that later
     * loads clear and refill.
     */
    val ketWordLiveData: MutableLiveData<ArrayList<KETCardWord.MemoryTarget>> = MutableLiveData()
    val combineWordLiveData: MutableLiveData<KETCombineWord> = MutableLiveData()
    /**
     * Per-instance retry copy used by getRetryWordRememberData, distinct from the aliased
     * Constants list despite the similar name; cleared on each local load and refilled in
     * removeDuplicateCardWord.
     */
    private val ketWordCardCache: ArrayList<KETCardWord.MemoryTarget> = ArrayList()

    val ketPetSetDataLiveData = MutableLiveData<KetPetSetData>()


    /**
     * Only a non-null response is published; on failure the server message is toasted and the
     * LiveData keeps its previous value.
     */
    fun getCombineWordData(isNew: Boolean, isReview: Boolean) {
        KetCombineApi.getKETCombineWordList(
            isNew,
            isReview,
            object : HttpCallback.SimpleHttpCallback<KETCombineWord>() {
                override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                    super.onFailure(code, message, throwable)
                    ToastUtil.showLENGTH_SHORT(message)
                }

                override fun onResponse(ketCombineWord: KETCombineWord?) {
                    ketCombineWord?.let {
                        combineWordLiveData.value = it
                    }
                }
            })
    }

    /**
     * Same handling as the flag-based overload, but the word list is chosen by course id.
     */
    fun getCombineWordData(courseId: Long, isReview: Boolean) {
        KetCombineApi.getKETCombineWordList(
            courseId,
            isReview,
            object : HttpCallback.SimpleHttpCallback<KETCombineWord>() {
                override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                    super.onFailure(code, message, throwable)
                    ToastUtil.showLENGTH_SHORT(message)
                }

                override fun onResponse(ketCombineWord: KETCombineWord?) {
                    ketCombineWord?.let {
                        combineWordLiveData.value = it
                    }
                }
            })
    }

    /**
     * Publishes the response even when it is null; with no failure override, errors get only the
     * base callback's handling.
     */
    fun getKetPetSetData(isReview: Long) {
        KetCombineApi.getKetPetSetData(
            isReview,
            object : HttpCallback.SimpleHttpCallback<KetPetSetData>() {
                override fun onResponse(data: KetPetSetData?) {
                    super.onResponse(data)
                    ketPetSetDataLiveData.value = data
                }
            })

    }

    /**
     * Reads the saved list under the PET-suffixed key when isPet is true, then requests the
     * matching server list.
     */
    fun getLocalWordCard(isPet: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            doGetLocalWordCard(isPet)
        }
    }


    /**
     * The preference key ends with the course id, and the server request goes through
     * getNewKETWordList.
     */
    fun getNewLocalWordCard(courseId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            doGetLocalWordCard(courseId)
        }
    }

    /**
     * Restarts the session by replacing the shared list with the retry copy; the shared list
     * itself is posted, so later changes to it also reach observers.
     */
    fun getRetryWordRememberData() {
        KetWordCardCache.ketWordCardArrayList.clear()
        KetWordCardCache.ketWordCardArrayList.addAll(ketWordCardCache)
        ketWordLiveData.postValue((KetWordCardCache.ketWordCardArrayList))
    }


    fun initWordRule() {
        viewModelScope.launch(Dispatchers.IO) {
            doInitWordRule()
        }
    }

    /**
     * Sends the daily new and recall targets for the course; only success is reported with a
     * toast, and failures fall to the base callback.
     */
    fun setPlanData(userMemoryTargetNewNum: Int, userMemoryTargetRecallNum: Int, courseId: Long) {
        KetCombineApi.setBrileVikPlan(
            userMemoryTargetNewNum,
            userMemoryTargetRecallNum,
            courseId,
            object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
                override fun onResponse(model: EmptyModel?) {
                    ToastUtil.showLENGTH_SHORT("设置成功")
                }
            })
    }

    /**
     * Reads on the IO dispatcher, then clears and refills the shared cache on the main dispatcher,
     * so an empty or "[]" preference leaves only server cards.
     */
    private fun doGetLocalWordCard(isPet: Boolean) {
        // The key is the base name plus "PET" when isPet is true, and the bare base name
        // otherwise.
        val localWordCardData =
            PreferencesUtils.getString("local_ket_word_card_data${if (isPet) "PET" else ""}")
        // A blank value or "[]" skips Gson parsing and yields null.
        val listData = if (!TextUtils.isEmpty(localWordCardData) && localWordCardData != "[]") {
            Gson().fromJson<List<KETCardWord.MemoryTarget>>(
                localWordCardData, PetCardListTypeToken().type
            )
        } else null
        // Launched without a dispatcher, so the list mutation and the server request start on the
        // main thread even though this function runs on IO.
        viewModelScope.launch {
            KetWordCardCache.ketWordCardArrayList.clear()
            // The retry copy is emptied as well, so it holds only cards from the coming response.
            ketWordCardCache.clear()
            listData?.let { KetWordCardCache.ketWordCardArrayList.addAll(it) }
            doGetWordListData(isPet)
        }
    }

    private fun doGetLocalWordCard(isPet: Long) {
        // The key ends with the course id; for example, 12 gives local_ket_word_card_data12.
        val localWordCardData =
            PreferencesUtils.getString("local_ket_word_card_data${isPet}")
        val listData = if (!TextUtils.isEmpty(localWordCardData) && localWordCardData != "[]") {
            Gson().fromJson<List<KETCardWord.MemoryTarget>>(
                localWordCardData, CardListTypeToken().type
            )
        } else null
        // Same main-dispatcher reset as the Boolean overload, followed by the course-based server
        // request.
        viewModelScope.launch {
            KetWordCardCache.ketWordCardArrayList.clear()
            ketWordCardCache.clear()
            listData?.let { KetWordCardCache.ketWordCardArrayList.addAll(it) }
            doGetWordListData(isPet)
        }
    }

    private fun doGetWordListData(isPet: Boolean) {
        KetCombineApi.getKETWordList(
            isPet,
            object : HttpCallback.SimpleHttpCallback<KETCardWord>() {
                override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                    super.onFailure(code, message, throwable)
                    ToastUtil.showLENGTH_SHORT(message)
                }

                // Work is moved into the view model scope, so it is dropped once release or
                // onCleared cancels the scope; a null result does nothing.
                override fun onResponse(result: KETCardWord?) {
                    viewModelScope.launch {
                        result?.let {
                            removeDuplicateCardWord(it)
                        }
                    }
                }
            })
    }

    private fun doGetWordListData(isPet: Long) {
        KetCombineApi.getNewKETWordList(
            isPet,
            object : HttpCallback.SimpleHttpCallback<KETCardWord>() {
                override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                    super.onFailure(code, message, throwable)
                    ToastUtil.showLENGTH_SHORT(message)
                }

                override fun onResponse(result: KETCardWord?) {
                    viewModelScope.launch {
                        result?.let {
                            removeDuplicateCardWord(it)
                        }
                    }
                }
            })
    }

    /**
     * Clears the companion list first, so repeated calls replace the rules rather than append to
     * them; an empty config value or JSON without states leaves the list empty.
     */
    private fun doInitWordRule() {
        nextStepArray.clear()
        val wordStateMapStr = OnlineConfig.getInstance().getString("word_state_map")
        if (!TextUtils.isEmpty(wordStateMapStr)) {
            val ketNextStep = Gson().fromJson(wordStateMapStr, KetNextStep::class.java)
            ketNextStep?.states?.let {
                nextStepArray.addAll(it)
            }
        }
    }


    /**
     * Every card starts at the first configured state; if the rules are not loaded yet, the card's
     * innerKetNextStep is left unchanged.
     */
    private fun initKetStepRule(mMemoryTarget: KETCardWord.MemoryTarget) {
        if (nextStepArray.isNotEmpty()) {
            val mInnerKetNextStep = nextStepArray[0]//初始化第第一个
            mMemoryTarget.innerKetNextStep = mInnerKetNextStep
        }

    }

    /**
     * Recall targets come before new targets in tmpList; null entries and entries without a
     * memoryTarget are skipped.
     */
    internal fun removeDuplicateCardWord(ketCardWord: KETCardWord) {
        val tmpList = ArrayList<KETCardWord.MemoryTarget>()
        ketCardWord.recallStudyTargets?.forEach {
            it?.memoryTarget?.let { target ->
                //初始化
                initKetStepRule(target)
                tmpList.add(target)
            }

        }
        ketCardWord.newTargets?.forEach {
            it?.memoryTarget?.let { target ->
                //初始化
                initKetStepRule(target)
                tmpList.add(target)
            }
        }
        // For each saved card, at most one server card with the same id is removed, since the
        // inner loop breaks right after removing, which also ends that iteration. Example: saved
        // ids [1,2], server recall [2,3] and new [4] give tmpList [2,3,4], then [3,4], and the
        // shared list becomes [1,2,3,4].
        if (!KetWordCardCache.ketWordCardArrayList.isEmpty()) {
            for (cacheKetWord in KetWordCardCache.ketWordCardArrayList) {
                for (temKetWord in tmpList) {
                    if (cacheKetWord.id == temKetWord.id) {
                        tmpList.remove(temKetWord)
                        break
                    }
                }
            }
        }
        KetWordCardCache.ketWordCardArrayList.addAll(tmpList)
        ketWordLiveData.postValue(KetWordCardCache.ketWordCardArrayList)
        //重背用
        if (ketCardWord.newTargets?.size == 0) {
            ketCardWord.todayRecalledStudy?.forEach {
                it?.memoryTarget?.let { target ->
                    ketWordCardCache.add(target)
                }
            }
            ketCardWord.todayNewStudyTargets?.forEach {
                it?.memoryTarget?.let { target ->
                    ketWordCardCache.add(target)
                }
            }
            ketCardWord.recallStudyTargets?.forEach {
                it?.memoryTarget?.let { target ->
                    ketWordCardCache.add(target)
                }
            }
        } else {
            ketWordCardCache.addAll(tmpList)
        }
    }

    /**
     * After cancellation, the launches in the load methods and callbacks no longer run their
     * bodies, so late responses are ignored.
     */
    fun release() {
        viewModelScope.cancel()
    }

    companion object {

        /**
         * Returns the shared list itself, so callers see rules that any instance loads later.
         */
        fun getNextStepArray(): ArrayList<KetNextStep.InnerKetNextStep> {
            return nextStepArray
        }

        private val nextStepArray = ArrayList<KetNextStep.InnerKetNextStep>()
        /**
         * Factory for ViewModelProvider that builds a plain instance with no arguments.
         */
        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    KETWordReinforceViewModel()
                }
            }
        }
    }

}
