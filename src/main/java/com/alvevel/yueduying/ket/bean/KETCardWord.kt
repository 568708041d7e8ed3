/*
 * Gson-mapped model of a word-card study payload: four lists of study items, each pairing a shared
 * MemoryTarget (a word or phrase with phonetics, meanings and example sentences) with the user's
 * own UserMemoryTarget record and its recall history. Every nested type implements Serializable,
 * because Java serialization needs the whole object graph to be serializable. Unannotated
 * properties match their Kotlin names, and since each property has a default, a missing key leaves
 * 0, an empty string or null.
 */
package com.alvevel.yueduying.ket.bean

import com.alvevel.base.service.model.MainBookList
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class KETCardWord : Serializable {

    /**
     * All four lists use the same item type despite their different keys, and each stays null when
     * its key is absent.
     */
    @SerializedName("today_recalled_study_targets")
    var todayRecalledStudy: ArrayList<TodayRecalledStudy>? = null

    @SerializedName("recall_study_targets")
    var recallStudyTargets: ArrayList<TodayRecalledStudy>? = null

    @SerializedName("new_targets")
    var newTargets: ArrayList<TodayRecalledStudy>? = null

    @SerializedName("today_new_study_targets")
    var todayNewStudyTargets: ArrayList<TodayRecalledStudy>? = null

    class TodayRecalledStudy : Serializable {
        @SerializedName("memory_target")
        var memoryTarget: MemoryTarget? = null

        @SerializedName("user_memory_target")
        var userMemoryTarget: UserMemoryTarget? = null
    }

    class UserMemoryTarget : Serializable {
        var id: Long = 0

        @SerializedName("user_id")
        var userId: Long = 0

        @SerializedName("memory_target_id")
        var memoryTargetId: Long = 0

        /**
         * One entry per recorded recall, each holding an interval and a result code.
         */
        @SerializedName("memory_target_recall_history")
        var memoryTargetRecallHistory: ArrayList<MemoryTargetRecallHistory>? = null

        @SerializedName("created_at")
        var createdAt: Long = 0

        @SerializedName("updated_at")
        var updatedAt: Long = 0

        @SerializedName("latest_study_day")
        var latestStudyDay: Long = 0

        @SerializedName("next_study_day")
        var nextStudyDay: Long = 0
        /**
         * With no annotation, these two are read from the keys halflife and difficulty as written.
         */
        var halflife: Float = 0f
        var difficulty: Long = 0

        @SerializedName("delta_t")
        var deltaT: Long = 0
    }

    class MemoryTargetRecallHistory : Serializable {
        @SerializedName("delta_t")
        var deltaT: Long = 0
        var result: Int = 0
    }

    class MemoryTarget : Serializable {
        var id: Int = 0

        //1代表单词，2代表词组
        @SerializedName("target_type")
        var targetType: Int = 0
        /**
         * Phase extends Word, so a phrase target carries exactly the same fields as a word target.
         */
        var phase: Phase? = null
        var word: Word? = null
        var innerKetNextStep: KetNextStep.InnerKetNextStep? = null
        /**
         * Gson reads an enum by its constant name, so this expects the strings PASS, NOT_SURE or
         * NOT_PASS.
         */
        var buttonStatus: ButtonStatus? = null
    }

    open class Word : Serializable {
        var name: String = ""
        var difficulty: Int = 0

        @SerializedName("English_phonetic_symbol")
        var englishPhoneticSymbol: EnglishPhoneticSymbol? = null

        @SerializedName("American_phonetic_symbol")
        var americanPhoneticSymbol: AmericanPhoneticSymbol? = null

        var chinese: ArrayList<String>? = null

        @SerializedName("example_sentences")
        var exampleSentences: ArrayList<ExampleSentences>? = null
    }

    class Phase : Word(), Serializable

    open class EnglishPhoneticSymbol : Serializable {
        var pronunciation: String = ""

        var audio: MainBookList.Audio? = null
    }

    class AmericanPhoneticSymbol : EnglishPhoneticSymbol(), Serializable

    class ExampleSentences : Serializable {
        var sentence: String = ""

        @SerializedName("sentence_chinese")
        var sentenceChinese: String = ""
        var audio: MainBookList.Audio? = null

        var images: ArrayList<MainBookList.Image>? = null
    }

    enum class ButtonStatus {
        PASS,
        NOT_SURE,
        NOT_PASS
    }

    /**
     * The explicit names equal the property names, so they leave the JSON keys unchanged.
     */
    class LearnedWord : Serializable {
        @SerializedName("name")
        var name: String = ""

        @SerializedName("modules")
        var modules: Int = 0
    }
}
