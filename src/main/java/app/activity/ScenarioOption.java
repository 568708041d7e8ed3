/*
 * Gson model of one selectable option within a scenario, pairing the option_code and option_name
 * JSON values; each is null when its key is missing.
 */
package app.activity;

import com.google.gson.annotations.SerializedName;

public final class ScenarioOption {
    @SerializedName("option_code")
    private String optionCode;
    @SerializedName("option_name")
    private String optionName;

    public final String getOptionCode() {
        return this.optionCode;
    }

    public final String getOptionName() {
        return this.optionName;
    }

    public final void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public final void setOptionName(String optionName) {
        this.optionName = optionName;
    }
}
