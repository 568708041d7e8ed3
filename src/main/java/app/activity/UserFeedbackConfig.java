/*
 * Gson model grouping feedback scenarios by context: each of its eleven fields maps one snake_case
 * JSON key to a ScenarioConfig, so the object under user_feedback_config becomes a set of named
 * scenario slots. The getters and setters pass references through with no checks. A key missing
 * from the JSON leaves its slot null, so callers must null-check the scenario they fetch before
 * reading its options.
 */
package app.activity;

import com.google.gson.annotations.SerializedName;

public final class UserFeedbackConfig {
    @SerializedName("creative_expression")
    private ScenarioConfig creativeExpression;
    @SerializedName("creative_writing")
    private ScenarioConfig creativeWriting;
    @SerializedName("general_media_playback")
    private ScenarioConfig generalMediaPlayback;
    @SerializedName("intelligent_writing")
    private ScenarioConfig intelligentWriting;
    @SerializedName("learning_rules")
    private ScenarioConfig learningRules;
    @SerializedName("listening_explanation")
    private ScenarioConfig listeningExplanation;
    @SerializedName("listening_to_original")
    private ScenarioConfig listeningToOriginal;
    @SerializedName("play_fun")
    private ScenarioConfig playFun;
    @SerializedName("practice")
    private ScenarioConfig practice;
    @SerializedName("reading_aloud")
    private ScenarioConfig readingAloud;
    /**
     * The JSON key wpm is also the field name; like every other key here, it must match the server
     * key exactly, or Gson leaves the field null.
     */
    @SerializedName("wpm")
    private ScenarioConfig wpm;

    public final ScenarioConfig getCreativeExpression() {
        return this.creativeExpression;
    }

    public final ScenarioConfig getCreativeWriting() {
        return this.creativeWriting;
    }

    public final ScenarioConfig getGeneralMediaPlayback() {
        return this.generalMediaPlayback;
    }

    public final ScenarioConfig getIntelligentWriting() {
        return this.intelligentWriting;
    }

    public final ScenarioConfig getLearningRules() {
        return this.learningRules;
    }

    public final ScenarioConfig getListeningExplanation() {
        return this.listeningExplanation;
    }

    public final ScenarioConfig getListeningToOriginal() {
        return this.listeningToOriginal;
    }

    public final ScenarioConfig getPlayFun() {
        return this.playFun;
    }

    public final ScenarioConfig getPractice() {
        return this.practice;
    }

    public final ScenarioConfig getReadingAloud() {
        return this.readingAloud;
    }

    public final ScenarioConfig getWpm() {
        return this.wpm;
    }

    /**
     * Each setter replaces the whole ScenarioConfig; a null argument clears that slot, which is
     * the same state as a missing JSON key.
     */
    public final void setCreativeExpression(ScenarioConfig scenarioConfig){
        this.creativeExpression = scenarioConfig;
    }

    public final void setCreativeWriting(ScenarioConfig scenarioConfig){
        this.creativeWriting = scenarioConfig;
    }

    public final void setGeneralMediaPlayback(ScenarioConfig scenarioConfig){
        this.generalMediaPlayback = scenarioConfig;
    }

    public final void setIntelligentWriting(ScenarioConfig scenarioConfig){
        this.intelligentWriting = scenarioConfig;
    }

    public final void setLearningRules(ScenarioConfig scenarioConfig){
        this.learningRules = scenarioConfig;
    }

    public final void setListeningExplanation(ScenarioConfig scenarioConfig){
        this.listeningExplanation = scenarioConfig;
    }

    public final void setListeningToOriginal(ScenarioConfig scenarioConfig){
        this.listeningToOriginal = scenarioConfig;
    }

    public final void setPlayFun(ScenarioConfig scenarioConfig){
        this.playFun = scenarioConfig;
    }

    public final void setPractice(ScenarioConfig scenarioConfig){
        this.practice = scenarioConfig;
    }

    public final void setReadingAloud(ScenarioConfig scenarioConfig){
        this.readingAloud = scenarioConfig;
    }

    public final void setWpm(ScenarioConfig scenarioConfig){
        this.wpm = scenarioConfig;
    }
}
