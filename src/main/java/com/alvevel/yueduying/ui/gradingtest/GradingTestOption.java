/*
 * Holds one grading-test answer: a name, the value text shown for it, a weight and a level. It can
 * be built from plain strings or read from a TextView. After construction only the level can
 * change, through setLevel.
 */
package com.alvevel.yueduying.ui.gradingtest;

import android.view.View;
import android.widget.TextView;

public class GradingTestOption {
    private int weight;
    /**
     * No constructor sets this field, so it stays 0 until setLevel is called.
     */
    private int level;
    private String optionValue;
    private String optionName;

    public GradingTestOption(String optionName, String optionValue, int weight) {
        this.weight = weight;
        this.optionValue = optionValue;
        this.optionName = optionName;
    }
    /**
     * Weight is left at its default of 0.
     */
    public GradingTestOption(String optionName, String optionValue) {
        this.optionValue = optionValue;
        this.optionName = optionName;
    }

    /**
     * The view must be a TextView, or the cast throws ClassCastException. The value is the text it
     * shows at the moment of the call.
     */
    public static GradingTestOption createFromView(View view, String optionName, int weight) {
        TextView tvText = (TextView) view;
        String optionValue = tvText.getText().toString();
        return new GradingTestOption(optionName, optionValue, weight);
    }

    public int getWeight() {
        return weight;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public String getOptionName() {
        return optionName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return "GradingTestOption{" +
                "weight=" + weight +
                ", optionValue='" + optionValue + '\'' +
                ", level=" + level +
                ", optionName='" + optionName + '\'' +
                '}';
    }
}
