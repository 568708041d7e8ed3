/*
 * Asks which graded reader series the child has read most, and sends each of the four answers to a
 * different next question in the same container. Answers one to three open their own series-level
 * helper, and answer four goes straight to the recent-test question. Each follow-up helper is
 * built the first time it is chosen and kept in a field. Choosing the same answer again therefore
 * reuses the same inflated view. The clicked view goes to the outer listener only after the next
 * question is already showing.
 */
package com.alvevel.yueduying.ui.gradingtest.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvevel.yueduying.R;

public class TestQuestion31ViewHelper implements View.OnClickListener {
    private ViewGroup rootView;
    private TestGroupViewHelper groupViewHelper;
    private View contentView;
    private TestQuestion311ViewHelper question311ViewHelper;
    private TestQuestion312ViewHelper question312ViewHelper;
    private TestQuestion313ViewHelper question313ViewHelper;
    private TestQuestion4ViewHelper question4ViewHelper;
    private View.OnClickListener itemClick;

    private TextView tvQ31Asw1;
    private TextView tvQ31Asw2;
    private TextView tvQ31Asw3;
    private TextView tvQ31Asw4;

    public TestQuestion31ViewHelper(TestGroupViewHelper viewHelper,
                                    View.OnClickListener itemClick) {
        this.rootView = viewHelper.getRootQuestion();
        this.groupViewHelper = viewHelper;
        this.itemClick = itemClick;
        initView();
    }

    public void init() {
        this.rootView.removeAllViews();
        rootView.addView(contentView);
        groupViewHelper.setTitle("以下哪套分级读物读的最多？");
    }

    private void initView() {
        // With attachToRoot set to false, the container supplies layout parameters, but the view
        // joins the container only when init runs.
        contentView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.grading_test_question3_1, rootView,
                false);

        tvQ31Asw1 = contentView.findViewById(R.id.tvQ31Asw1);
        tvQ31Asw2 = contentView.findViewById(R.id.tvQ31Asw2);
        tvQ31Asw3 = contentView.findViewById(R.id.tvQ31Asw3);
        tvQ31Asw4 = contentView.findViewById(R.id.tvQ31Asw4);

        tvQ31Asw1.setOnClickListener(this);
        tvQ31Asw2.setOnClickListener(this);
        tvQ31Asw3.setOnClickListener(this);
        tvQ31Asw4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The branches compare the clicked view by identity against the four stored answer views.
        // A view that matches none of them still reaches itemClick below, and the question does
        // not change.
        if (v == tvQ31Asw1) {
            if (question311ViewHelper == null) {
                question311ViewHelper = new TestQuestion311ViewHelper(this.groupViewHelper, itemClick);
            }
            question311ViewHelper.init();
        } else if (v == tvQ31Asw2) {
            if (question312ViewHelper == null) {
                question312ViewHelper = new TestQuestion312ViewHelper(this.groupViewHelper, itemClick);
            }
            question312ViewHelper.init();
        } else if (v == tvQ31Asw3) {
            if (question313ViewHelper == null) {
                question313ViewHelper = new TestQuestion313ViewHelper(this.groupViewHelper, itemClick);
            }
            question313ViewHelper.init();
        } else if (v == tvQ31Asw4) {
            if (question4ViewHelper == null) {
                question4ViewHelper = new TestQuestion4ViewHelper(this.groupViewHelper, itemClick);
            }
            question4ViewHelper.init();
        }

        // This runs after the next question has been swapped in, so the outer listener sees the
        // new content and title.
        itemClick.onClick(v);
    }
}
