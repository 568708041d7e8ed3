/*
 * Holds the state shared by the grading pages. That is the activity's title, progress bar and
 * content container, plus the answers given so far. Pages write answers through setters; some of
 * them also append a key/value option. setAge also sets the allowed result range.
 * computeResultLevel blends the recorded levels and clamps the result to that range. If setAge has
 * not run, the range is 0..0 and every result becomes 0. clearData resets answers, options,
 * progress and content.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvevel.yueduying.gradingtest.GradingOption;
import com.palfish.reading.camp.R;

import java.util.ArrayList;
import java.util.List;

public class GradingV2Context {

    private Activity activity;

    private LinearLayout llContentRoot;
    private TextView tvTitle;
    private SeekBar seekBar;

    private int age;
    private String grade;
    private int q1LevelStart;//结果等级的下限
    private int q1LevelEnd;//结果等级的上限
    private int enAbilityLevel;
    private int gradeReadingLevel;
    private int readingAbilityLevel;

    /**
     * Answers in the order they were given. Each call appends, so answering the same question
     * twice leaves two entries.
     */
    private List<GradingOption> optionList;

    public GradingV2Context(Activity activity) {
        this.activity = activity;
        tvTitle = activity.findViewById(R.id.tvTitle);
        seekBar = activity.findViewById(R.id.seekBar);
        llContentRoot = activity.findViewById(R.id.llContentRoot);

        optionList = new ArrayList<>();
    }

    public void addOption(String key, String val) {
        optionList.add(new GradingOption(key, val));
    }

    /**
     * Caps progress at 100, so 95 + 10 gives 100. The change is animated.
     */
    public void addProgress(int add) {
        int pro = seekBar.getProgress() + add;
        if (pro > 100) {
            pro = 100;
        }
        seekBar.setProgress(pro, true);
    }

    public void clearData() {
        age = 0;
        grade = null;
        q1LevelStart = 0;
        q1LevelEnd = 0;
        enAbilityLevel = 0;
        gradeReadingLevel = 0;
        readingAbilityLevel = 0;

        optionList.clear();

        // Resets the bar to 0 without animation.
        seekBar.setProgress(0);
        llContentRoot.removeAllViews();
    }

    public int computeResultLevel() {
        int readingLevel;

        // A level of 0 counts as unanswered. enAbilityLevel is used in every branch.
        if (gradeReadingLevel > 0 && readingAbilityLevel >0) {//Q3和Q4填写了答案
            // The int cast truncates. For example, grade level 3, English level 2 and AR level 5
            // give 0.9 + 0.4 + 2.5 = 3.8, which becomes 3.
            readingLevel = (int)(gradeReadingLevel * 0.3f + enAbilityLevel * 0.2f + readingAbilityLevel * 0.5f);
        } else if (gradeReadingLevel > 0){//只填写了Q3
            readingLevel = (int)(gradeReadingLevel * 0.6f + enAbilityLevel * 0.4f);
        } else if (readingAbilityLevel > 0) {//只填写了Q4
            readingLevel = (int)(readingAbilityLevel * 0.7f + enAbilityLevel * 0.3f);
        } else {
            readingLevel = enAbilityLevel;
        }
        // Clamps to the age range. At age 4 the range is 1..2, so a computed 3 becomes 2. At age 7
        // the range is 4..8, so a computed 3 becomes 4.
        if (readingLevel > q1LevelEnd) {
            readingLevel = q1LevelEnd;
        } else if (readingLevel < q1LevelStart) {
            readingLevel = q1LevelStart;
        }

        return readingLevel;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getAge() {
        return age;
    }

    /**
     * 根据年龄限定结果等级的范围：
     * 3岁以下 – 1
     * 3-4岁 – 1~2
     * 5-6岁 – 1~3
     * 7岁及以上 – 4~8
     */
    private void computeLevelByAge() {
        // Any age under 3, including 0 or negative values, gets the range 1..1.
        if (age < 3) {
            q1LevelStart = 1;
            q1LevelEnd = 1;
        } else if (age <= 4) {
            q1LevelStart = 1;
            q1LevelEnd = 2;
        } else if (age <= 6) {
            q1LevelStart = 1;
            q1LevelEnd = 3;
        } else {
            q1LevelStart = 4;
            q1LevelEnd = 8;
        }
    }
    /**
     * Each call appends another "Age" option and recomputes the range from the new age.
     */
    public void setAge(int age) {
        this.age = age;

        addOption("Age", age + "");

        computeLevelByAge();
    }

    public int getEnAbilityLevel() {
        return enAbilityLevel;
    }

    public void setEnAbilityLevel(int enAbilityLevel) {
        this.enAbilityLevel = enAbilityLevel;

        // Expects a 1-based level within EN_ABILITY_DES. The option stores the description text,
        // not the number.
        addOption("Reading", GradingLevelConfig.EN_ABILITY_DES[enAbilityLevel - 1]);

    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
        addOption("Grade", grade);
    }

    public int getGradeReadingLevel() {
        return gradeReadingLevel;
    }

    /**
     * This setter and setReadingAbilityLevel add no option. ArPage adds its own "AR" option next
     * to its setter call.
     */
    public void setGradeReadingLevel(int gradeReadingLevel) {
        this.gradeReadingLevel = gradeReadingLevel;
    }

    public int getReadingAbilityLevel() {
        return readingAbilityLevel;
    }

    public void setReadingAbilityLevel(int readingAbilityLevel) {
        this.readingAbilityLevel = readingAbilityLevel;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public LinearLayout getLlContentRoot() {
        return llContentRoot;
    }

    public List<GradingOption> getOptionList() {
        return optionList;
    }
}
