/*
 * Parses a practice question from JSON, including its dialogue turns, each built by
 * RenraRenAnswer.from in array order. Numeric fields that are missing read as 0 through optLong
 * and optInt.
 */
package app.renraren;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RenraRenQuestion {

    private long id;
    private int type;
    private long question_id;
    /**
     * from never sets createTime; only setCt fills it, so getCt returns 0 until then.
     */
    private long createTime;
    private List<RenraRenAnswer> roleList;//对话内容列表;

    public static RenraRenQuestion from(JSONObject jsonObject){
        RenraRenQuestion q = new RenraRenQuestion();
        try{
            q.id = jsonObject.optLong("id");
            q.type = jsonObject.optInt("type");
            q.question_id = jsonObject.optLong("question_id");

            JSONArray jsonArray = jsonObject.optJSONArray("spoken_practice_answers");
            int count = 0;
            // A missing or non-array "spoken_practice_answers" leaves count at 0, so roleList
            // becomes an empty list rather than null.
            if(jsonArray != null){
                count = jsonArray.length();
            }
            q.roleList = new ArrayList<>();
            for (int i = 0; i < count; i++){
                RenraRenAnswer role = RenraRenAnswer.from(jsonArray.getJSONObject(i));
                q.roleList.add(role);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return q;
    }

    public long getCt() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public long getQuestion_id() {
        return question_id;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this question's turns.
     */
    public List<RenraRenAnswer> getRoleList() {
        return roleList;
    }

    public int getType() {
        return type;
    }

    public void setCt(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }
}
