/*
 * Runs a levelling questionnaire inside a container, replacing the container's content with a
 * question screen. It asks the first two questions itself and keeps their answers for a summary
 * line, then collects option answers through addOption, keeping only those whose value appears in
 * one of four level tables. A five-segment progress bar tracks how many answers are kept. When the
 * name/age helper's confirm callback fires, the heaviest kept answer's level is shown through
 * TestResultViewHelper and sent to CampServer together with all kept answers. reTest starts over,
 * and changeLevel replaces a shown level; init must run first, since the other methods use the
 * views it looks up.
 */
package com.alvevel.yueduying.ui.gradingtest.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.gradingtest.GradingTestOption;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.json.JSONObject;

public class TestGroupViewHelper {

    /**
     * Option values mapped to levels 1 to 4. A value may sit in several arrays ("G1" is in all
     * four), and addOption then gives it the lowest level because it checks level 1 first.
     */
    private static final String[] level1Arr = new String[]{"零基础", "认识简单的词汇", "BR40L-160L", "0-0.9", "aa-A", "GK", "G1", "1级", "2岁及以下", "3岁", "4岁", "5岁", "学龄前", "小班", "中班", "大班"};
    private static final String[] level2Arr = new String[]{"读简单句子", "161L-200L", "1-1.5", "B-C", "G1", "G2", "2级", "3级", "4岁", "5岁", "6岁", "中班", "大班", "一年级"};
    private static final String[] level3Arr = new String[]{"读较长的句子", "201L-300L", "1.6-3.3", "D-E", "G1", "G2", "3级", "4级", "6岁", "7岁", "一年级"};
    private static final String[] level4Arr = new String[]{"读较长的故事绘本", "读较难的科普绘本", "301L-450L", "1.6-3.3", "F-G", "G1", "G2", "4级", "5级", "8岁及以上", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级"};

    private ViewGroup rootView;

    private View contentView;

    private TestQuestion1ViewHelper question1ViewHelper;
    private TestQuestion2ViewHelper question2ViewHelper;
    private TestQuestion3ViewHelper question3ViewHelper;
    private TestNameAgeViewHelper ageViewHelper;
    private TestResultViewHelper resultViewHelper;

    private boolean isPad;

    /**
     * Hash-set copies of the level arrays, filled once by levelSetInit so addOption can look
     * values up quickly.
     */
    private Set<String> level1Set = new HashSet<>();
    private Set<String> level2Set = new HashSet<>();
    private Set<String> level3Set = new HashSet<>();
    private Set<String> level4Set = new HashSet<>();

    /**
     * The five progress segments in order; progressAdd indexes this with a step from 0 to 4.
     */
    private View[] progressV;
    private View vP1, vP2, vP3, vP4, vP5;
    private ImageView ivP;
    private TextView tvQuestion;
    private LinearLayout rootQuestion;

    /**
     * Answers that mapped to a level, at most one per option name; the result level comes from the
     * one with the largest weight.
     */
    private List<GradingTestOption> unitList = new ArrayList<>();

    /**
     * Raw text of the first answer and rewritten text of the second, both joined into the result
     * summary.
     */
    private String q1Asw;
    private String q2Asw;

    public TestGroupViewHelper(@NonNull ViewGroup rootView, boolean isPad) {
        this.rootView = rootView;
        this.isPad = isPad;
    }

    public void init() {
        if (contentView != null) {
            return;
        }

        // Level tables must be filled before any answer reaches addOption.
        levelSetInit();

        ageViewHelper = new TestNameAgeViewHelper((ViewGroup) rootView.getRootView(), this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ascending weight sort, so the last element has the largest weight. For example,
                // weights 2, 5, 3 sort to 2, 3, 5, and the weight-5 option's level is shown. Equal
                // weights keep their insertion order because Collections.sort is stable.
                Collections.sort(unitList, new Comparator<GradingTestOption>() {
                    @Override
                    public int compare(GradingTestOption gradingTestOption, GradingTestOption t1) {
                        return gradingTestOption.getWeight() > t1.getWeight() ? 1 : gradingTestOption.getWeight() == t1.getWeight() ? 0 : -1;
                    }
                });
                // With no level-matched answers there is nothing to pick, so only a toast is
                // shown.
                if (unitList.size() > 0) {
                    showResult(unitList.get(unitList.size() - 1).getLevel());
                } else {
                    ToastUtil.showLENGTH_SHORT("未找到对应级别信息");
                }
            }
        });

