/*
 * Shows the Oxford series level question inside the group's shared question container. Any answer
 * moves the test on to the recent-test question. The view is inflated once in the constructor, and
 * init swaps it into the container and sets the title. A click builds the follow-up helper if
 * needed, shows it, records the answer on the group helper and then forwards the click to the
 * outer listener.
 */
package com.alvevel.yueduying.ui.gradingtest.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.gradingtest.GradingTestOption;

public class TestQuestion313ViewHelper implements View.OnClickListener {
    private ViewGroup rootView;
    private TestGroupViewHelper groupViewHelper;
    private View contentView;
    private TextView tvQ313Asw1;
    private TextView tvQ313Asw2;
    private TextView tvQ313Asw3;
    private TextView tvQ313Asw4;
    private TextView tvQ313Asw5;
    private TestQuestion4ViewHelper question4ViewHelper;
    private View.OnClickListener itemClick;

    /**
     * The container is read from the group helper before initView runs, because inflation uses its
     * context.
     */
    public TestQuestion313ViewHelper(TestGroupViewHelper viewHelper,
                                     View.OnClickListener itemClick) {
        this.rootView = viewHelper.getRootQuestion();
        this.groupViewHelper = viewHelper;
        this.itemClick = itemClick;
        initView();
    }

    public void init() {
        // Clearing first also detaches this same view on a repeat call, so addView never receives
        // a child that already has a parent.
        this.rootView.removeAllViews();
        rootView.addView(contentView);
        groupViewHelper.setTitle("牛津树系列读物目前读到什么级别了？");
    }

    private void initView() {
        contentView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.grading_test_question3_1_3, rootView,
                false);

        tvQ313Asw1 = contentView.findViewById(R.id.tvQ313Asw1);
        tvQ313Asw2 = contentView.findViewById(R.id.tvQ313Asw2);
        tvQ313Asw3 = contentView.findViewById(R.id.tvQ313Asw3);
        tvQ313Asw4 = contentView.findViewById(R.id.tvQ313Asw4);
        tvQ313Asw5 = contentView.findViewById(R.id.tvQ313Asw5);

        tvQ313Asw1.setOnClickListener(this);
        tvQ313Asw2.setOnClickListener(this);
        tvQ313Asw3.setOnClickListener(this);
        tvQ313Asw4.setOnClickListener(this);
        tvQ313Asw5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The helper is created on the first click and reused afterwards, so later answers show
        // the same inflated view again.
        if (question4ViewHelper == null) {
            question4ViewHelper = new TestQuestion4ViewHelper(this.groupViewHelper, itemClick);
        }
        question4ViewHelper.init();
        // The option is built from whichever of the five answer views was clicked, tagged "Oxford"
        // with the number 13.
        groupViewHelper.addOption(GradingTestOption.createFromView(v, "Oxford", 13));
        itemClick.onClick(v);
    }
}
