/*
 * Runs one sentence-combining exercise: setCombineData stores the questions and publishes the
 * first one's choice through curCombineSentenceLiveData, and getNextCombineWord moves on through
 * the later ones. initWordFragments builds the shuffled tiles and the expected answer string for
 * the shown choice, and getCorrectWordIndex picks the first empty slot. Pronunciation lookups,
 * result reports and feedback sounds run on the IO dispatcher and share one lazily created
 * voicePlayer.
 */
package com.alvevel.yueduying.viewmodule

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.brilevik.SentencePronunciation as PronunciationResult
import app.ixletia.KetCombineApi
import cn.cydevex.web.VoicePlayer
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.yueduying.ket.bean.KETCombineWord
import com.alvevel.base.service.model.EmptyModel as KETCombineWordReportResult
import com.alvevel.yueduying.R
import com.alvevel.yueduying.app.AppContext
import com.obvalia.network.HostScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class KETCombineSentenceViewModel : ViewModel() {
    /**
     * Set to the question count by setCombineData and lowered on each getNextCombineWord call,
     * while tmpCurIndex rises from 0 as the position of the question shown.
     */
    var curIndex = 0
    private var tmpCurIndex = 0
    private var questions: ArrayList<KETCombineWord.Question>? = null
    /**
     * Only assigned in initWordFragments, so reading it before that call throws.
     */
    lateinit var wordStrSB: StringBuilder
    val curCombineSentenceLiveData = MutableLiveData<KETCombineWord.MemorySpellChoice?>()
    private var conjunctionsIntoSentence: KETCombineWord.MemorySpellChoice? = null
    val wordFragments = mutableListOf<String>()
    val resultFragments = mutableListOf<String>()
    /**
     * Positions in resultFragments where given answers were inserted, filled in the same order as
     * the insertions.
     */
    val dotsIndex = mutableListOf<Int>()
    private val allIndexArray = mutableListOf<Int>()
    private val selectIndexArray = mutableListOf<Int>()
    private val voicePlayer: VoicePlayer by lazy { VoicePlayer() }

    // Returns the first index in [0, size) that is not yet used by any view in the map, or 0.
    fun getCorrectWordIndex(
        size: Int,
        hashMap: HashMap<View, Int>
    ): Int {
        var correctIndex = 0
        allIndexArray.clear()
        selectIndexArray.clear()
        for (i in 0 until size) {
            allIndexArray.add(i)
        }
        for (k in hashMap.keys) {
            selectIndexArray.add(hashMap[k]!!)
        }
        // removeAll drops every taken index, e.g. size 4 with map values {0, 2} leaves [1, 3], so
        // 1 is returned; if every slot is taken the list is empty and 0 is returned.
        allIndexArray.removeAll(selectIndexArray)
        if (allIndexArray.size > 0) {
            correctIndex = allIndexArray[0]
        }
        return correctIndex
    }

    fun getKetSentencePronunciation(sentence: String) {
        viewModelScope.launch(Dispatchers.IO) {
            KetCombineApi.getKetSentencePronunciation(sentence,
                object : HttpCallback.SimpleHttpCallback<PronunciationResult>() {
                    override fun onResponse(pronunciationResult: PronunciationResult?) {
                        super.onResponse(pronunciationResult)
                        pronunciationResult?.let {
                            // runCatching keeps a failed playback from crashing the coroutine; a
                            // null result plays nothing.
                            runCatching { voicePlayer.play(AppContext.getInstance(), it.url) }
                        }
                    }
                })
        }
    }

    fun getNextCombineWord(): Boolean {
        // curIndex drops even when this returns false.
        curIndex--
        tmpCurIndex++
        questions?.let {
            // With 3 questions, the first two calls show questions 1 and 2 and return true; the
            // third reaches 3 and returns false. LiveData.value is set directly, so callers must
            // be on the main thread.
            if (tmpCurIndex < it.size) {
                conjunctionsIntoSentence = it[tmpCurIndex]?.conjunctionsIntoSentence
                curCombineSentenceLiveData.value = conjunctionsIntoSentence
                return true
            }
        }
        return false
    }

    fun playMusic(isRight:Boolean) {
        viewModelScope.launch(Dispatchers.IO){
            kotlin.runCatching {
                // Builds an android.resource URI from the package name and the raw id of the right
                // or wrong sound.
                val path = "android.resource://${HostScheduler.context.packageName}/${if(isRight) R.raw.sound else R.raw.wrong }"
                voicePlayer.play(AppContext.getInstance(),path)
            }
        }
    }

    fun reportCombineResult(
        durationMS: Long,
        questionID: Long,
        lectureID: Long,
        isRight: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The -1 and 3 arguments are fixed for every report; the empty callback ignores the
            // response.
            KetCombineApi.reportKETCombineWordResult(durationMS, questionID, -1, lectureID, 3, isRight,
                object : HttpCallback.SimpleHttpCallback<KETCombineWordReportResult>() {
                })
        }
    }

    fun initWordFragments(
        textOptions: ArrayList<KETCombineWord.Options>?,
        textAnswers: java.util.ArrayList<String>?,
        wrongOptions: ArrayList<KETCombineWord.Options>?
    ) {
        wordFragments.clear()
        resultFragments.clear()
        dotsIndex.clear()
        // A new builder on each call, so the answer string holds only the current question.
        wordStrSB = StringBuilder()
        var space = 0
        if (textOptions != null) {
            textOptions.forEach {
                it?.text?.let {
                    wordFragments.add(it)
                    resultFragments.add(it)
                }
            }
            wrongOptions?.forEach {
                it?.text?.let {
                    wordFragments.add(it)
                }
            }
            // Wrong options join the tiles only when textOptions is non-null, and only then are
            // the tiles shuffled.
            wordFragments.shuffle()
        }
        // Insert the given answers at their positions, shifted by the answers already inserted
        textAnswers?.forEachIndexed { index, words ->
            if (!TextUtils.isEmpty(words)) {
                // Each insert shifts later positions, hence index + space; with resultFragments
                // [a, b] and answers [x, "", y], x goes to 0, the empty one is skipped, y goes to
                // 3, giving [x, a, b, y] and dotsIndex [0, 3].
                resultFragments.add(index + space, words)
                dotsIndex.add(index + space)
                space++
            }
        }
        resultFragments.forEach {
            // Fragments are trimmed, lowercased and joined with no separator, so the example gives
            // "xaby".
            wordStrSB.append(it.trim().lowercase(Locale.getDefault()))
        }
    }


    fun setCombineData(ketCombineWord: KETCombineWord) {
        questions = ketCombineWord.questions
        curIndex = questions?.size ?: 0
        questions?.let { question ->
            if (question.size > 0) {
                question[0]?.let {
                    // Only type 104 is published; any other type leaves the LiveData unchanged.
                    if (it.type == 104) {
                        conjunctionsIntoSentence = it.conjunctionsIntoSentence
                        curCombineSentenceLiveData.value = conjunctionsIntoSentence
                    }
                }
            }
        }
    }

    fun setCurWordAgain(){
        // Re-sends the stored choice so observers rebuild the same question.
        curCombineSentenceLiveData.value = conjunctionsIntoSentence
    }

    companion object {
        /**
         * Supplies ViewModelProvider with a factory that builds this model with no arguments.
         */
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                KETCombineSentenceViewModel()
            }
        }
    }


}
