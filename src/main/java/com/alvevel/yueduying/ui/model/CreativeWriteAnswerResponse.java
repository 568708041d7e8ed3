/*
 * Gson-mapped model of the answers returned for a continuation-writing task. ent wraps a list of
 * items, and each item ties a question id and type to the graded answer: its text, score, review
 * and advice.
 */
package com.alvevel.yueduying.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 续写答案
 */
public class CreativeWriteAnswerResponse implements Serializable {
    @SerializedName("ent")
    public AnswerEnt ent;

    public static class AnswerEnt {
        @SerializedName("items")
        public List<AnswerItem> items;
    }

    public static class AnswerItem{
        @SerializedName("id")
        public long id;
        @SerializedName("ct")
        public long ct;
        @SerializedName("type")
        public int type;
        @SerializedName("question_id")
        public long question_id;
        /**
         * Gson leaves this null for items whose JSON lacks the creative_write_answer object.
         */
        @SerializedName("creative_write_answer")
        public AnswerDetail creative_write_answer;
    }

    public static class AnswerDetail{
        //续写原文
        @SerializedName("text")
        public String text;
        @SerializedName("score")
        public float score;
        //点评
        @SerializedName("analysis")
        public String analysis;
        //建议
        @SerializedName("advice")
        public String advice;
    }
}
