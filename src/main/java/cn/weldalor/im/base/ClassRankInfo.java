/*
 * Holds one rank entry (an id, a rank number and a score) filled from a JSON object by parse.
 * Absent keys become 0 through optLong and optInt, and a null object leaves earlier values.
 */
package cn.weldalor.im.base;

import java.io.Serializable;

import org.json.JSONObject;

public class ClassRankInfo implements Serializable {
    private long mBussId;
    private int mRankNumber;
    private long mScore;

    public long getBussisId() {
        return mBussId;
    }

    public int getRankNumber() {
        return mRankNumber;
    }

    public long getScore() {
        return mScore;
    }

    public void parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            mBussId = jsonObject.optLong("bussid");
            mScore = jsonObject.optLong("score");
            mRankNumber = jsonObject.optInt("number");
        }
    }


}
