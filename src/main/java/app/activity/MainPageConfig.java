package app.activity;

import com.google.gson.annotations.SerializedName;

/**
 * Main page switches bound through Gson annotations, so the field names are independent of the
 * JSON keys.
 */
public final class MainPageConfig {
    @SerializedName("activity_conf")
    private RankGuideConfig activityConf;
    @SerializedName("show_guide")
    private boolean showGuide;
    @SerializedName("is_popup_purchase_trial_course")
    private boolean isPopPurchase;
    @SerializedName("show_personal_win_state")
    private int showPersonalWinState;
    @SerializedName("show_rank_state")
    private int showRankState;
    @SerializedName("use_interaction")
    private boolean useInteraction;
    @SerializedName("user_feedback_config")
    private UserFeedbackConfig userFeedbackConfig;

    public final RankGuideConfig getActivityConf() {
        return this.activityConf;
    }

    public final boolean getShowGuide() {
        return this.showGuide;
    }

    public final int getShowPersonalWinState() {
        return this.showPersonalWinState;
    }

    public final int getShowRankState() {
        return this.showRankState;
    }

    public final boolean getUseInteraction() {
        return this.useInteraction;
    }

    public final UserFeedbackConfig getUserFeedbackConfig() {
        return this.userFeedbackConfig;
    }

    public final boolean isPopPurchase() {
        return this.isPopPurchase;
    }

    public final void setActivityConf(RankGuideConfig rankGuideConfig){
        this.activityConf = rankGuideConfig;
    }

    public final void setPopPurchase(boolean z){
        this.isPopPurchase = z;
    }

    public final void setShowGuide(boolean z){
        this.showGuide = z;
    }

    public final void setShowPersonalWinState(int i){
        this.showPersonalWinState = i;
    }

    public final void setShowRankState(int i){
        this.showRankState = i;
    }

    public final void setUseInteraction(boolean z){
        this.useInteraction = z;
    }

    public final void setUserFeedbackConfig(UserFeedbackConfig userFeedbackConfig2){
        this.userFeedbackConfig = userFeedbackConfig2;
    }

    @Override
    public String toString() {
        // Logs only two of the flags and labels useInteraction as useInteractive, so a search by
        // field name will not match the output.
        return "MainPageConfig(isPopPurchase=" + this.isPopPurchase + ", useInteractive=" + this.useInteraction + ")";
    }
}
