/*
 * Gson data model for per-part question progress, read from the module_info_map object of a
 * response. The outer BrileVikPB holds one KetMockCourse, which has one nullable BrileVikPBDetail
 * field per ket or pet part, and each detail carries a total and a finished question count.
 * Nothing here computes progress; callers read the counts after deserialization. Every level is
 * nullable, so a caller must check both brileVikPBMap and the wanted part for null before it reads
 * a count.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

/**
 * Wraps the module_info_map object; brileVikPBMap is null when that key is missing.
 */
class BrileVikPB {
    /**
     * Nests KetMockCourse.toString, so one log line shows the whole tree; a null map prints as
     * "null".
     */
    override fun toString(): String {
        return "BrileVikPB(brileVikPBMap=$brileVikPBMap)"
    }

    /**
     * Despite its type name, KetMockCourse also carries the pet parts declared further down.
     */
    @SerializedName("module_info_map")
    var brileVikPBMap: KetMockCourse? = null

    /**
     * ket&pet 模块完成进度
     */
    class KetMockCourse {
        /**
         * Prints only the thirteen ket fields; none of the pet fields declared below appear in
         * this string.
         */
        override fun toString(): String {
            return "KetMockCourse(ketReadingPart1=$ketReadingPart1, ketReadingPart2=$ketReadingPart2, ketReadingPart3=$ketReadingPart3, ketReadingPart4=$ketReadingPart4, ketReadingPart5=$ketReadingPart5, ketListeningPart1=$ketListeningPart1, ketListeningPart2=$ketListeningPart2, ketListeningPart3=$ketListeningPart3, ketListeningPart4=$ketListeningPart4, ketListeningPart5=$ketListeningPart5, ketWritingPart1=$ketWritingPart1, ketWritingPart2=$ketWritingPart2, ketSpeakingPart1=$ketSpeakingPart1)"
        }

        /**
         * Each field binds one exact JSON key; a part the server leaves out stays null rather than
         * becoming an empty detail.
         */
        @SerializedName("ket_reading_part1")
        var ketReadingPart1: BrileVikPBDetail? = null
        @SerializedName("ket_reading_part2")
        var ketReadingPart2: BrileVikPBDetail? = null
        @SerializedName("ket_reading_part3")
        var ketReadingPart3: BrileVikPBDetail? = null
        @SerializedName("ket_reading_part4")
        var ketReadingPart4: BrileVikPBDetail? = null
        @SerializedName("ket_reading_part5")
        var ketReadingPart5: BrileVikPBDetail? = null
        @SerializedName("ket_listening_part1")
        var ketListeningPart1: BrileVikPBDetail? = null
        @SerializedName("ket_listening_part2")
        var ketListeningPart2: BrileVikPBDetail? = null
        @SerializedName("ket_listening_part3")
        var ketListeningPart3: BrileVikPBDetail? = null
        @SerializedName("ket_listening_part4")
        var ketListeningPart4: BrileVikPBDetail? = null
        @SerializedName("ket_listening_part5")
        var ketListeningPart5: BrileVikPBDetail? = null
        @SerializedName("ket_writing_part1")
        var ketWritingPart1: BrileVikPBDetail? = null
        @SerializedName("ket_writing_part2")
        var ketWritingPart2: BrileVikPBDetail? = null
        @SerializedName("ket_speaking_part1")
        var ketSpeakingPart1: BrileVikPBDetail? = null
        /**
         * The pet fields follow the same pattern, with six reading parts, four listening parts,
         * two writing parts and one speaking part.
         */
        @SerializedName("pet_reading_part1")
        var petReadingPart1: BrileVikPBDetail? = null
        @SerializedName("pet_reading_part2")
        var petReadingPart2: BrileVikPBDetail? = null
        @SerializedName("pet_reading_part3")
        var petReadingPart3: BrileVikPBDetail? = null
        @SerializedName("pet_reading_part4")
        var petReadingPart4: BrileVikPBDetail? = null
        @SerializedName("pet_reading_part5")
        var petReadingPart5: BrileVikPBDetail? = null
        @SerializedName("pet_reading_part6")
        var petReadingPart6: BrileVikPBDetail? = null

        @SerializedName("pet_listening_part1")
        var petListeningPart1: BrileVikPBDetail? = null
        @SerializedName("pet_listening_part2")
        var petListeningPart2: BrileVikPBDetail? = null
        @SerializedName("pet_listening_part3")
        var petListeningPart3: BrileVikPBDetail? = null
        @SerializedName("pet_listening_part4")
        var petListeningPart4: BrileVikPBDetail? = null

        @SerializedName("pet_writing_part1")
        var petWritingPart1: BrileVikPBDetail? = null
        @SerializedName("pet_writing_part2")
        var petWritingPart2: BrileVikPBDetail? = null

        @SerializedName("pet_speaking_part1")
        var petSpeakingPart1: BrileVikPBDetail? = null
    }

    /**
     * 专项进度细节
     */
    class BrileVikPBDetail {


        /**
         * For example, {"question_cnt":20,"finished_question_cnt":5} gives questionCount=20 and
         * finishQuestionCount=5; if a key is absent, its count stays 0.
         */
        override fun toString(): String {
            return "BrileVikPBDetail(questionCount=$questionCount, finishQuestionCount=$finishQuestionCount)"
        }

        /**
         * 该模块共题数
         */
        @SerializedName("question_cnt")
        var questionCount: Int = 0

        /**
         * 完成题数
         */
        @SerializedName("finished_question_cnt")
        var finishQuestionCount: Int = 0

    }
}
