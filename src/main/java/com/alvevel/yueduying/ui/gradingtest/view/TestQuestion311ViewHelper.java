/*
 * Shows a four-answer question in the shared question container and sets the group title whenever
 * it is shown. Any answer tap moves on to a single reused TestQuestion4ViewHelper, records the
 * tapped view as an option, and forwards it to the listener passed in.
 */
package com.alvevel.yueduying.ui.gradingtest.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.gradingtest.GradingTestOption;

public class TestQuestion311ViewHelper implements View.OnClickListener {
    private ViewGroup rootView;
    private View contentView;
    private View.OnClickListener itemClick;
    private TestGroupViewHelper groupViewHelper;

    private TextView tvQ311Asw1;
    private TextView tvQ311Asw2;
    private TextView tvQ311Asw3;
    private TextView tvQ311Asw4;
    public TestQuestion311ViewHelper(TestGroupViewHelper groupViewHelper, View.OnClickListener onClickListener) {
        this.rootView = groupViewHelper.getRootQuestion();
        this.groupViewHelper = groupViewHelper;
        this.itemClick = onClickListener;
        initView();
    }

    /**
     * Empties the container, adds the prebuilt content and replaces the group's title.
     */
    public void init() {
        this.rootView.removeAllViews();
        this.rootView.addView(contentView);
        groupViewHelper.setTitle("Raz系列读物目前读到什么级别了？");
    }

    /**
     * Uses one layout only, with no pad variant, and inflates it without attaching it until init.
     */
    private void initView() {
        this.contentView = LayoutInflater.from(this.rootView.getContext()).inflate(R.layout.grading_test_question3_1_1, this.rootView, false);
        tvQ311Asw1 = contentView.findViewById(R.id.tvQ311Asw1);
        tvQ311Asw2 = contentView.findViewById(R.id.tvQ311Asw2);
        tvQ311Asw3 = contentView.findViewById(R.id.tvQ311Asw3);
        tvQ311Asw4 = contentView.findViewById(R.id.tvQ311Asw4);


        tvQ311Asw1.setOnClickListener(this);
        tvQ311Asw2.setOnClickListener(this);
        tvQ311Asw3.setOnClickListener(this);
        tvQ311Asw4.setOnClickListener(this);
    }

    private TestQuestion4ViewHelper question4ViewHelper;

    /**
     * Switches to the fourth question first, then records the option with tag "Raz" and the number
     * 13, then notifies the listener. The next helper is created on the first tap and reused
     * afterwards.
     */
    @Override
    public void onClick(View v) {
        if (question4ViewHelper == null) {
            question4ViewHelper = new TestQuestion4ViewHelper(groupViewHelper, this.itemClick);
        }
        question4ViewHelper.init();
        groupViewHelper.addOption(GradingTestOption.createFromView(v, "Raz", 13));
        itemClick.onClick(v);
    }
}
