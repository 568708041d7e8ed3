/*
 * Maps one exam-record JSON object to two ids and two timestamps; any missing or non-numeric key
 * becomes 0 through optLong.
 */
package app.renraren;

import org.json.JSONObject;

public class UserExamRecord {

    private long user_exam_id;
    private long exam_paper_id;
    private long finished_ts;
    private long createTime;

    public static UserExamRecord from(JSONObject jsonObject){
        UserExamRecord e = new UserExamRecord();
        e.user_exam_id = jsonObject.optLong("user_exam_id");
        e.exam_paper_id = jsonObject.optLong("exam_paper_id");
        // Creation time is read from the short key "ct", which getCt returns.
        e.createTime = jsonObject.optLong("ct");
        e.finished_ts = jsonObject.optLong("finished_ts");
        return e;
    }

    public long getCt() {
        return createTime;
    }

    public long getExam_paper_id() {
        return exam_paper_id;
    }

    public long getFinished_ts() {
        return finished_ts;
    }

    public long getUser_exam_id() {
        return user_exam_id;
    }
}
