/*
 * Gson-mapped model of a combined exercise set: memory targets in a map keyed by integer id, plus
 * a list of questions. Each Question has three slots of the same MemorySpellChoice type, one for
 * each exercise type, and each slot points back into the map through memoryId. A Choice holds the
 * prompt, the options, the indices of correct options and an analysis.
 */
package com.alvevel.yueduying.ket.bean

import com.alvevel.base.service.model.MainBookList
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class KETCombineWord : Serializable {
    @SerializedName("memory_targets")
    var memoryHashMap: Map<Int, KETCardWord.MemoryTarget>? = null

    /**
     * With no annotation the key is lectureID, and -1 remains when that key is absent.
     */
    var lectureID: Long = -1
    var questions: ArrayList<Question>? = null

    class Question : Serializable {
        // 1:造句 2：连词成句 3：句子成篇
        var type: Int = 0

        @SerializedName("memory_spell_choice")
        var memorySpellChoice: MemorySpellChoice? = null

        @SerializedName("conjunctions_into_sentence")
        var conjunctionsIntoSentence: MemorySpellChoice? = null

        @SerializedName("sentences_into_paragraph")
        var sentencesIntoParagraph: MemorySpellChoice? = null
    }

    class MemorySpellChoice : Serializable {
        var id: Long = 0

        // 对应 memory_targets 中的 key
        @SerializedName("memory_id")
        var memoryId: Int = 0
        /**
         * Read from a memoryTarget key, separately from the map entry that memoryId names.
         */
        var memoryTarget: KETCardWord.MemoryTarget? = null
        var choice: Choice? = null

        @SerializedName("punctuation_marks")
        var punctuationMarks: ArrayList<String>? = null
    }

    class Choice : Serializable {
        var title: String = ""

        @SerializedName("has_multi_choice")
        var hasMultiChoice: Boolean = false

        /**
         * This is a list, so more than one correct index can be held when hasMultiChoice is true.
         */
        @SerializedName("answer_idx")
        var answerIdx: ArrayList<Int>? = null

        @SerializedName("options")
        var options: ArrayList<Options>? = null

        @SerializedName("unrelated_options")
        var unrelated_options: ArrayList<Options>? = null

        var images: ArrayList<MainBookList.Image>? = null
        var analysis: Analysis? = null
    }

    class Options : Serializable {
        var text: String = ""

        //type为2则代表这个选项是一个图片，text则是图片链接
        var type: Int = 0
        var image: MainBookList.Image? = null
    }

    class Analysis : Serializable {
        var text: String = ""
        var images: ArrayList<MainBookList.Image>? = null
    }
}
