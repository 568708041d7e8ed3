/*
 * Shows the final result screen in a container supplied by the caller rather than the group's
 * question container. It picks the pad or phone layout once, at construction. init fills the level
 * and name texts and stores the level, which the description link reads when clicked. The other
 * buttons finish the hosting activity, open the level-info screen with a fixed argument, or hand
 * retest and level change back to the group helper. Before init runs, the stored level is the int
 * default of 0.
 */
package com.alvevel.yueduying.ui.gradingtest.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.ui.TextViewUtil;
import cn.cydevex.util.ActivityUtils;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.gradingtest.GradingTestLevelInfoActivity;
import com.obvalia.utils.AppInstanceHelper;

public class TestResultViewHelper {
    private ViewGroup rootView;
    private TestGroupViewHelper groupViewHelper;
    private View contentView;
    private TextView tvQuestion;
    private TextView tvLevel;
    private ConstraintLayout levelInfoDesRoot;
    private TextView tvLevelLabel;
    private TextView tvReTest;
    /**
     * Written by init and read by getLevel and by the description click handler. It stays 0 until
     * init runs.
     */
    private int level;
    private ConstraintLayout levelStandardRoot;

    private TextView tvCourseRec;
    private TextView tvConfirm;
    private TextView tvLevelChange;

    public TestResultViewHelper(ViewGroup rootView, TestGroupViewHelper viewHelper) {
        this.rootView = rootView;
        this.groupViewHelper = viewHelper;
        initView();
    }

    /**
     * For a result of 3, the label reads L3级别介绍 and the title reads 书虫阅读营 L3 级别体验营. The view is
     * reattached on each call, so the texts are overwritten rather than duplicated.
     */
    public void init(int result, String name) {
        this.level = result;
        this.rootView.removeAllViews();
        rootView.addView(contentView);
        tvLevelLabel.setText("L" + result + "级别介绍");
        tvLevel.setText("书虫阅读营 L" + result + " 级别体验营");
        tvQuestion.setText(name);
        // Both values are concatenated into strings to fill the two %s placeholders. The HTML
        // wraps the user id and the level in orange font tags, with a line break between them.
        TextViewUtil.setHtmlText(tvCourseRec, String.format("我们将为该账号&nbsp;<font color='#FF6000'>%s</font>&nbsp;匹配<br>" +
                "<font color='#FF6000'>L%s</font>&nbsp;级别体验课程", AppInstanceHelper.getAccount().getUserId() + "", result + ""));
    }

    public int getLevel() {
        return this.level;
    }

    private void initView() {
        // isPad is checked only here, so later init calls on this instance keep the layout chosen
        // at construction.
        contentView = LayoutInflater.from(rootView.getContext()).inflate(
                groupViewHelper.isPad() ? R.layout.grading_test_result_pad : R.layout.grading_test_result, rootView,
                false);

        tvQuestion = contentView.findViewById(R.id.tvQuestion);
        tvLevel = contentView.findViewById(R.id.tvLevel);
        tvReTest = contentView.findViewById(R.id.tvReTest);
        levelInfoDesRoot = contentView.findViewById(R.id.levelInfoDesRoot);
        tvLevelLabel = contentView.findViewById(R.id.tvLevelLabel);
        levelStandardRoot = contentView.findViewById(R.id.levelStandardRoot);

        tvCourseRec = contentView.findViewById(R.id.tvCourseRec);
        tvConfirm = contentView.findViewById(R.id.tvConfirm);
        tvLevelChange = contentView.findViewById(R.id.tvLevelChange);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is recovered from the container's context, and finishing it ends
                // that activity.
                Activity activity = ActivityUtils.getActivityFromContext(rootView.getContext());
                activity.finish();
            }
        });

        levelStandardRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This link passes a fixed argument instead of the stored level, so it opens the
                // same screen whatever the result was.
                GradingTestLevelInfoActivity.open(ActivityUtils.getActivityFromContext(rootView.getContext()), 5);
            }
        });

        levelInfoDesRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // level is read when the click happens, so it reflects the most recent init call.
                GradingTestLevelInfoActivity.open(ActivityUtils.getActivityFromContext(rootView.getContext()), level);
            }
        });

        tvReTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retest and level change are handed to the group helper. This view changes none
                // of its own fields for them.
                groupViewHelper.reTest();
            }
        });

        tvLevelChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupViewHelper.changeLevel();
            }
        });
    }
}
