/*
 * Models a combined exercise payload read by Gson: a list of questions, a map of KETCardWord
 * memory targets and a lecture id. Each question keeps its content in one of three fields that all
 * share the MemorySpellChoice, Choice, Options and Analysis types.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Gson turns the JSON object keys of memory_targets into Int map keys; lectureID has no
 * SerializedName, so it stays -1 unless a lectureID key is present.
 */
class KETCombineWord : java.io.Serializable {
    //题目
    var questions: ArrayList<Question>? = null

    //单词卡
    @SerializedName("memory_targets")
    var memoryHashMap: MutableMap<Int, KETCardWord.MemoryTarget>? = null

    //文章id
    var lectureID: Long = -1

    /**
     * All three payloads use one type, so readers null-check each instead of relying on the class
     * to say which is filled.
     */
    class Question : java.io.Serializable {
        var type: Int = 0

        @SerializedName("memory_spell_choice")
        var memorySpellChoice: MemorySpellChoice? = null

        @SerializedName("conjunctions_into_sentence")
        var conjunctionsIntoSentence: MemorySpellChoice? = null

        @SerializedName("sentences_into_paragraph")
        var sentencesIntoParagraph: MemorySpellChoice? = null

    }

    class MemorySpellChoice : java.io.Serializable {
        var id: Long = 0

        var choice: Choice? = null

        /**
         * Read from the key memoryTarget, unlike the snake_case memory_id beside it.
         */
        var memoryTarget: KETCardWord.MemoryTarget? = null

        @SerializedName("memory_id")
        var memoryId = 0

        @SerializedName("punctuation_marks")
        var punctuationMarks: ArrayList<String>? = null
    }

    class Choice : java.io.Serializable {
        var title = ""
        var images: ArrayList<MainBookList.Image>? = null

        /**
         * A list, so one choice can hold several indexes; hasMultiChoice stays false when its key
         * is absent.
         */
        @SerializedName("answer_idx")
        var answerIdx: ArrayList<Int>? = null

        @SerializedName("options")
        var options: ArrayList<Options>? = null

        @SerializedName("has_multi_choice")
        var hasMultiChoice = false

        @SerializedName("unrelated_options")
        var unrelated_options: ArrayList<Options>? = null

        var analysis: Analysis? = null
    }

    class Options : java.io.Serializable {
        var text = ""
        var type = 0
        var image: MainBookList.Image? = null
    }

    class Analysis : java.io.Serializable {
        var text = ""
        var images: ArrayList<MainBookList.Image>? = null
    }
}
