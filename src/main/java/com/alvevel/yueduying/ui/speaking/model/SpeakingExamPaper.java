/*
 * Parses one speaking exam record from a JSONObject into four long fields; the static factory is
 * the only code that sets them, and the getters just return them.
 */
package com.alvevel.yueduying.ui.speaking.model;

import org.json.JSONObject;

public class SpeakingExamPaper {
    private long user_exam_id;
    private long exam_paper_id;
    private long ct;
    private long finished_ts;

    /**
     * optLong returns 0 for any key that is absent or not a number, so a missing field reads as 0
     * and parsing never fails on it.
     */
    public static SpeakingExamPaper from(JSONObject jsonObject) {
        SpeakingExamPaper speakingExamPaper = new SpeakingExamPaper();
        speakingExamPaper.user_exam_id = jsonObject.optLong("user_exam_id");
        speakingExamPaper.exam_paper_id = jsonObject.optLong("exam_paper_id");
        speakingExamPaper.ct = jsonObject.optLong("ct");
        speakingExamPaper.finished_ts = jsonObject.optLong("finished_ts");
        return speakingExamPaper;
    }

    public long getUser_exam_id() {
        return user_exam_id;
    }

    public long getExam_paper_id() {
        return exam_paper_id;
    }

    public long getCt() {
        return ct;
    }

    public long getFinished_ts() {
        return finished_ts;
    }
}
