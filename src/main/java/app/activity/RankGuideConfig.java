/*
 * Gson model holding one integer read from the JSON key rank_guide_exp, which is 0 when the key is
 * absent.
 */
package app.activity;

import com.google.gson.annotations.SerializedName;

public final class RankGuideConfig {
    @SerializedName("rank_guide_exp")
    private int rankGuideExp;

    public final int getRankGuideExp() {
        return rankGuideExp;
    }

    public final void setRankGuideExp(int rankGuideExp) {
        this.rankGuideExp = rankGuideExp;
    }
}
