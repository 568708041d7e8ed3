/*
 * Describes word-card data built by Gson from study responses: lists of cards, each pairing a
 * MemoryTarget (a word or phrase with meanings, phonetics and example sentences) with a
 * UserMemoryTarget holding the user's study days, timing values and recall history. Every class is
 * Serializable, so a parsed card tree can go through Java serialization whole.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class KETCardWord : java.io.Serializable {
    //当日记忆
    @SerializedName("today_recalled_study_targets")
    var todayRecalledStudy: ArrayList<TodayRecalledStudy>? = null

    //复习
    @SerializedName("recall_study_targets")
    var recallStudyTargets: ArrayList<TodayRecalledStudy>? = null

    //新学习汇总数据
    @SerializedName("today_new_study_targets")
    var todayNewStudyTargets: ArrayList<TodayRecalledStudy>? = null

    //新学习当前词汇
    @SerializedName("new_targets")
    var newTargets: ArrayList<TodayRecalledStudy>? = null

    /**
     * Gson matches these constants by their exact names, so buttonStatus fills only when the JSON
     * holds "PASS", "NOT_SURE" or "NOT_PASS"; any other name leaves it null.
     */
    enum class ButtonStatus {
        PASS, NOT_SURE, NOT_PASS
    }

    //单词卡
    class TodayRecalledStudy : java.io.Serializable {
        /**
         * Either half of a card is null when its key is missing, so readers must check both before
         * use.
         */
        @SerializedName("memory_target")
        var memoryTarget: MemoryTarget? = null

        @SerializedName("user_memory_target")
        var userMemoryTarget: UserMemoryTarget? = null
    }

    class UserMemoryTarget : java.io.Serializable {
        @SerializedName("created_at")
        var createdAt = 0L

        @SerializedName("delta_t")
        var deltaT = 0L

        /**
         * Without SerializedName, difficulty, halflife and id are read from keys spelled exactly
         * like these fields.
         */
        var difficulty = 0L
        var halflife = 0F
        var id = 0L

        @SerializedName("latest_study_day")
        var latestStudyDay = 0L

        @SerializedName("memory_target_id")
        var memoryTargetId = 0L

        @SerializedName("next_study_day")
        var nextStudyDay = 0L

        @SerializedName("updated_at")
        var updatedAt: Long = 0L

        @SerializedName("user_id")
        var userId = 0L

        /**
         * Null when the key is absent; each entry pairs a delta_t with an integer result.
         */
        @SerializedName("memory_target_recall_history")
        var memoryTargetRecallHistory: ArrayList<MemoryTargetRecallHistory>? = null
    }

    class MemoryTargetRecallHistory : java.io.Serializable {
        @SerializedName("delta_t")
        var deltaT = 0L

        var result = 0
    }

    class MemoryTarget : java.io.Serializable {
        var id = 0
        var word: Word? = null

        @SerializedName("target_type")
        var targetType = 0

        /**
         * These three fields have no SerializedName, so Gson looks them up under their Kotlin
         * names; phase parses like a Word, since Phase adds no fields.
         */
        var phase: Phase? = null
        var innerKetNextStep: KetNextStep.InnerKetNextStep? = null
        var buttonStatus: ButtonStatus? = null
    }

    open class Word : java.io.Serializable {
        /**
         * Starts as an empty string, so a word whose JSON lacks name keeps "" rather than null.
         */
        var name = ""
        var chinese: ArrayList<String>? = null

        @SerializedName("English_phonetic_symbol")
        var englishPhoneticSymbol: EnglishPhoneticSymbol? = null

        @SerializedName("American_phonetic_symbol")
        var americanPhoneticSymbol: AmericanPhoneticSymbol? = null

        var difficulty = 0

        @SerializedName("example_sentences")
        var exampleSentences: ArrayList<ExampleSentences>? = null
    }

    class Phase : Word(), java.io.Serializable

    open class EnglishPhoneticSymbol : java.io.Serializable {
        var pronunciation = ""
        var audio: MainBookList.Audio? = null
    }

    /**
     * Adds nothing to EnglishPhoneticSymbol, so both symbol fields on Word read the same
     * pronunciation and audio keys.
     */
    class AmericanPhoneticSymbol : EnglishPhoneticSymbol(),
        java.io.Serializable

    class ExampleSentences : java.io.Serializable {
        var sentence = ""

        @SerializedName("sentence_chinese")
        var sentenceChinese = ""
        var images: ArrayList<MainBookList.Image>? = null
        var audio: MainBookList.Audio? = null
    }

    class LearnedWord : java.io.Serializable {
        @SerializedName("name")
        var name = ""

        @SerializedName("modules")
        var modules = 0
    }
}
