/*
 * Gson model of one feedback scenario: a code and a name from scenario_code and scenario_name,
 * plus a list of ScenarioOption entries from options.
 */
package app.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ScenarioConfig {
    @SerializedName("options")
    private List<ScenarioOption> options;
    @SerializedName("scenario_code")
    private String scenarioCode;
    @SerializedName("scenario_name")
    private String scenarioName;

    /**
     * Returns the stored list reference, which is null, not an empty list, when the JSON has no
     * options.
     */
    public final List<ScenarioOption> getOptions() {
        return this.options;
    }

    public final String getScenarioCode() {
        return this.scenarioCode;
    }

    public final String getScenarioName() {
        return this.scenarioName;
    }

    public final void setOptions(List<ScenarioOption> list) {
        this.options = list;
    }

    public final void setScenarioCode(String scenarioCode) {
        this.scenarioCode = scenarioCode;
    }

    public final void setScenarioName(String scenarioName) {
        this.scenarioName = scenarioName;
    }
}
