/*
 * Gson model of the main page configuration: @SerializedName binds each field to a snake_case JSON
 * key, and the nested activity_conf and user_feedback_config objects map to RankGuideConfig and
 * UserFeedbackConfig. The getters and setters read and write the fields with no checks, so a
 * missing key keeps the default: false, 0, or null for the nested objects.
 */
package app.activity;

import com.google.gson.annotations.SerializedName;

public final class MainPageConfig {
    @SerializedName("activity_conf")
    private RankGuideConfig activityConf;
    @SerializedName("show_guide")
    private boolean showGuide;
    /**
     * The JSON key is_popup_purchase_trial_course does not match the field name, so the field can
     * be renamed safely, but changing the annotation breaks parsing.
     */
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

    public final void setPopPurchase(boolean isPopPurchase){
        this.isPopPurchase = isPopPurchase;
    }

    public final void setShowGuide(boolean showGuide){
        this.showGuide = showGuide;
    }

    public final void setShowPersonalWinState(int showPersonalWinState){
        this.showPersonalWinState = showPersonalWinState;
    }

    public final void setShowRankState(int showRankState){
        this.showRankState = showRankState;
    }

    public final void setUseInteraction(boolean useInteraction){
        this.useInteraction = useInteraction;
    }

    public final void setUserFeedbackConfig(UserFeedbackConfig userFeedbackConfig){
        this.userFeedbackConfig = userFeedbackConfig;
    }

    @Override
    public String toString() {
        // Shows only isPopPurchase and useInteraction, and labels the second useInteractive rather
        // than the field name, so search logs for that label.
        return "MainPageConfig(isPopPurchase=" + this.isPopPurchase + ", useInteractive=" + this.useInteraction + ")";
    }
}
