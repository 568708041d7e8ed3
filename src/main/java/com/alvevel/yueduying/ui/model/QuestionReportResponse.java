/*
 * Gson-mapped result of a question report. ent holds one item per question, with integrity,
 * accuracy and overall scores plus analysis and advice text.
 */
package com.alvevel.yueduying.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionReportResponse implements Serializable {
    @SerializedName("ent")
    public QuestionReportEnt ent;

    /**
     * These are inner, not static nested, classes, so code outside parsing cannot create them
     * without an enclosing QuestionReportResponse instance.
     */
    public class QuestionReportEnt implements Serializable {
        @SerializedName("items")
        public List<QuestionItem> items;
    }

    public class QuestionItem implements Serializable{
        //完整性分数
        @SerializedName("integrity_score")
        public int integrityScore;
        //准确性分数
        @SerializedName("accuracy_score")
        public int accuracyScore;

        //得分
        @SerializedName(value = "score")
        public int score;

        //得分分析
        @SerializedName(value = "score_analysis")
        public String scoreAnalysis;

        //建议
        @SerializedName(value = "advice")
        public String advice;

        //题目id
        @SerializedName(value = "question_id")
        public long questionId;
    }
}
