/*
 * Holds the state shared by the steps of the v2 grading questionnaire: the activity's title,
 * progress bar and content container, the answers collected as options, and a level for each
 * question. Steps write answers through the setters. setGrade, setAge and setEnAbilityLevel also
 * append an option, and setAge derives the allowed level range. Steps advance the bar with
 * addProgress, and computeResutLevel combines the levels into one result. clearData resets the
 * state and views for a new run.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.gradingtest.GradingTestOption;

import java.util.ArrayList;
import java.util.List;

public class GradingV2Context {
    private int level;
    private int age;
    private String grade;
    //Q1等级
    private int q1LevelStart;
    private int q1LevelEnd;
    //Q2等级
    private int enAbilityLevel;
    //Q3等级
    private int gradeReadingLevel;
    //Q4等级
    private int readingAbilityLevel;

    private Activity activity;
    private TextView tvTitle;
    private SeekBar seekBar;
    private LinearLayout llContentRoot;

    /**
     * Options appear in the order the setters were called.
     */
    private List<GradingTestOption> optionList;

    /**
     * The views are looked up in the activity, so its content layout must already be set when this
     * runs.
     */
    public GradingV2Context(Activity activity) {
        this.activity = activity;
        tvTitle = activity.findViewById(R.id.tvTitle);
        seekBar = activity.findViewById(R.id.seekBar);
        llContentRoot = activity.findViewById(R.id.llContentRoot);
        optionList = new ArrayList<>();
    }

    /**
     * The sum is capped at 100: at 95, adding 10 gives 100. The change is animated.
     */
    public void addProgress(int progress) {
        int p = seekBar.getProgress() + progress;
        if (p > 100) {
            p = 100;
        }
        seekBar.setProgress(p, true);
    }

    /**
     * A level of 0 counts as unanswered, and the weights change with which answers exist. For
     * example, en 4, grade 5 and reading 6 give 0.8+1.5+3.0=5.3, which truncates to 5. The result
     * is then clamped to the age range. With the range still 0–0, because no age was set, any
     * positive result becomes 0.
     */
    public int computeResutLevel() {
        int result = enAbilityLevel;
        if (gradeReadingLevel > 0 && readingAbilityLevel > 0) {
            result = (int) (enAbilityLevel * 0.2f + gradeReadingLevel * 0.3f + readingAbilityLevel * 0.5f);
        } else if (gradeReadingLevel > 0) {
            result = (int) (enAbilityLevel * 0.4f + gradeReadingLevel * 0.6f);
        } else if (readingAbilityLevel > 0) {
            result = (int) (enAbilityLevel * 0.3f + readingAbilityLevel * 0.7f);
        }
        if (result > q1LevelEnd) {
            result  = q1LevelEnd;
        } else if (result < q1LevelStart) {
            result = q1LevelStart;
        }
        return result;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public Activity getActivity() {
        return activity;
    }

    public LinearLayout getLlContentRoot() {
        return llContentRoot;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Writes the same range that setAge derives, so whichever runs later decides the range.
     */
    public void setLevelArr(int start, int end) {
        q1LevelStart = start;
        q1LevelEnd = end;
    }

    public void addOption(String title, String value) {
        optionList.add(new GradingTestOption(title, value));
    }

    public List<GradingTestOption> getOptionList() {
        return optionList;
    }

    /**
     * Resets the answer data, the options, the progress bar (without animation) and the content
     * views. The activity and the cached view references are kept.
     */
    public void clearData() {
        level = 0;
        age = 0;
        grade = null;
        q1LevelStart = 0;
        q1LevelEnd = 0;
        enAbilityLevel = 0;
        gradeReadingLevel = 0;
        readingAbilityLevel = 0;

        optionList.clear();
        seekBar.setProgress(0);
        llContentRoot.removeAllViews();
    }


    public String getGrade() {
        return grade;
    }

    /**
     * Each call appends a new option, so calling it twice records the grade twice. setAge and
     * setEnAbilityLevel behave the same way.
     */
    public void setGrade(String grade) {
        this.grade = grade;
        addOption("Grade", grade);
    }

    public int getEnAbilityLevel() {
        return enAbilityLevel;
    }

    public void setEnAbilityLevel(int enAbilityLevel) {
        this.enAbilityLevel = enAbilityLevel;
        // The level must be 1-based and within EN_ABILITY_DES. A level of 0 throws
        // ArrayIndexOutOfBoundsException. The option stores the description text, not the number.
        String level = LevelInfoConfig.EN_ABILITY_DES[enAbilityLevel - 1];
        addOption("Reading", level);
    }

    public int getGradeReadingLevel() {
        return gradeReadingLevel;
    }

    public void setGradeReadingLevel(int gradeReadingLevel) {
        this.gradeReadingLevel = gradeReadingLevel;
    }

    public int getReadingAbilityLevel() {
        return readingAbilityLevel;
    }

    public void setReadingAbilityLevel(int readingAbilityLevel) {
        this.readingAbilityLevel = readingAbilityLevel;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
        addOption("Age", age + "");
        // The range is recomputed on every call, replacing any range set through setLevelArr.
        computeLevelByAge();
    }

    //根据年龄计算等级
    //2岁及以下，1-1
    //4岁及以下，1-2
    //6岁及以下，1-3
    //8岁及以下，1-4
    //10岁及以下，1-5
    //11岁，2-6
    //12岁，3-7
    //13岁及以上，4-8
    private void computeLevelByAge() {
        // Branches test rising bounds, so the first match wins. Age 7 fails <3, <=4 and <=6 and
        // gets range 1–4. Negative ages fall into the first branch.
        if(age < 3){
            q1LevelStart = 1;
            q1LevelEnd = 1;
        }
        else if(age <= 4){
            q1LevelStart = 1;
            q1LevelEnd = 2;
        }
        else if(age <= 6){
            q1LevelStart = 1;
            q1LevelEnd = 3;
        }
        else if(age <= 8){
            q1LevelStart = 1;
            q1LevelEnd = 4;
        }
        else if(age <= 10){
            q1LevelStart = 1;
            q1LevelEnd = 5;
        }
        else if(age == 11){
            q1LevelStart = 2;
            q1LevelEnd = 6;
        }
        else if(age == 12){
            q1LevelStart = 3;
            q1LevelEnd = 7;
        }
        else {
            q1LevelStart = 4;
            q1LevelEnd = 8;
        }
    }
}
