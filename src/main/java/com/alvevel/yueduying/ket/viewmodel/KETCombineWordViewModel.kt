/*
 * Runs a word-combining spelling exercise. setCombineWordData loads a question list and publishes
 * the first question's spelling choice on curCombineWordLiveData. Each read of nextCombineWord
 * then moves on to the next question and publishes its choice. curIndex counts the questions left
 * and tmpCurIndex the position shown, so setCombineWordData must run before nextCombineWord is
 * read. initWordFragments builds the shuffled option texts for the screen, getCorrectWordIndex
 * finds the first free slot, and reportCombineResult sends the answer to the server.
 */
package com.alvevel.yueduying.ket.viewmodel

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.service.model.KETCardWord
import com.alvevel.base.service.model.KETCombineWord
import com.alvevel.base.service.model.KETCombineWord.MemorySpellChoice
import com.alvevel.base.service.model.KETCombineWord.Options
import com.alvevel.base.service.model.KETCombineWord.Question
import app.ixletia.KetCombineApi

class KETCombineWordViewModel : ViewModel() {
    /**
     * Maps a memoryId to its MemoryTarget; a published spelling choice gets its memoryTarget from
     * here, or null when the map is absent.
     */
    private var memoryHashMap: MutableMap<Int, KETCardWord.MemoryTarget>? = null
    private var questions: ArrayList<Question>? = null
    private var curSpellChoice: MemorySpellChoice? = null
    private val wordFragmentList = ArrayList<String?>()
    /**
     * Questions left: starts at the list size, drops by one on each nextCombineWord read, and
     * setCurIndex can overwrite it.
     */
    private var curIndex = 0
    /**
     * Position of the question shown, reset to 0 on each load.
     */
    private var tmpCurIndex = 0
    val curCombineWordLiveData = MutableLiveData<MemorySpellChoice?>()
    val wordFragments: MutableList<String?>
        get() = wordFragmentList

    /**
     * Skips null options and options with null text; a null list leaves the fragments empty. The
     * order is reshuffled on every call.
     */
    fun initWordFragments(combineWords: ArrayList<Options>?) {
        wordFragmentList.clear()
        if (combineWords != null) {
            for (word in combineWords) {
                if (word != null && word.text != null) {
                    wordFragmentList.add(word.text)
                }
            }

            wordFragmentList.shuffle()
        }
    }

    /**
     * Matches when a equals b or equals b with all spaces removed, e.g. a "icecream" matches b
     * "ice cream". The reverse does not match, since spaces are stripped only from b.
     */
    fun isRight(a: String, b: String): Boolean {
        try {
            return TextUtils.equals(a, b) || TextUtils.equals(a, b.replace(" ", ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private val allIndexArray: ArrayList<Int> = ArrayList()
    private val selectIndexArray: ArrayList<Int> = ArrayList()

    /**
     * Returns the smallest index in 0 until curWordCount that is not a value in hashMap, e.g.
     * count 4 with values {0, 2} gives 1. When every index is taken, or the count is 0 or less, it
     * returns 0.
     */
    fun getCorrectWordIndex(curWordCount: Int, hashMap: HashMap<View, Int>): Int {
        allIndexArray.clear()
        selectIndexArray.clear()

        for (i in 0..<curWordCount) {
            allIndexArray.add(i)
        }

        // 筛选出没被选中的 index
        for (view in hashMap.keys) {
            selectIndexArray.add(hashMap[view]!!)
        }

        // removeAll drops every occurrence, so two views sharing an index do no harm.
        allIndexArray.removeAll(selectIndexArray)
        if (!allIndexArray.isEmpty()) {
            return allIndexArray[0]
        }

        return 0
    }

    /**
     * Republishes the same choice so observers redraw the current question.
     */
    fun setCurWordAgain() {
        curCombineWordLiveData.setValue(curSpellChoice)
    }

    fun setCurIndex(curIndex: Int) {
        this.curIndex = curIndex
    }

    fun getCurIndex(): Int {
        return curIndex
    }

    fun setCombineWordData(ketCombineWord: KETCombineWord) {
        questions = ketCombineWord.questions
        tmpCurIndex = 0
        curIndex = if (questions != null) questions!!.size else 0
        memoryHashMap = ketCombineWord.memoryHashMap
        if (questions != null && !questions!!.isEmpty()) {
            val firstQuestion = questions!!.get(0)
            // Only type 402 questions are published; any other type leaves the LiveData value
            // unchanged.
            if (firstQuestion != null && firstQuestion.type == 402) {
                this.curSpellChoice = firstQuestion.memorySpellChoice

                // Attaches the matching target before publishing so observers receive it with the
                // choice.
                firstQuestion.memorySpellChoice?.memoryTarget = if (memoryHashMap != null) memoryHashMap!![this.curSpellChoice?.memoryId] else null

                this.curCombineWordLiveData.setValue(this.curSpellChoice)
            }
        }
    }

    /**
     * Reading this changes state. It returns true while the new position is inside the list, even
     * when nothing is published for a non-402 question. With 3 questions, the reads return true,
     * true, false, and later reads stay false while curIndex keeps dropping.
     */
    val nextCombineWord: Boolean
        get() {
            curIndex--
            tmpCurIndex++
            if (questions != null && tmpCurIndex < questions!!.size) {
                val question = questions!!.get(tmpCurIndex)
                if (question != null && question.type == 402) {
                    this.curSpellChoice = question.memorySpellChoice

                    question.memorySpellChoice?.memoryTarget = if (memoryHashMap != null) memoryHashMap!![this.curSpellChoice?.memoryId] else null
                    this.curCombineWordLiveData.setValue(this.curSpellChoice)
                }

                return true
            } else {
                return false
            }
        }

    fun reportCombineResult(chapterId: Long, taskId: Long, isRight: Boolean, wordId: Long) {
        // Passes fixed -1 and 1 arguments and a callback that overrides nothing.
        KetCombineApi.reportKETCombineWordResult(chapterId, taskId, wordId, -1, 1, isRight, object : HttpCallback.SimpleHttpCallback<EmptyModel?>() {})
    }

    companion object {
        fun factory(): ViewModelProvider.Factory {
            val builder = InitializerViewModelFactoryBuilder()
            builder.addInitializer(KETCombineWordViewModel::class) { KETCombineWordViewModel() }

            return builder.build()
        }
    }
}
