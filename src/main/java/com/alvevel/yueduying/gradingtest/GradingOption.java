/*
 * Holds one answer of the grading test as a name/value pair, with an optional weight and a level
 * that can only be set after construction. It can be printed through toString, and createFromView
 * builds one from a text view's current text. With the two-argument constructor, weight stays 0
 * until nothing changes it, and level is 0 until setLevel is called.
 */
package com.alvevel.yueduying.gradingtest;

import android.view.View;
import android.widget.TextView;

public class GradingOption {
    private String optionName;
    private String optionValue;
    private int weight;
    private int level;

    public GradingOption(String optionName, String optionValue, int weight){
        this.weight = weight;
        this.optionValue = optionValue;
        this.optionName = optionName;
    }

    /**
     * Leaves weight and level at their default of 0; the grading helpers use this form for the
     * server-supplied "source" answer.
     */
    public GradingOption(String optionName, String optionValue){
        this.optionValue = optionValue;
        this.optionName = optionName;
    }

    public int getLevel() {
        return level;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public int getWeight() {
        return weight;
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

    /**
     * The view must be a TextView or the cast throws ClassCastException; the value is a snapshot
     * of the text at call time, not a live link.
     */
    public static GradingOption createFromView(View view, String optionName, int weight){
        String value = ((TextView)view).getText().toString();
        return new GradingOption(optionName, value, weight);
    }
}
