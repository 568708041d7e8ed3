/*
 * Serializable Gson model of activity rewards: consecutive active days, whether a personal
 * check-in succeeded, and gained experience. Each is read from a snake_case JSON key and exposed
 * through plain getters and setters.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ActivityInfo implements Serializable {
    /**
     * 错题库课程连续活跃天数
     */
    @SerializedName("issue_life_num")
    private int issueLifeNum;
    /**
     *个人是否连续打卡成功
     */
    @SerializedName("personal_win")
    private boolean personalWin;
    /**
     * 增加的经验值
     */
    @SerializedName("rank_incr_exp")
    private int rankExp;

    public final int getIssueLifeNum() {
        return this.issueLifeNum;
    }

    public final boolean getPersonalWin() {
        return this.personalWin;
    }

    public final int getRankExp() {
        return this.rankExp;
    }

    public final void setIssueLifeNum(int issueLifeNum) {
        this.issueLifeNum = issueLifeNum;
    }

    public final void setPersonalWin(boolean personalWin) {
        this.personalWin = personalWin;
    }

    public final void setRankExp(int rankExp) {
       this.rankExp = rankExp;
    }

    /**
     * Only the experience value is printed; the day count and the success flag are left out of the
     * text.
     */
    public String toString() {
        return "ActivityInfo(rankExp=" + rankExp + ')';
    }
}
