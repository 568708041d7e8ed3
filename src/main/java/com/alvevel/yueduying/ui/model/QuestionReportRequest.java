/*
 * Gson-mapped request body that reports a lecture's answers. It carries the lecture, a module
 * number, one entry per question and the session length in milliseconds.
 */
package com.alvevel.yueduying.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionReportRequest implements Serializable {
    @SerializedName(value = "lecture_id")
    public long lectureId;

    //题目类型
    @SerializedName("module")
    public int module;

    @SerializedName("answers")
    public List<QuestionAnswer> answers = new ArrayList<>();

    @SerializedName(value = "duration_ms")
    public long durationMS;


    public static class QuestionAnswer implements Serializable{
        @SerializedName(value = "question_id")
        public long questionId;

        /**
         * Defaults to true, so an answer is sent as right unless the caller clears the flag.
         */
        @SerializedName(value = "is_right")
        public boolean is_right = true;

        @SerializedName("speaking_answer")
        public SpeakingAnswer speakingAnswer;
    }

    //跟读
    public static class SpeakingAnswer implements Serializable{
        /**
         * Reuses the audio shape from SyleVikResponse, so url, uri and duration_secs serialize the
         * same way in both.
         */
        @SerializedName(value = "audio")
        public SyleVikResponse.Audio audio;

        @SerializedName(value = "all_words")
        public List<String> words;
    }
}
