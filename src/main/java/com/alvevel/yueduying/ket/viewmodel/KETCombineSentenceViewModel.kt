/*
 * Holds the state for a sentence-combining exercise. setCombineData keeps only type-104 questions
 * and posts the first prompt to curCombineSentenceLiveData, and getNextCombineWord steps through
 * the rest. initWordFragments builds shuffled choice fragments and the expected answer string for
 * one prompt. It must run before wordStrSB is read. Audio playback and result reporting run on
 * viewModelScope with Dispatchers.IO through VoicePlayer and KetCombineApi.
 */
package com.alvevel.yueduying.ket.viewmodel

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import cn.cydevex.web.VoicePlayer

import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.yueduying.app.AppContext
import com.alvevel.yueduying.ket.bean.KETCombineWord
import com.palfish.reading.camp.R
import com.obvalia.network.HostScheduler

import app.brilevik.SentencePronunciation

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.ixletia.KetCombineApi

class KETCombineSentenceViewModel : ViewModel() {

    /**
     * Assigned only in initWordFragments, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wordStrSB: StringBuilder
    private var conjunctionsIntoSentence: KETCombineWord.MemorySpellChoice? = null // 当前行提示
    private var tmpCurIndex = 0 // tmp的下标
    /**
     * Set to the filtered question count, then lowered by one on every getNextCombineWord call,
     * including the call that returns false.
     */
    var curIndex = 0 // 当前这个类型题目总数

    // 音频播放器
    internal val voicePlayer by lazy {
        VoicePlayer()
    }

    // 当前类型的题目列表
    private var questions: ArrayList<KETCombineWord.Question?>? = null

    // 当前播放题目
    val curCombineSentenceLiveData = MutableLiveData<KETCombineWord.MemorySpellChoice?>()

    // 需要拼接的单词
    val wordFragments = mutableListOf<String>()

    // 原文单词
    val resultFragments = mutableListOf<String>()

    // 句点所在位置
    val dotsIndex = mutableListOf<Int>()

    private val allIndexArray = mutableListOf<Int>()
    private val selectIndexArray = mutableListOf<Int>()

    /**
     * Returns the smallest index in 0 until num that no view in hashMap is mapped to. For num=4
     * with values {0,2}, it returns 1. If every index is taken or num is 0, it returns 0.
     */
    fun getCorrectWordIndex(
        num: Int,
        hashMap: HashMap<View, Int>
    ): Int {
        allIndexArray.clear()
        selectIndexArray.clear()
        for (i in 0 until num) {
            allIndexArray.add(i)
        }
        for (view in hashMap.keys) {
            selectIndexArray.add(hashMap[view]!!)
        }
        // removeAll drops every copy of each selected index, so duplicate mappings are harmless.
        allIndexArray.removeAll(selectIndexArray)
        if (allIndexArray.isNotEmpty()) {
            return allIndexArray[0]
        }
        return 0
    }

    // 学习句子发音
    fun getKetSentencePronunciation(sentence: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Plays the returned url. A null response plays nothing, and runCatching swallows any
            // player exception.
            KetCombineApi.getKetSentencePronunciation(sentence, object : HttpCallback.SimpleHttpCallback<SentencePronunciation>() {
                override fun onResponse(respModel: SentencePronunciation?) {
                    super.onResponse(respModel)
                    respModel?.let {
                        kotlin.runCatching {
                            voicePlayer.play(AppContext.getInstance(), it.url)
                        }
                    }
                }
            })
        }
    }

    /**
     * With three questions, the first two calls move tmpCurIndex to 1 and 2 and return true. The
     * third call returns false and leaves the LiveData unchanged. Assigning value requires the
     * main thread.
     */
    fun getNextCombineWord(): Boolean {
        curIndex -= 1
        if (++tmpCurIndex < (questions?.size ?: 0)) {
            conjunctionsIntoSentence = questions?.get(tmpCurIndex)?.conjunctionsIntoSentence
        } else {
            return false
        }
        curCombineSentenceLiveData.value = conjunctionsIntoSentence
        return true
    }

    // 播放音频
    fun playMusic(isRight: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                // Builds an android.resource URI from the package name and the raw resource id for
                // the correct or wrong sound.
                val path =
                    "android.resource://" + HostScheduler.context.packageName + "/" + (if (isRight) R.raw.rd_choice_correct else R.raw.rd_choice_error)
                voicePlayer.play(AppContext.getInstance(), path)
            }
        }
    }

    // 上报结果
    fun reportCombineResult(durationMS: Long, questionID: Long, lectureID: Long, isRight: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The empty callback ignores the server reply.
            KetCombineApi.reportKETCombineWordResult(
                durationMS,
                questionID,
                -1L,
                lectureID,
                3,
                isRight,
                object : HttpCallback.SimpleHttpCallback<EmptyModel>() {})
        }
    }

    // 初始化碎片数据
    fun initWordFragments(word: ArrayList<KETCombineWord.Options>?, dots: ArrayList<String>?, correctAnswer: ArrayList<KETCombineWord.Options>?) {
        wordFragments.clear()
        resultFragments.clear()
        dotsIndex.clear()
        // A fresh builder per prompt keeps an earlier sentence from leaking into the new answer.
        wordStrSB = StringBuilder()
        // 分析单词
        word?.let {
            for (item in it) {
                item?.text?.let {i ->
                    wordFragments.add(i)
                    resultFragments.add(i)
                }
            }

            // 分析选项
            correctAnswer?.let {
                for (item in it) {
                    item?.text?.let { wordFragments.add(it) }
                }
            }

            // 打乱单词顺序
            wordFragments.shuffle()
        }

        dots?.let {
            for (item in it.withIndex()) {
                if (!TextUtils.isEmpty(item.value)) {
                    // Each earlier insertion shifts later slots, hence the dotsIndex.size offset.
                    // With resultFragments [a,b,c] and dots ["",".","!"], the "." goes in at 1 and
                    // the "!" at 2+1=3, giving [a,.,b,!,c] and dotsIndex [1,3]. A position beyond
                    // the list size makes add throw IndexOutOfBoundsException.
                    resultFragments.add(item.index + dotsIndex.size, item.value)
                    dotsIndex.add(item.index + dotsIndex.size)
                }
            }
        }

        // 拼接当前的句子
        for (s in resultFragments) {
            // No separator is added, so ["Hello", ",", "World"] becomes "hello,world".
            wordStrSB.append(s.trim().lowercase(Locale.getDefault()))
        }
    }

    // 设置数据
    fun setCombineData(ketCombineWord: KETCombineWord) {
        // *1.只保留type为104的题目
        questions =
            ketCombineWord.questions?.filter { it?.type == 104 }?.let { ArrayList<KETCombineWord.Question?>(it) }
        curIndex = questions?.size ?: 0
        // *2.进入当前回合
        if (!questions.isNullOrEmpty()) {
            questions!![0]?.let { question ->
                if (question.type == 104) {
                    conjunctionsIntoSentence = question.conjunctionsIntoSentence
                    curCombineSentenceLiveData.value = conjunctionsIntoSentence
                }
            }
        }
    }

    // 重新设置当前的单词
    fun setCurWordAgain() {
        // Re-posts the same prompt so observers redraw the current question.
        curCombineSentenceLiveData.value = conjunctionsIntoSentence
    }

    // 工厂类
    companion object {

        /**
         * Supplies a factory that builds the ViewModel through ViewModelProvider with no
         * constructor arguments.
         */
        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    KETCombineSentenceViewModel()
                }
            }
        }
    }
}
