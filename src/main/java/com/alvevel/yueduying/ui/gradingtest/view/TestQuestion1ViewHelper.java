/*
 * Shows the first question of the grading test by inflating a phone or pad layout with thirteen
 * answer views. The content goes into the group's shared question container. Each answer tap
 * records an option tagged "Grade" on TestGroupViewHelper, then forwards the tapped view to the
 * listener given at construction.
 */
package com.alvevel.yueduying.ui.gradingtest.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.gradingtest.GradingTestOption;

public class TestQuestion1ViewHelper implements View.OnClickListener {
    private ViewGroup rootView;
    private View contentView;
    private View.OnClickListener itemClick;
    private TestGroupViewHelper groupViewHelper;

    private TextView tvAge1Asw;
    private TextView tvAge2Asw1;
    private TextView tvAge2Asw2;
    private TextView tvAge2Asw3;
    private TextView tvAge3Asw1;
    private TextView tvAge3Asw2;
    private TextView tvAge3Asw3;
    private TextView tvAge3Asw4;
    private TextView tvAge3Asw5;
    private TextView tvAge3Asw6;
    private TextView tvAge4Asw1;
    private TextView tvAge4Asw2;
    private TextView tvAge4Asw3;

    /**
     * rootView is read from the group before initView because inflation uses its context and
     * layout params.
     */
    public TestQuestion1ViewHelper(TestGroupViewHelper groupViewHelper, View.OnClickListener onClickListener) {
        this.rootView = groupViewHelper.getRootQuestion();
        this.groupViewHelper = groupViewHelper;
        this.itemClick = onClickListener;
        initView();
    }

    /**
     * The container may hold another question's content, so it is emptied first. The same
     * contentView is reused on every call, so calling init again returns to this question.
     */
    public void init() {
        this.rootView.removeAllViews();
        this.rootView.addView(contentView);
    }

    /**
     * The layout is chosen by isPad, and both layouts must define every answer id below. Inflating
     * with attachToRoot false keeps the content out of the container until init adds it.
     */
    private void initView() {
        if (groupViewHelper.isPad()) {
            contentView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.grading_test_question1_pad, this.rootView, false);
        } else {
            contentView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.grading_test_question1, this.rootView, false);
        }
        tvAge1Asw = this.contentView.findViewById(R.id.tvAge1Asw);
        tvAge2Asw1 = this.contentView.findViewById(R.id.tvAge2Asw1);
        tvAge2Asw2 = this.contentView.findViewById(R.id.tvAge2Asw2);
        tvAge2Asw3 = this.contentView.findViewById(R.id.tvAge2Asw3);
        tvAge3Asw1 = this.contentView.findViewById(R.id.tvAge3Asw1);
        tvAge3Asw2 = this.contentView.findViewById(R.id.tvAge3Asw2);
        tvAge3Asw3 = this.contentView.findViewById(R.id.tvAge3Asw3);
        tvAge3Asw4 = this.contentView.findViewById(R.id.tvAge3Asw4);
        tvAge3Asw5 = this.contentView.findViewById(R.id.tvAge3Asw5);
        tvAge3Asw6 = this.contentView.findViewById(R.id.tvAge3Asw6);
        tvAge4Asw1 = this.contentView.findViewById(R.id.tvAge4Asw1);
        tvAge4Asw2 = this.contentView.findViewById(R.id.tvAge4Asw2);
        tvAge4Asw3 = this.contentView.findViewById(R.id.tvAge4Asw3);

        // All answers share one handler. Which answer was picked travels with the view passed on,
        // not as a separate index.
        tvAge1Asw.setOnClickListener(this);
        tvAge2Asw1.setOnClickListener(this);
        tvAge2Asw2.setOnClickListener(this);
        tvAge2Asw3.setOnClickListener(this);
        tvAge3Asw1.setOnClickListener(this);
        tvAge3Asw2.setOnClickListener(this);
        tvAge3Asw3.setOnClickListener(this);
        tvAge3Asw4.setOnClickListener(this);
        tvAge3Asw5.setOnClickListener(this);
        tvAge3Asw6.setOnClickListener(this);
        tvAge4Asw1.setOnClickListener(this);
        tvAge4Asw2.setOnClickListener(this);
        tvAge4Asw3.setOnClickListener(this);
    }


    /**
     * Builds the option from the tapped view with tag "Grade" and the number 11. The option is
     * added before itemClick runs.
     */
    @Override
    public void onClick(View v) {
        groupViewHelper.addOption(GradingTestOption.createFromView(v, "Grade", 11));
        itemClick.onClick(v);
    }
}
