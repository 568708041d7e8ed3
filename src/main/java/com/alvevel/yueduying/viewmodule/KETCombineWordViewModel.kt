/*
 * Drives a word-combining drill. setCombineWordData loads the question list and a map keyed by
 * memoryId. Each question of type 402 gets its memoryTarget filled from that map and is pushed
 * through curCombineWordLiveData to observers. getNextCombineWord steps forward one question per
 * call, initWordFragments builds the shuffled fragment list, and getCorrectWordIndex finds the
 * next free slot among the placed views. setCombineWordData must run first, because until then the
 * question list is null and stepping returns false.
 */
package com.alvevel.yueduying.viewmodule

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import app.ixletia.KetCombineApi
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.KETCardWord
import com.alvevel.base.service.model.KETCombineWord
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.utils.Constants

class KETCombineWordViewModel: ViewModel() {
    companion object {
        /**
         * Lets callers get this view model through ViewModelProvider with no constructor
         * arguments.
         */
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                KETCombineWordViewModel()
            }
        }
    }

    private var questions: ArrayList<KETCombineWord.Question>? = null
    private var memoryHashMap: Map<Int, KETCardWord.MemoryTarget>? = null
    private var curSpellChoice: KETCombineWord.MemorySpellChoice? = null

    /**
     * Set to the question count on load and lowered by one on every getNextCombineWord call,
     * including calls that return false.
     */
    var curIndex = 0
    /**
     * Position in questions of the question last shown.
     */
    private var tmpCurIndex = 0

    val curCombineWordLiveData = MutableLiveData<KETCombineWord.MemorySpellChoice?>()

    //单词碎片集合
    val wordFragments = mutableListOf<String>()
    private val allIndexArray = mutableListOf<Int>()
    private val selectIndexArray = mutableListOf<Int>()

    //返回第一个未被选中的位置，全部已选中时返回0
    fun getCorrectWordIndex(wordLength: Int, hashMap: HashMap<View, Int>): Int {
        // Both scratch lists are fields reused across calls, so they are cleared first. Example:
        // wordLength 4 with map values {0, 2} leaves [1, 3], so 1 is returned. Values outside 0
        // until wordLength change nothing.
        allIndexArray.clear()
        selectIndexArray.clear()
        var selectIndex = 0
        for (i in 0 until wordLength) {
            allIndexArray.add(i)
        }
        for (item in hashMap.keys) {
            selectIndexArray.add(hashMap[item]!!)
        }
        allIndexArray.removeAll(selectIndexArray)
        if (allIndexArray.size > 0) {
            selectIndex = allIndexArray[0]
        }
        return selectIndex
    }

    fun getNextCombineWord(): Boolean {
        curIndex--
        tmpCurIndex++
        questions?.let {
            // Example with 3 questions after loading: the first call moves to index 1 and returns
            // true, the second moves to 2 and returns true, and the third reaches 3 and returns
            // false. A question that is not type 402 still returns true but posts nothing, so
            // observers keep the previous choice.
            return if (tmpCurIndex < it.size) {
                val question = it[tmpCurIndex]
                if (question != null && question.type == 402) {
                    curSpellChoice = question.memorySpellChoice
                    // The target is written onto the question's own choice object before posting,
                    // so observers read it from the posted value.
                    question.memorySpellChoice?.memoryTarget =
                        memoryHashMap?.get(curSpellChoice?.memoryId)
                    curCombineWordLiveData.value = curSpellChoice
                }
                true
            } else {
                false
            }
        }
        return false
    }

    fun initWordFragments(options: ArrayList<KETCombineWord.Options>?) {
        // A null list leaves wordFragments empty, and options with null text are skipped.
        wordFragments.clear()
        options?.let {
            for (item in it) {
                item?.text?.let { text ->
                    wordFragments.add(text)
                }
            }
            //碎片随机
            wordFragments.shuffle()
        }
    }

    fun reportCombineResult(memoryId: Long, questionid: Long, accuracy: Boolean, isPet: Boolean) {
        // The course id follows isPet. The empty callback means both success and failure are
        // ignored.
        KetCombineApi.reportKETCombineWordResult(
            memoryId,
            questionid,
            (if (isPet) Constants.PETCourseID else Constants.KETCourseID).toLong(),
            -1,
            1,
            accuracy,
            object : HttpCallback.SimpleHttpCallback<EmptyModel>() {})
    }

    /**
     * tmpCurIndex is reset here, so getNextCombineWord starts again from the first question.
     */
    fun setCombineWordData(ketCombineWord: KETCombineWord) {
        questions = ketCombineWord.questions
        tmpCurIndex = 0
        if (questions != null) {
            // curIndex starts at the question count, or 0 when there are no questions.
            curIndex = questions!!.size
        } else {
            curIndex = 0
        }
        memoryHashMap = ketCombineWord.memoryHashMap
        // Only the first question is posted here, and only when it is type 402. Assigning value
        // requires the main thread.
        questions?.let {
            if (it.size > 0) {
                val question = it[0]
                if (question != null && question.type == 402) {
                    curSpellChoice = question.memorySpellChoice
                    question.memorySpellChoice?.memoryTarget =
                        memoryHashMap?.get(curSpellChoice?.memoryId)
                    curCombineWordLiveData.value = curSpellChoice
                }
            }
        }
    }

    //重新发送当前的拼词题
    fun setCurWordAgain() {
        curCombineWordLiveData.value = curSpellChoice
    }

}