        contentView = LayoutInflater.from(rootView.getContext()).inflate(isPad ? R.layout.grading_test_group_pad : R.layout.grading_test_group, rootView, false);
        rootView.removeAllViews();
        rootView.addView(contentView);

        // initView must precede question1 and progressAdd, which use tvQuestion and progressV.
        initView();

        question1();
        progressAdd(0);
    }

    public boolean isPad() {
        return isPad;
    }

    /**
     * Puts the question screen back, drops all kept answers and resets the bar to the first
     * segment. The question helpers are reused, and q1Asw and q2Asw stay until they are answered
     * again.
     */
    public void reTest() {
        rootView.removeAllViews();
        rootView.addView(contentView);

        unitList.clear();
        question1();
        progressAdd(0);
    }

    public void changeLevel() {
        // Requires showResult to have run, since resultViewHelper is created there. The clicked
        // view's tag must hold an Integer level.
        ageViewHelper.changeLevel(resultViewHelper.getLevel(), new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                int level = (int) v.getTag();
                // Picking the current level does nothing. Otherwise the result is redrawn and only
                // the level, without answers, is sent.
                if (level != resultViewHelper.getLevel()) {
                    resultViewHelper.init(level, "宝宝" + q1Asw + "，" + q2Asw + "，继续加油");
                    CampServer.INSTANCE.setUserLevel(level, new HttpCallback<Object>() {
                        @Override
                        public void onResponse(Object data) {
                            ToastUtil.showLENGTH_SHORT("设置成功");
                        }

                        @Override
                        public void onFailure(@Nullable Integer code, @Nullable String msg, @Nullable Throwable error) {
                            ToastUtil.showLENGTH_SHORT(msg);
                        }
                    });
                }
            }
        });

    }

    /**
     * Each question helper is created once and re-initialised on every call, so reTest reuses the
     * same instances.
     */
    private void question1() {
        if (question1ViewHelper == null) {
            question1ViewHelper = new TestQuestion1ViewHelper(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    q1Asw = tv.getText().toString();
                    question2();
                }
            });
        }

        tvQuestion.setText("宝宝现在上几年级啦？");
        question1ViewHelper.init();
    }

    private void question2() {
        if (question2ViewHelper == null) {
            question2ViewHelper = new TestQuestion2ViewHelper(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    q2Asw = q2Asw(tv.getText().toString());
                    question3();
                }
            });
        }

        tvQuestion.setText("宝宝的英语能力是？");
        question2ViewHelper.init();
    }

    private void question3() {
        if (question3ViewHelper == null) {
            question3ViewHelper = new TestQuestion3ViewHelper(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        question3ViewHelper.init();
    }

    public void addOption(GradingTestOption unit) {
        if (unit == null) {
            return;
        }
        // Dropping earlier entries with the same option name makes a changed answer replace the
        // old one. This happens even when the new value maps to no level.
        for (ListIterator<GradingTestOption> iterator = unitList.listIterator(); iterator.hasNext(); ) {
            GradingTestOption option = iterator.next();
            if (TextUtils.equals(option.getOptionName(), unit.getOptionName())) {
                iterator.remove();
            }
        }
        // 确认是否符合为 级别评测 选项
        String value = unit.getOptionValue();
        int level = -1;
        if (level1Set.contains(value)) {
            level = 1;
        } else if (level2Set.contains(value)) {
            level = 2;
        } else if (level3Set.contains(value)) {
            level = 3;
        } else if (level4Set.contains(value)) {
            level = 4;
        }
        // Values found in no table are not kept and do not advance the bar.
        if (level > 0) {
            unit.setLevel(level);
            unitList.add(unit);
        }

        // The bar step equals the number of kept answers: three kept answers light vP1 to vP4, and
        // from five on progressAdd returns early.
        progressAdd(unitList.size());
    }

    public void showResult(int level) {
        if (resultViewHelper == null) {
            resultViewHelper = new TestResultViewHelper(rootView, this);
        }
        resultViewHelper.init(level, "宝宝" + q1Asw + "，" + q2Asw + "，继续加油");
        // Every kept answer is sent as option name to value. If put throws, the loop stops and the
        // partly filled object is still sent.
        JSONObject obj = new JSONObject();
        int len = unitList.size();
        try {
            for (int i = 0; i < len; i++) {
                GradingTestOption option = unitList.get(i);
                obj.put(option.getOptionName(), option.getOptionValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CampServer.INSTANCE.setUserLevel(level, obj, new HttpCallback<Object>() {
            @Override
            public void onResponse(Object data) {
                ToastUtil.showLENGTH_SHORT("设置成功");
            }

            @Override
            public void onFailure(@Nullable Integer code, @Nullable String msg, @Nullable Throwable error) {
                ToastUtil.showLENGTH_SHORT(msg);
            }
        });
    }

    private void initView() {
        vP1 = contentView.findViewById(R.id.vP1);
        vP2 = contentView.findViewById(R.id.vP2);
        vP3 = contentView.findViewById(R.id.vP3);
        vP4 = contentView.findViewById(R.id.vP4);
        vP5 = contentView.findViewById(R.id.vP5);

        ivP = contentView.findViewById(R.id.ivP);

        tvQuestion = contentView.findViewById(R.id.tvQuestion);
        rootQuestion = contentView.findViewById(R.id.rootQuestion);

        progressV = new View[]{vP1, vP2, vP3, vP4, vP5};
    }

    public void progressAdd(int step) {
        // Steps past the last segment are ignored, leaving the bar as it was.
        if (step >= progressV.length) {
            return;
        }

        // Moves the marker so its right edge lines up with the current segment.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivP.getLayoutParams();
        params.rightToRight = progressV[step].getId();
        ivP.setLayoutParams(params);

        // Segments up to and including step get the highlighted background and the rest get the
        // default one; for example, step 1 highlights vP1 and vP2.
        for (int i = 0; i <= step; i++) {
            View v = progressV[i];
            v.setBackgroundResource(R.drawable.bg_rect_ff6000_radius_8);
        }

        for (int i = step + 1; i < progressV.length; i++) {
            View v = progressV[i];
            v.setBackgroundResource(R.drawable.bg_rect_ef_radius_8);
        }
    }

    public LinearLayout getRootQuestion() {
        return rootQuestion;
    }

    public void setTitle(String title) {
        tvQuestion.setText(title);
    }

    public void showName() {
        ageViewHelper.showName();
    }

    /**
     * Turns the second answer's option text into the phrase used in the result summary. Any text
     * not listed falls back to the same phrase as the first option.
     */
    private String q2Asw(String option) {
        if (TextUtils.equals(option, "零基础")) {
            return "能听懂简单句子并作初步的跟读";
        } else if (TextUtils.equals(option, "认识简单的词汇")) {
            return "能听懂简单的句子并作初步的跟读";
        } else if (TextUtils.equals(option, "读简单的句子")) {
            return "能听懂简单的句子并作完整的跟读";
        } else if (TextUtils.equals(option, "读较长的句子")) {
            return "能听懂较长的句子并作初步的朗读";
        } else if (TextUtils.equals(option, "读较长的故事绘本")) {
            return "能听懂段落型的语句并作完整的朗读";
        } else if (TextUtils.equals(option, "读较难的科普绘本")) {
            return "能听懂段落型的语句并作完整的朗读";
        } else {
            return "能听懂简单句子并作初步的跟读";
        }
    }

    private void levelSetInit() {
        // Non-empty sets mean the tables were already loaded, so repeat init calls skip the copy.
        if (level1Set.size() > 0) {
            return;
        }
        for (int i = 0, len = level1Arr.length; i < len; i++) {
            level1Set.add(level1Arr[i]);
        }
        for (int i = 0, len = level2Arr.length; i < len; i++) {
            level2Set.add(level2Arr[i]);
        }
        for (int i = 0, len = level3Arr.length; i < len; i++) {
            level3Set.add(level3Arr[i]);
        }
        for (int i = 0, len = level4Arr.length; i < len; i++) {
            level4Set.add(level4Arr[i]);
        }
    }
}
